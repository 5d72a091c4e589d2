/*
 * Personal settings screen that shows the signed-in user's phone, nickname, sex and real-name
 * status, and opens the verification and password screens. initData builds the views, shows a
 * loading dialog, asks EditInfoPresent for the user info with the stored TOKEN and registers for
 * EventBus events. updateUserInfo then fills the rows from getUserInfo, and disDialog closes the
 * dialog. Leaving through the back view saves a newly typed nickname through the presenter instead
 * of finishing directly. Results from the verification and password screens arrive in
 * onActivityResult and may close this screen.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.EventModel;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.present.EditInfoPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.BubblePopupWindow;
import com.quarenix.zhishu.app.widget.TextViewWithPoint;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心页面
 */
public class EditInfoActivity extends BaseActivity<EditInfoPresent> {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PromptDialog promptDialog;

    /**
     * Row labels by index are 0 nickname, 1 sex, 2 change password and 3 real-name verification.
     * The tabs between the two characters widen the short labels to roughly match the
     * four-character ones.
     */
    private String[] titles = new String[]{"昵\t\t\t\t称", "性\t\t\t\t别", "修改密码", "实名认证"};
    @BindView(R.id.usernameTitle)
    TextView usernameTitle;
    @BindView(R.id.modification_phone_number)
    ImageView modificationPhoneNumber;
    @BindView(R.id.userEditPhone)
    EditText userEditPhone;
    @BindView(R.id.userEditNickName)
    EditText userEditNickName;
    @BindView(R.id.userEditSex)
    TextViewWithPoint userEditSex;
    @BindView(R.id.userEditAuth)
    TextViewWithPoint userEditAuth;
    /**
     * Bound by hand in initView with findViewById rather than by annotation, yet it is still a
     * click target in onViewClicked.
     */
    private TextViewWithPoint userEditPasswd;


