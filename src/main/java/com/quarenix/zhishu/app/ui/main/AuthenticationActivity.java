/*
 * Real-name verification screen where the user enters a name and an ID number, which are checked
 * locally and then sent to AuthenticationPresent together with the stored TOKEN. The submit view
 * is enabled only while the ID text passes Tools.checkCardId, and the same check runs again on
 * click. The screen is started for a result with MyConstant.REQUEST_AFTER_AUTH. It reports
 * RESULT_AUTH_CANCEL when the user goes back and RESULT_AUTH_SUCCESS on success. The outcome of a
 * submission comes back through success or fail, which this class never calls itself, and
 * disDialog closes the loading dialog.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.present.AuthenticationPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptDialog;

/*
 * 实名认证
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationPresent> {

    private static final String TAG = "AuthenticationActivity";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mine_auth)
    TextView tv_mine_auth;

    @BindView(R.id.userEditRealName)
    EditText userEditRealName;
    @BindView(R.id.userEditCardId)
    EditText userEditCardId;

    /**
     * Created in initView and shown with a loading message while a submission is pending;
     * disDialog dismisses it.
     */
    private PromptDialog promptDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 初始化控件信息
     */
    private void initView() {
        tvTitle.setText("实名认证");
        promptDialog = new PromptDialog(this);
        // Only a user whose real status is exactly 1 and whose ID card is non-empty gets a
        // prefilled, locked form. Any other status, including null, leaves both fields empty and
        // editable. The ID is shown as returned by Tools.getDesensitization, not as stored.
        if (getUserInfo()!=null && getUserInfo().getRealStatus()!=null&&getUserInfo().getRealStatus() == 1&& !TextUtils.isEmpty(getUserInfo().getIdCard())) {
            userEditRealName.setText(getUserInfo().getName());
            userEditCardId.setText(Tools.getDesensitization(getUserInfo().getIdCard()));
            userEditCardId.setEnabled(false);
            userEditRealName.setEnabled(false);
        }

        // The watcher is added after the prefill above, so that setText does not run it; only
        // later edits decide whether tv_mine_auth is enabled.
        userEditCardId.addTextChangedListener(new TextWatcher() {
            //输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.e("输入前确认执行该方法",  "开始输入");
            }

            //输入文本中的状态
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.e("输入过程中执行该方法",  "文字变化");
            }

            //输入文本后的状态
            @Override
            public void afterTextChanged(Editable editable) {
                //身份证号本地校验通过后才可提交
                    tv_mine_auth.setEnabled(Tools.checkCardId(editable.toString()));
            }
        });
    }

    /**
     * 启动
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // The request code lets the calling activity match this screen's result in
        // onActivityResult, as EditInfoActivity does.
        Router.newIntent(activity)
                .to(AuthenticationActivity.class)
                .data(new Bundle())
                .requestCode(MyConstant.REQUEST_AFTER_AUTH)
                .launch();
    }

    /**
     * 控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_back, R.id.tv_mine_auth})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                showKeyboard(false);
                // Leaving through the back view reports RESULT_AUTH_CANCEL to the caller before
                // the screen closes.
                setResult(MyConstant.RESULT_AUTH_CANCEL);
                AuthenticationActivity.this.finish();
                break;
            case R.id.tv_mine_auth:
                // The checks run in order and stop at the first failure: empty name, then empty
                // ID, then the local ID format check, each with its own alert.
                if (TextUtils.isEmpty(userEditRealName.getText().toString())) {
                    showAlert("请输入真实姓名！");
                    return;
                }

                if (TextUtils.isEmpty(userEditCardId.getText().toString())) {
                    showAlert("请输入身份证号码！");
                    return;
                }
               if (!Tools.checkCardId(userEditCardId.getText().toString())){
                   showAlert("请输入正确的身份证号码！");
                   return;
               }
                HashMap<String, String> params = new HashMap<>();
                params.put("name", userEditRealName.getText().toString());
                params.put("idCard", userEditCardId.getText().toString());
                showKeyboard(false);
                // Tools.isFastClick guards against repeated submission; when it reports a fast
                // click, nothing is sent and no loading dialog is shown.
                if (!Tools.isFastClick()){

                    promptDialog.showLoading("提交中");
                    getmPresenter().certification(AppSetting.Initial(this).getStringPreferences("TOKEN"), params);
                }else {
                    showAlert("点击速度过快，请休息一会");
                }
                break;
        }
    }

    /**
     * Locks the whole form, reports RESULT_AUTH_SUCCESS and closes the screen.
     */
    public void success() {
        showAlert("提交成功，实名认证成功");
        tv_mine_auth.setEnabled(false);
        userEditRealName.setEnabled(false);
        userEditCardId.setEnabled(false);

        setResult(MyConstant.RESULT_AUTH_SUCCESS);
        AuthenticationActivity.this.finish();
    }

    public void fail(String msg) {

        showAlert(msg);
        // A message containing 已实名 is handled like success, so the caller still gets
        // RESULT_AUTH_SUCCESS. Any other message clears both fields for a new attempt.
        if (msg.contains("已实名")){
            setResult(MyConstant.RESULT_AUTH_SUCCESS);
            AuthenticationActivity.this.finish();
        }else {
            userEditRealName.setText("");
            userEditCardId.setText("");
        }
    }


    @Override
    public AuthenticationPresent newP() {
        return new AuthenticationPresent(this);
    }

    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }


}
