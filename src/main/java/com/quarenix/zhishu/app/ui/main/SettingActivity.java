/*
 * The settings screen: it shows the cache size and clears the cache, starts account deletion
 * through the presenter, logs out, and has an environment switch that is hidden here. The
 * generated binding class fills the view fields and sends every row click to onViewClicked, which
 * picks the action by view id. Logging out clears the stored token and user info, posts a
 * ReloadEvent so other screens refresh, then closes the screen. The environment choice is stored
 * as the DEBUG boolean preference, and clearing the cache removes that preference again.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.present.SettingPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomDialog;
import com.quarenix.zhishu.app.widget.TextViewWithPoint;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class SettingActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.tv_setting_loginout)
    TextViewWithPoint tvSettingLoginOut;
    @BindView(R.id.tv_setting_cleancache)
    TextViewWithPoint tvSettingCleancache;
    @BindView(R.id.tv_setting_change)
    TextViewWithPoint tvSettingChange;
    @BindView(R.id.tv_setting_delete)
    TextViewWithPoint tvSettingDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Built again on each showDeleteUserDialog call. The button listeners read this field when
     * clicked, so they cancel the dialog that is currently showing.
     */
    private CustomDialog dialog = null;
    /**
     * Index order matters: initView gives 0 to the cache row, 1 to delete, 2 to the environment
     * switch and 3 to logout.
     */
    private String titles [] = new String[]{"清除缓存","注销账户","环境切换","退出登录"};
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SettingActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    /**
     * Sets the row labels, hides rows by login state and shows the current cache size next to the
     * cache row.
     */
    private void initView() {
        this.tvTitle.setText("设置");
        this.tvSettingCleancache.setText(titles[0]);
        this.tvSettingDelete.setText(titles[1]);
        this.tvSettingChange.setText(titles[2]);
        this.tvSettingLoginOut.setText(titles[3]);

        // Always hidden here, so showListDialog can only be reached if this visibility is changed.
        this.tvSettingChange.setVisibility(View.GONE); // 环境切换
        // Logout and account deletion only make sense when signed in, so both rows are hidden
        // while getUserInfo() returns null.
        this.tvSettingLoginOut.setVisibility(getUserInfo() == null?View.GONE:View.VISIBLE);
        this.tvSettingDelete.setVisibility(getUserInfo() == null?View.GONE:View.VISIBLE);

        try {
            String size = Tools.getTotalCacheSize(this);
            this.tvSettingCleancache.showStatusAndInfo(size);
        } catch (Exception e) {
            e.printStackTrace();
            this.tvSettingCleancache.showStatusAndInfo("0K");
        }
    }

    /**
     * Called by the binding's debounced listeners for the back view and all four rows; any other
     * id does nothing.
     */
    public void onViewClicked(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.tv_back:
                finish();
                break;
            // 清除缓存
            case R.id.tv_setting_cleancache:
                Tools.clearAllCache(this);
                try {
                    // Success is judged by measuring again: only the exact string "0K" counts, so
                    // a leftover size such as "12K" reports failure.
                    if (Tools.getTotalCacheSize(this).equals("0K")) {
                        this.tvSettingCleancache.showStatusAndInfo(Tools.getTotalCacheSize(this));
                        showAlert("清除成功");
                    } else {
                        showAlert("清除失败");
                    }
                    // Runs after both the success and the failure alert, but not when measuring
                    // throws, so the environment choice is dropped only when no exception occurs.
                    AppSetting.Initial(this).removePreferences("DEBUG");
                } catch (Exception e) {
                    showAlert("清除失败");
                    e.printStackTrace();
                }
                break;
            // 注销账户
            case R.id.tv_setting_delete:
                // Repeated taps are turned away with an alert and an early return, so no second
                // delete-agreement request is sent.
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }else {
                    getP().DeleteUserAgreement("delete_user");
                }

                break;
            // 退出登录
            case R.id.tv_setting_loginout:
                // The token is read before the next lines overwrite it with "", so moving the
                // clears above this call would send logout an empty token.
                getP().logout(AppSetting.Initial(this).getStringPreferences("TOKEN"));
                AppSetting.Initial(this).setStringPreferences("USER_INFO", "");
                AppSetting.Initial(this).setStringPreferences("TOKEN", "");
                AppSetting.Initial(context).setBooleanPreferences("firstPwdLevel",false);
                AppSetting.Initial(this).setBooleanPreferences("pwdLevel",false);

                // Listeners for this event refresh their views for the logged-out state before
                // this screen closes.
                EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
                finish();
                break;
            case R.id.tv_setting_change:
                showListDialog();
                break;
        }
    }

    /*
    * 显示注销账户协议
    * */

    public void showDeleteUserDialog(String info){
        // Shows the given agreement text with cancel and agree buttons. Agree asks the presenter
        // for deletion, tells the user the request was sent, and closes. Touching outside does not
        // dismiss the dialog.
        dialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_delete_user)//布局
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            dialog.cancel();
                    }
                })//取消
                .addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getP().requrestDeleteUser();
                        showAlert("你的请求已发出，系统将尽快为您处理注销事宜");
                        dialog.cancel();
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)//动画

                .build();
        // The text view exists only once build() has inflated the layout, so it is looked up after
        // build() and filled before show().
        TextView text = (TextView) dialog.findView(R.id.text_info);
        text.setText(info);

        dialog.show();
    }
    /**
     * Choice 0 stores DEBUG false and choice 1 stores true. The alert asks for a restart, since
     * the new value only matters where the preference is read again.
     */
    private void showListDialog() {
        final String[] items = { "正式环境", "测试环境"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("环境切换功能");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    AppSetting.Initial(SettingActivity.this).setBooleanPreferences("DEBUG",false);
                }else {
                    AppSetting.Initial(SettingActivity.this).setBooleanPreferences("DEBUG",true);
                }
                showAlert("已选择"+items[which]+"请重启应用");
            }
        });
        listDialog.show();
    }
}
