/*
 * Runs a daily sign-in screen: seven day markers with award labels, a sign button whose label
 * tracks ad views, an extra-reward button and a sign-code dialog. init uses the stored TOKEN
 * preference to choose between a logged-out reset and presenter requests, and reloads rules and
 * award from the presenter once a day, otherwise from preferences. The presenter's results come
 * back through public setters such as setUserSignInfos, setSignAward and setSignRules. Ad-based
 * signing goes loadMediaTomSignAds, then showAD, then the reward callback, then SignToServer,
 * whose sticky ReloadEvent makes SynData run init again.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xstatecontroller.XStateController;

import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.google.gson.Gson;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.SignInfoRueslts;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.PSignPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;
import com.quarenix.zhishu.app.widget.CircleImageView;
import com.quarenix.zhishu.app.widget.CustomDialog;
import com.quarenix.zhishu.app.widget.DelEditText;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.ErrorView;
import com.quarenix.zhishu.app.widget.LoadingView;
import com.quarenix.zhishu.app.widget.SignBuildingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdVideo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SignFragment extends BaseFragment<PSignPresent> {

    /**
     * None of these view fields is assigned in this class, yet initData dereferences tvTitle,
     * tvBack, swipeRefreshLayout and contentLayout at once, so they must be bound before initData
     * runs.
     */
    Button btnSign;
    TextView tvSignRules;
    TextView tvAlreadySign;
    TextView tvAlradeySginHint;
    Button btnSignExtra;
    TextView tvSginAward1;
    TextView tvSginAward2;
    TextView tvSginAward3;
    TextView tvSginAward4;
    TextView tvSginAward5;
    TextView tvSginAward6;
    TextView tvSginAward7;
    TextView tvTitle;
    /**
     * The seven isSignTure markers overlay days one to seven; setUserSignInfos shows the first N
     * of them for an acquire value N from 1 to 6, and all seven for acquire 0 with a positive sign
     * day count.
     */
    ImageView isSignTure1;
    TextView tvBack;
    ImageView isSignTure2;
    ImageView isSignTure3;
    ImageView isSignTure4;
    ImageView isSignTure5;
    ImageView isSignTure6;
    ImageView isSignTure7;
    XStateController contentLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    Button btnSignCode;
    CircleImageView ivHead;

    /**
     * Fallback award per day, used when setSignAward gets null; it starts at 1 and keeps the last
     * parsed value afterwards.
     */
    private int awardValue = 1;

    public long expireTimestamp;

    public static SignFragment newInstance() {
        return new SignFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_sign;
    }

    //弹框相关
    private PromptDialog promptDialog;
    /**
     * Stays null until showSignCodeDialog first runs, and each call replaces it; disDialog
     * dereferences it without a check.
     */
    private CustomDialog signCodeDialog = null;
    /**
     * Rebuilt by each showAD call; the button listeners read this field, so they act on the latest
     * dialog.
     */
    private CustomDialog dialog = null;
    /**
     * Built by loadMediaTomSignAds, reused while isReady is true, and destroyed in onDestroy.
     */
    private YdVideo ydVideo;

    @Override
    public PSignPresent newP() {
        return new PSignPresent(this);
    }

    @Override
    public boolean useEventBus() {
        // SynData's @Subscribe handler relies on this flag being true so that ReloadEvents reach
        // the fragment.
        return true;
    }

    /**
     * Each of the three buttons follows the same order: with no user info it opens login, a fast
     * repeat click only shows an alert, and otherwise the action runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else {
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    // The loading dialog stays up until dismissLoading is called; the "btn" tag
                    // passed with the request differs from the "query" tag init uses.
                    promptDialog.showLoading("加载中");
                    //重新加载数据
                    getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "btn");
                }
                break;
            // Opens the 16-character sign-code dialog instead of calling the presenter directly.
            case R.id.btn_sign_code:
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                } else {
                    showSignCodeDialog();
                }
                break;
            // Asks the presenter for the extra reward; whether the button is enabled comes from
            // the acquire value in setUserSignInfos.
            case R.id.btn_sign_extra:
                if (getUserInfo() == null) {
                    LoginBActivity.launch(context);
                } else if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                } else {
                    //领取额外奖励
                    getP().signExtra(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));
                }
                break;
        }
    }

    //销毁激励视频广告，防止内存泄漏
    @Override
    public void onDestroy() {
        // super runs first, then the rewarded video object is released if one was built.
        super.onDestroy();
        if(ydVideo!=null){
            ydVideo.destroy();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in signCodeDialog, which the nested
     * listeners and disDialog read back.
     */
    private void showSignCodeDialog() {
        signCodeDialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_sign_code)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signCodeDialog.dismiss();
                        //收起键盘
                        Tools.hideSoftKeyboard(getActivity());
                    }
                })
                .addViewOnclick(R.id.dialog_sign, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code is read from the dialog's own view at click time, not captured
                        // when the dialog is built.
                        DelEditText edittext = signCodeDialog.getDialogView().findViewById(R.id.det_sign_code);
                        XLog.e(edittext.getText().toString());
                        // Only a non-empty 16-character code is sent, with the TOKEN preference.
                        // Example: a 15-character entry or an empty field fails the length test,
                        // shows the code-error alert and keeps the dialog open. A successful send
                        // does not dismiss the dialog here.
                        if (!Kits.Empty.check(edittext.getText().toString()) && edittext.getText().toString().length() == 16) {
                            getP().useCode2Sign(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), String.valueOf(edittext.getText()));
                            //收起键盘
                            Tools.hideSoftKeyboard(getActivity());
                        }else {
                            if(edittext.getText().toString().length() != 16){
                                showAlert("卡密错误，请检查后再试");
                            }else {
                                signCodeDialog.dismiss();
                                showAlert("卡密不能为空");
                            }
                        }
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        signCodeDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView creates promptDialog, and init calls promptDialog.showLoading
        // when a token exists, so init must come last.
        initToolbar();
        initView();
        init(false);
    }

    @SuppressLint("SetTextI18n")
    private void initToolbar() {
        tvTitle.setText("签到");
        //隐藏返回键
        tvBack.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Shared loading dialog used by onViewClicked, init and showSigning, and closed by
        // dismissLoading.
        promptDialog = new PromptDialog(context);
        // Pull-to-refresh reruns init with loaded true, which is the only path that turns the
        // refresh spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init(true);
            }
        });
        // SignBuildingView is the first empty view; setEmpty later swaps in an EmptyView.
        contentLayout.loadingView(new LoadingView(context));
        contentLayout.emptyView(new SignBuildingView(getContext()));
    }


    /**
     * loaded is true only from the refresh listener; login, logout and post-sign events pass
     * false.
     */
    private void init(boolean loaded) {
        XLog.e("签到页面，初始化，刷新状态" + loaded);
        // A null or empty TOKEN counts as logged out. The markers are hidden and both buttons
        // re-enabled, so a click leads to the login screen through onViewClicked.
        if (AppSetting.Initial(getContext()).getStringPreferences("TOKEN") == null || AppSetting.Initial(getContext()).getStringPreferences("TOKEN").equals("")) {
            tvAlreadySign.setText("登陆后查看签到天数");
            tvAlradeySginHint.setText("登录后查看金币数");
            ivHead.setImageResource(R.mipmap.ic_logo_t);
            //还原签到状态
            isSignTure1.setVisibility(View.GONE);
            isSignTure2.setVisibility(View.GONE);
            isSignTure3.setVisibility(View.GONE);
            isSignTure4.setVisibility(View.GONE);
            isSignTure5.setVisibility(View.GONE);
            isSignTure6.setVisibility(View.GONE);
            isSignTure7.setVisibility(View.GONE);

            btnSign.setEnabled(true);
            btnSign.setText("立即签到");
            btnSignExtra.setEnabled(true);
            btnSignExtra.setText("领取");

        } else {
            //重新加载数据
            promptDialog.showLoading("我知道你很急，但是你别急");
            // The logged-in path sends two presenter requests with the same token: the user's sign
            // info tagged "query", then querySign.
            getP().getUserSignInfo(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"), "query");
            getP().querySign(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"));
        }
        //查看签到的数据是否为当天，如果为null或者不是当天就更新一下
        if (AppSetting.Initial(context).getStringPreferences("SignisToday") == null || !Kits.Date.isToday(Long.valueOf(AppSetting.Initial(context).getStringPreferences("SignisToday")))) {
            // SignisToday holds the epoch millis of the last rules and award fetch. Example: a
            // value stored yesterday fails isToday, so both are fetched again and the current time
            // is stored.
            XLog.e("如果为null 或者查询的时间戳不是今天，那就更新一次签到数据");
            // "sign_rules" and "sign_award" match the preference keys the cached branch reads
            // back.
            getP().getSignRules("sign_rules");
            getP().getSignAward("sign_award");
            // The timestamp is written as soon as the two requests are issued, before any reply
            // arrives, so another call later today takes the cached branch; a failed request
            // removes it.
            AppSetting.Initial(context).setStringPreferences("SignisToday", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        } else if (AppSetting.Initial(context).getStringPreferences("SignisToday") != null && Kits.Date.isToday(Long.valueOf(AppSetting.Initial(context).getStringPreferences("SignisToday")))) {
            // Reached only when SignisToday is present and today, so the views are filled from
            // preferences with no request.
            XLog.e("查询的时间戳是今天,使用本地缓存进行赋值");
            setSignRules(AppSetting.Initial(context).getStringPreferences("sign_rules"));
            // A missing cached award arrives as null, and setSignAward then keeps the current
            // awardValue.
            setSignAward(AppSetting.Initial(context).getStringPreferences("sign_award"));
        }
        // The spinner stops at the end of init, right after the requests are issued.
        if (loaded) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //收到刷新事件时重新加载签到信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SynData(ReloadEvent reloadEvent) {
        // Login, logout and the sticky event posted by SignToServer each rebuild the screen
        // through init(false).
        if (reloadEvent.getType() == MyConstant.AfterLoginToRefreshSign || reloadEvent.getType() == MyConstant.LoginOutToRefreshView) {
            init(false);
        }
        //签到完成后需要的刷新
        if (reloadEvent.getType() == MyConstant.CLOSE_SIGN_AD_REINIT) {
            init(false);
        }
    }

    //显示空界面
    public void setEmpty() {
        // Replaces whatever empty view is set, including the SignBuildingView from initView,
        // before showing it.
        contentLayout.emptyView(new EmptyView(getContext()));
        contentLayout.showEmpty();
    }

    //显示错误界面
    public void setErro() {
        // A new ErrorView is attached on each call before the error state is shown.
        contentLayout.errorView(new ErrorView(getContext()));
        contentLayout.showError();
    }


    @SuppressLint("SetTextI18n")
    public void setSignRules(String str) {
        tvSignRules.setText(str);
    }

    public void disDialog() {
        // Needs showSignCodeDialog to have run at least once; the dialog is cancelled only while
        // its view is on screen.
        if (signCodeDialog.getDialogView().isShown()) {
            signCodeDialog.cancel();
        }
    }

    //从服务器获取到用户签到信息，并对视图进行重新赋值
    @SuppressLint("SetTextI18n")
    public void setUserSignInfos(SignInfoRueslts.DataDTO data) {
        // The sign day count and coin balance text is rewritten on every call, whatever the
        // acquire value.
        tvAlreadySign.setText("您已经连续签到" + data.getSignDay() + "天");
        tvAlradeySginHint.setText("当前拥有：" + data.getBadge() + "金币");

        //设置头像
        if (data.getPhoto() != null && !data.getPhoto().equals("")) {
            Glide.with(context).load(data.getPhoto()).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ic_logo_t);
        }
        // acquire drives the day markers and the extra button. -2 and 0 set every marker, 1 to 6
        // show that many markers from the first, -1 changes only the button, and any other value
        // changes neither. Example: acquire 3 shows markers 1 to 3, hides 4 to 7 and disables the
        // extra button.
        switch (data.getAcquire()) {
            //当是-2的时候，禁用领取按钮并隐藏所有签到标记
            case -2:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.GONE);
                isSignTure2.setVisibility(View.GONE);
                isSignTure3.setVisibility(View.GONE);
                isSignTure4.setVisibility(View.GONE);
                isSignTure5.setVisibility(View.GONE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;
            //当是-1时，代表已经领取过了，只将领取按钮禁用
            case -1:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("已领取");
                break;
            //当是0时，有签到天数就可以领取
            case 0:
                if (data.getSignDay() > 0) {
                    isSignTure1.setVisibility(View.VISIBLE);
                    isSignTure2.setVisibility(View.VISIBLE);
                    isSignTure3.setVisibility(View.VISIBLE);
                    isSignTure4.setVisibility(View.VISIBLE);
                    isSignTure5.setVisibility(View.VISIBLE);
                    isSignTure6.setVisibility(View.VISIBLE);
                    isSignTure7.setVisibility(View.VISIBLE);

                    btnSignExtra.setEnabled(true);
                    btnSignExtra.setText("领取");
                } else {
                    isSignTure1.setVisibility(View.GONE);
                    isSignTure2.setVisibility(View.GONE);
                    isSignTure3.setVisibility(View.GONE);
                    isSignTure4.setVisibility(View.GONE);
                    isSignTure5.setVisibility(View.GONE);
                    isSignTure6.setVisibility(View.GONE);
                    isSignTure7.setVisibility(View.GONE);
                    btnSignExtra.setEnabled(false);
                    btnSignExtra.setText("领取");
                }
                break;
            // From 1 to 6, each value adds one more visible marker, and the extra button stays
            // disabled with its plain label.
            case 1:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.GONE);
                isSignTure3.setVisibility(View.GONE);
                isSignTure4.setVisibility(View.GONE);
                isSignTure5.setVisibility(View.GONE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;

            case 2:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.VISIBLE);
                isSignTure3.setVisibility(View.GONE);
                isSignTure4.setVisibility(View.GONE);
                isSignTure5.setVisibility(View.GONE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;

            case 3:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.VISIBLE);
                isSignTure3.setVisibility(View.VISIBLE);
                isSignTure4.setVisibility(View.GONE);
                isSignTure5.setVisibility(View.GONE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;

            case 4:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.VISIBLE);
                isSignTure3.setVisibility(View.VISIBLE);
                isSignTure4.setVisibility(View.VISIBLE);
                isSignTure5.setVisibility(View.GONE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;

            case 5:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.VISIBLE);
                isSignTure3.setVisibility(View.VISIBLE);
                isSignTure4.setVisibility(View.VISIBLE);
                isSignTure5.setVisibility(View.VISIBLE);
                isSignTure6.setVisibility(View.GONE);
                isSignTure7.setVisibility(View.GONE);
                break;

            // Six days shows all but the seventh marker; the full set appears only through case 0
            // with a positive sign day count.
            case 6:
                btnSignExtra.setEnabled(false);
                btnSignExtra.setText("领取");

                isSignTure1.setVisibility(View.VISIBLE);
                isSignTure2.setVisibility(View.VISIBLE);
                isSignTure3.setVisibility(View.VISIBLE);
                isSignTure4.setVisibility(View.VISIBLE);
                isSignTure5.setVisibility(View.VISIBLE);
                isSignTure6.setVisibility(View.VISIBLE);
                isSignTure7.setVisibility(View.GONE);
                break;

        }
        // The sign label shows watched and needed ad counts. Example: need 3, watched 1 gives
        // "立即签到(1/3)"; watched 3 gives "已签到(3/3)". A null need count leaves the label unchanged.
        if (data.getSignNeedAdvertiserCount() != null && data.getSignNeedAdvertiserCount() != 0) {
            //两个数字相等
            if (data.getSignNeedAdvertiserCount() == data.getAlreadyWatchAdvertiserCount()) {
                //说明今天已经签到过了
                btnSign.setText(String.format("已签到(%s/%s)",
                        data.getAlreadyWatchAdvertiserCount(),
                        data.getSignNeedAdvertiserCount()));
            } else {
                btnSign.setText(String.format("立即签到(%s/%s)",
                        data.getAlreadyWatchAdvertiserCount(),
                        data.getSignNeedAdvertiserCount()));
            }
        } else if (data.getSignNeedAdvertiserCount() != null && data.getSignNeedAdvertiserCount() == 0) {
            btnSign.setText("立即签到");
        }
    }

    /**
     * Enabled state is the inverse of the flag, so a signed day disables the button.
     */
    public void setSignBtnStatus(boolean signed) {
        btnSign.setEnabled(!signed);
    }



    /**
     * The award arrives as a string and is parsed with Integer.valueOf, which throws
     * NumberFormatException on non-numeric text. Example: "5" labels days one to six "5金币" and day
     * seven "5金币+额外奖励".
     */
    public void setSignAward(String sign_award) {
        if (sign_award != null) {
            awardValue =Integer.valueOf(sign_award);
        }
        tvSginAward1.setText(awardValue+"金币");
        tvSginAward2.setText(awardValue+"金币");
        tvSginAward3.setText(awardValue+"金币");
        tvSginAward4.setText(awardValue+"金币");
        tvSginAward5.setText(awardValue+"金币");
        tvSginAward6.setText(awardValue+"金币");
        tvSginAward7.setText(awardValue+"金币+额外奖励");
    }

    /**
     * Builds a new prompt that states how many ad views are still needed; count is used only in
     * that message.
     */
    public void showAD(int count) {
        dialog = new CustomDialog.Builder(getActivity())
                .view(R.layout.dialog_sign_hint)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                })
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View view) {
                        // The prompt closes first; the video shows only when the "mediatom"
                        // preference is "true" and ydVideo is loaded and ready, and otherwise
                        // nothing more happens.
                        dialog.cancel();
                        if (AppSetting.Initial(context).getStringPreferences("mediatom")!=null && AppSetting.Initial(context).getStringPreferences("mediatom").equals("true")) {
                            //显示广告
                            if (ydVideo != null && ydVideo.isReady()) {
                                //展示
                                XLog.e("显示MediaTom激励视频");
                                ydVideo.show();
                            }
                        }
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        ((TextView) dialog.findView(R.id.text_info)).setText("您还需要完成" + count + "次广告的观看！");
        // Shown after the message text is set on the built dialog.
        dialog.show();
    }


    public void dismissLoading() {
        // The null check covers calls before initView has created the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Reuses the shared loading dialog with a signing message; dismissLoading closes it.
     */
    public void showSigning() {
        promptDialog.showLoading("签到中");
    }

    /**
     * A loaded, ready ad is kept rather than replaced. Otherwise a new YdVideo keyed by the
     * "mtsign" preference is built and a rewarded video is requested.
     */
    public void loadMediaTomSignAds(int count) {
        if (ydVideo != null && ydVideo.isReady()) {
            XLog.e("mediaTom激励视频已经准备好了，不需要重新加载了");
            return;
        }
        //直接请求广告到本地
        ydVideo = new YdVideo.Builder(getActivity())
                .setKey(AppSetting.Initial(context).getStringPreferences("mtsign"))
                .setVideoListener(new AdViewVideoListener() {
                    // On reward, a watch record is posted to advertiser/record/save with token and
                    // tenancyId headers. Only its success callback is overridden, and only that
                    // callback calls SignToServer, so a failed post signs nothing.
                    @Override
                    public void onVideoReward(double v) {
                        //广告奖励回调，记录观看后再签到
                        Map<String, Object> json = new HashMap<>();
                        json.put("advertiserId", "01");
                        json.put("watchStatus", "完成");
                        json.put("advertiserPosition", "yd激励签到");
                        json.put("advertiserCreateTime", Tools.date2Str(new Date(System.currentTimeMillis())));
                        // requestId and softAdSource both hold the ad's adv_id as a string.
                        json.put("requestId", String.valueOf(ydVideo.getAdInfo().getAdv_id()));
                        json.put("softAdSource", String.valueOf(ydVideo.getAdInfo().getAdv_id()));
                        json.put("effectiveReward", 1);
                        json.put("suggestedReward", "1");
                        json.put("advertiserPositionId", AppSetting.Initial(context).getStringPreferences("mtsign"));
                        json.put("tenancyId", "");
                        json.put("channelId", "");
                        // Gson turns the map into the JSON request body.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json));
                        OkGo.post(Api.getApiBaseUrl() + "advertiser/record/save")
                                .headers("token", AppSetting.Initial(context).getStringPreferences("TOKEN"))
                                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                                .requestBody(body)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        SignToServer();
                                    }
                                });
                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Failure is only logged; ydVideo then is not ready, so the next
                        // loadMediaTomSignAds call builds a new one.
                        XLog.e("mediatom激励视频加载失败: "+ydError.getMsg());
                    }

                    @Override
                    public void onVideoPrepared() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onSkipVideo() {

                    }
                })
                .build();
        ydVideo.requestRewardVideo();

    }

    /**
     * Posts the sign request with the token and channel headers and no body. Code 0 shows the
     * completion alert, code 500 asks for more ad views, and any other code shows nothing. Each
     * parsed reply posts a sticky CLOSE_SIGN_AD_REINIT event, which SynData turns into init(false)
     * so the counts refresh.
     */
    private void SignToServer() {
        //告诉服务器已经完成签到了
        OkGo.post(Api.getApiBaseUrl() + "sign/manager/sign")
                .headers("token", AppSetting.Initial(context).getStringPreferences("TOKEN"))
                .headers("tenancyId", AppSetting.Initial(context).getStringPreferences("CHANNEL_NAME"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                showAlert("签到完成");
                            } else if (jsonObject.getInt("code") == 500) {
                                showAlert("签到进行中，还需要继续完成广告观看");
                            }
                            //通知页面刷新签到状态
                            EventBus.getDefault().postSticky(new ReloadEvent(MyConstant.CLOSE_SIGN_AD_REINIT));
                        } catch (JSONException e) {
                            // A reply that is not a JSON object or lacks an integer code is
                            // rethrown unchecked, and no refresh event is posted.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
}