    private BubblePopupWindow bubblePopupWindow;
    private View childSexChoose;
    private TextView tvBoy;
    private TextView tvGirl;




    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_editinfo;

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // initView must run first because it creates promptDialog, which the next line uses. The
        // EventBus registration made here is undone in onDestroy.
        initView();
        promptDialog.showLoading("加载中");
        getP().getUserInfo(AppSetting.Initial(this).getStringPreferences("TOKEN"));
        EventBus.getDefault().register(this);


    }

    /**
     * 初始化控件
     */
    private void initView() {
        userEditSex.setText(titles[1]);
        usernameTitle.setText(titles[0]);
        tvTitle.setText("个人设置");
        promptDialog = new PromptDialog(this);
        userEditAuth.setText(titles[3]);
        userEditPasswd = findViewById(R.id.userEditPasswd);
        userEditPasswd.setText(titles[2]);
        userEditPasswd.setRedPoint(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Not called within this class, and it reads getUserInfo on each call, so it shows whatever
     * user info is current when invoked. With no user it alerts and opens login but leaves this
     * screen open.
     */
    public void updateUserInfo() {
        if (getUserInfo() == null) {
            showAlert("未登录");
            LoginBActivity.launch(this);
        } else {
            // A null mobile shows a placeholder text instead of a number.
            userEditPhone.setText(getUserInfo().getMobile() == null ? "未绑定手机号" : getUserInfo().getMobile() + "");
            // A user who already has a username sees it in a locked field. Without one, the field
            // stays editable with a hint, and only then does the back view save what was typed.
            if (getUserInfo().getUsername() == null) {
                userEditNickName.setHint("未设置用户名");
            } else {
                //昵称处显示用户自己设置的用户名
                userEditNickName.setText(getUserInfo().getUsername());
                userEditNickName.setEnabled(false);
            }
                // Sex 0 shows 男 and 1 shows 女; null or any other value shows the hint that sex is
                // synced after verification.
                if (getUserInfo().getSex() == null) {
                    userEditSex.showStatusAndInfo("实名认证后将同步性别");
                } else if (getUserInfo().getSex() == 0) {
                    userEditSex.showStatusAndInfo("男\t");
                } else if (getUserInfo().getSex() == 1) {
                    userEditSex.showStatusAndInfo("女\t");
                } else {
                    userEditSex.showStatusAndInfo("实名认证后将同步性别");
                }
            // Only realStatus 1 counts as verified, which clears the red point and hides the right
            // icon. Null, 0 and every other value show 未认证 with the red point. The row stays
            // enabled in all four branches, so a verified user can still open the verification
            // screen.
            if (getUserInfo().getRealStatus() == null) {
                userEditAuth.setRedPoint(true);
                userEditAuth.showStatusAndInfo("未认证");
                userEditAuth.showRightIcon(true);
                userEditAuth.setEnabled(true);
            } else if (getUserInfo().getRealStatus() == 1) {
                userEditAuth.setRedPoint(false);
                userEditAuth.showStatusAndInfo("已认证");
                userEditAuth.showRightIcon(false);
                userEditAuth.setEnabled(true);
            } else if (getUserInfo().getRealStatus() == 0) {
                userEditAuth.setRedPoint(true);
                userEditAuth.showStatusAndInfo("未认证");
                userEditAuth.showRightIcon(true);
                userEditAuth.setEnabled(true);
            } else {
                userEditAuth.setRedPoint(true);
                userEditAuth.showStatusAndInfo("未认证");
                userEditAuth.showRightIcon(true);
                userEditAuth.setEnabled(true);
            }


        }
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(EditInfoActivity.class)
                .launch();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //实名认证页面返回，请求码是104
        if (requestCode == MyConstant.REQUEST_AFTER_AUTH) {
            switch (resultCode) {
                case 103:
                    break;
                // The row is updated and the screen finished only if it still reads 未认证; if it
                // already shows 已认证, the success result changes nothing.
                case MyConstant.RESULT_AUTH_SUCCESS: {
                    //认证成功
                    if (userEditAuth.getStatusText().equals("未认证")) {
                        userEditAuth.showStatusAndInfo("已认证");
                        userEditAuth.showRightIcon(false);
                        userEditAuth.setEnabled(true);
                        EditInfoActivity.this.finish();
                    }
                }
                break;
                // After hiding the keyboard, this case falls through into default, which only
                // breaks.
                case MyConstant.RESULT_AUTH_CANCEL:{

                    showKeyboard(false);

                }

                default:
                    break;
            }
            //切换账号页面返回，请求码是110
        } else if (requestCode == MyConstant.REQUEST_AFTER_PASSWORD) {
            // Only RESULT_PASSWORD_SUCCESS is handled here, and it closes this screen.
            switch (resultCode) {
                case MyConstant.RESULT_PASSWORD_SUCCESS:
                    showKeyboard(false);
                    EditInfoActivity.this.finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public EditInfoPresent newP() {

        return new EditInfoPresent(this);
    }



    /**
     * 修改用户信息方法
     *
     * @param nickName
     */
    private void modifyUserInfo(String nickName, String birthDay, String sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("header", "");
        map.put("nickname", nickName);
        map.put("birth", birthDay);
        map.put("gender", sex);
        getmPresenter().modifyUserInfo(map);
    }

    /**
     * 返回修改用户信息方法
     *
     * @param nickName
     */
    private void goBackModifyUserInfo(String nickName, String birthDay, String sex) {
        // Sends the same four keys as modifyUserInfo, but through the presenter's
        // goBackModifyUserInfo. From the back view, birth and gender are passed as null, and
        // HashMap stores them as null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("header", "");
        map.put("nickname", nickName);
        map.put("birth", birthDay);
        map.put("gender", sex);
        getmPresenter().goBackModifyUserInfo(map);
    }

    @OnClick({R.id.tv_back, R.id.modification_phone_number, R.id.userEditAuth, R.id.userEditPasswd})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                // An empty or blank nickname blocks leaving the screen, even when the field is
                // locked, because this check runs before the enabled check.
                if (Tools.isEmpty(userEditNickName.getText().toString().trim())) {
                    showAlert("昵称不能为空");
                    return;
                }
                showKeyboard(false);
                // A nickname typed into the open field is saved; the presenter finishes once it is.
                if (userEditNickName.isEnabled()) {
                    goBackModifyUserInfo(userEditNickName.getText().toString().trim(), null, null);
                    return;
                }
                EditInfoActivity.this.finish();
                break;
            case R.id.modification_phone_number:
                showAlert("暂时无法修改手机号");
                break;
            case R.id.userEditAuth:
                // AuthenticationActivity.launch starts the screen for a result with
                // REQUEST_AFTER_AUTH, which onActivityResult above handles.
                AuthenticationActivity.launch(EditInfoActivity.this);
                break;
            case R.id.userEditPasswd:
                //进入修改密码页面
                ForgetPasswordActivity.launch(EditInfoActivity.this, 1);
                break;
        }
    }


    /**
     * Any posted EventModel replaces the phone text with its message. With no threadMode given,
     * EventBus delivers on the posting thread, whatever the method's name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventModel eventModel) {
        userEditPhone.setText(eventModel.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }


    public void showLoginAgain() {
        // Clears the stored user info and token, opens login and posts a ReloadEvent carrying
        // MyConstant.LoginOutToRefreshView before closing this screen.
        AppSetting.Initial(this).setStringPreferences("USER_INFO", "");
        AppSetting.Initial(this).setStringPreferences("TOKEN", "");
        LoginBActivity.launch(EditInfoActivity.this);
        EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
        showKeyboard(false);
        EditInfoActivity.this.finish();
    }

    /**
     * The null check covers a call that arrives before initView has created the dialog.
     */
    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }


}
