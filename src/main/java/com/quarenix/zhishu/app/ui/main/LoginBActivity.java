/*
 * Checks the phone and the second field, then hands the login to LoginPresent. The mode is kept in
 * bySms and changed only through setLoginType, which also swaps the visible controls. In SMS mode
 * each valid phone loads a captcha image named by captcha_key, and sending an SMS records time,
 * which the SMS login sends again. loginSuccess, dismissDia and StartTiming are not called in this
 * class; on success the account may be remembered in AppSetting and other screens are notified
 * through EventBus before the screen closes.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.LoginPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.quarenix.zhishu.app.widget.CountDownTimerUtils;
import com.quarenix.zhishu.app.widget.DelEditText;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Login screen: by phone and password, or by phone, image captcha and SMS code. In SMS mode the
 * password field takes the SMS code.
 */
public class LoginBActivity extends BaseActivity<LoginPresent> {

    /**
     * The view fields are filled by ButterKnife.bind in BaseActivity.onCreate before initData
     * runs.
     */
    ImageView loginClose;
    TextView loginOrganizatiRegister;
    RadioButton loginBySms;
    RadioButton loginByPwd;
    RadioGroup loginSelectType;
    DelEditText loginEditUserName;
    DelEditText loginEditPassWord;
    Button loginSendMessage;
    TextView loginForgetPwd;
    Button loginStartLogin;
    ImageView passwordShowOrHide;
    DelEditText loginEditCaptchaCode;
    ImageView loginImageCaptcha;
    RelativeLayout loginEditCaptcha;
    View line_captcha;
    CheckBox loginAgreement;
    TextView rulesTitle;
    TextView rememberPwd;
    CheckBox remember;

    /**
     * Starts false, the same as the password mode initData selects, so that first
     * setLoginType(false) does not clear a remembered password.
     */
    private boolean bySms;
    /**
     * phone and pwd are captured when the button is tapped; loginSuccess later saves these values,
     * not the fields' current text.
     */
    private String phone;
    private String pwd;
    /**
     * Millisecond timestamp of the latest SMS request. It is sent again with the SMS login.
     */
    private String time = "";
    /**
     * Millisecond timestamp string that names the current captcha image. It stays empty until a
     * captcha loads, and while it is empty the SMS send is refused.
     */
    private String captcha_key = "";
    /**
     * Loading dialog shown during login and closed through dismissDia.
     */
    private PromptDialog promptDialog;
    private CountDownTimerUtils downTimerUtils;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LoginBActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_b;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // Drives the send button with 60000 and 1000, and starts only when StartTiming is called.
        downTimerUtils = new CountDownTimerUtils(loginSendMessage, 60000, 1000);
        initRules();
        // A remembered account is filled in before the watcher is added, so it loads no captcha.
        if (AppSetting.Initial(this).getBooleanPreferences(MyConstant.RE_U_C)) {
            remember.setChecked(true);
            loginEditUserName.setText(AppSetting.Initial(this).getStringPreferences(MyConstant.RE_U_N));
            loginEditPassWord.setText(AppSetting.Initial(this).getStringPreferences(MyConstant.RE_U_P));
        }
        rememberPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remember.toggle();
            }
        });
        loginEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bySms) {
                    checkPhone();
                }
            }
        });
        // setChecked only changes the radio's state; setLoginType is what sets the mode and the
        // controls.
        loginByPwd.setChecked(true);
        setLoginType(false);
    }

    private void initRules() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span indices below depend on this exact text.
        builder.append("我已认真阅读并接受《用户协议》和《隐私政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DetailWebViewActivity.launch(LoginBActivity.this, Api.getApiBaseUrl() + "protocol.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agency));
                ds.setUnderlineText(false);
            }
        }, 9, 15, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DetailWebViewActivity.launch(LoginBActivity.this, Api.getApiBaseUrl() + "privatePolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agency));
                ds.setUnderlineText(false);
            }
        }, 16, 22, 0);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        rulesTitle.setMovementMethod(LinkMovementMethod.getInstance());
        rulesTitle.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * SMS mode shows the captcha row and the send button and turns the second field into the SMS
     * code. Password mode shows the show/hide eye and the remember box instead.
     */
    private void setLoginType(boolean sms) {
        // The typed password or code is dropped only when the mode really changes.
        if (bySms != sms) {
            // Example: switching from password to SMS empties the field, while tapping SMS again
            // in SMS mode keeps the typed code.
            loginEditPassWord.setText("");
        }
        bySms = sms;
        int smsVisible = sms ? View.VISIBLE : View.GONE;
        int pwdVisible = sms ? View.GONE : View.VISIBLE;
        loginEditCaptcha.setVisibility(smsVisible);
        line_captcha.setVisibility(smsVisible);
        loginSendMessage.setVisibility(smsVisible);
        passwordShowOrHide.setVisibility(pwdVisible);
        remember.setVisibility(pwdVisible);
        rememberPwd.setVisibility(pwdVisible);
        loginEditPassWord.setHint(sms ? "请输入短信验证码" : "请输入密码");
        // Codes get a number pad; passwords get masked text.
        loginEditPassWord.setInputType(sms ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The eye is reset to unselected, so it matches the masked input type just set.
        passwordShowOrHide.setSelected(false);
        // Entering SMS mode checks the current phone at once, so a number already typed loads a
        // captcha right away.
        if (sms) {
            checkPhone();
        }
    }

    /**
     * The send button is enabled only for a valid number, and each valid number loads a fresh
     * captcha.
     */
    private void checkPhone() {
        boolean valid = Tools.checkMobileNumber(loginEditUserName.getText().toString().trim());
        // Each call with a valid number replaces captcha_key, so every edit that leaves the number
        // valid reloads the image and clears the typed answer.
        loginSendMessage.setEnabled(valid);
        loginSendMessage.setTextColor(valid ? Color.WHITE : Color.parseColor("#999999"));
        if (valid) {
            getCaptcha();
        } else {
            // Only the image is hidden; captcha_key keeps its last value.
            loginImageCaptcha.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginClose:
                showKeyboard(false);
                finish();
                break;
            case R.id.loginRegister:
                RegisterActivity.launch(this);
                break;
            case R.id.loginBySms:
                setLoginType(true);
                break;
            case R.id.loginByPwd:
                setLoginType(false);
                break;
            case R.id.loginSendMessage:
                phone = loginEditUserName.getText().toString().trim();
                String captcha = loginEditCaptchaCode.getText().toString().trim();
                // Checks run in order, and only the first failing one shows its message.
                if (TextUtils.isEmpty(phone)) {
                    showAlert("请输入手机号");
                } else if (!Tools.checkMobileNumber(phone)) {
                    showAlert("您输入的手机号不正确");
                } else if (TextUtils.isEmpty(captcha)) {
                    showAlert("请输入图形验证码");
                } else if (TextUtils.isEmpty(captcha_key)) {
                    showAlert("请重新获取图形验证码");
                } else {
                    // time is set only when every check passes, right before the SMS is requested.
                    time = System.currentTimeMillis() + "";
                    getmPresenter().sendMessage(phone, MyConstant.SMS_TYPE_3, time, captcha, captcha_key);
                }
                break;
            case R.id.loginForgetPwd:
                ForgetPasswordActivity.launch(this, 0);
                break;
            case R.id.loginStartLogin:
                phone = loginEditUserName.getText().toString().trim();
                pwd = loginEditPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showAlert("请输入手机号");
                } else if (!Tools.checkMobileNumber(phone)) {
                    showAlert("请输入正确的手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    showAlert(bySms ? "请输入短信验证码" : "请输入密码");
                } else if (bySms && TextUtils.isEmpty(time)) {
                    showAlert("请重新获取短信验证码");
                } else if (!loginAgreement.isChecked()) {
                    showAlert("请您先阅读并接受协议");
                } else if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                } else {
                    showKeyboard(false);
                    // The loading dialog stays up until dismissDia or loginSuccess closes it.
                    promptDialog.showLoading("登录中");
                    if (bySms) {
                        getmPresenter().loginBySms(phone, time, pwd);
                    } else {
                        getmPresenter().login(phone, pwd);
                    }
                }
                break;
            case R.id.password_show_or_hide:
                // Selected means the password is shown.
                if (passwordShowOrHide.isSelected()) {
                    passwordShowOrHide.setSelected(false);
                    loginEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordShowOrHide.setSelected(true);
                    loginEditPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // The cursor is put back at the end of the text after the input type changes, and
                // focus returns to the field.
                loginEditPassWord.setSelection(loginEditPassWord.getText().toString().length());
                loginEditPassWord.requestFocus();
                break;
            case R.id.loginImageCaptcha:
                // A tap on the image loads a new one, but only for a valid phone.
                AgainGetCaptcha();
                break;
        }
    }

    public void getCaptcha() {
        // The key names the image and pairs the typed answer with it.
        captcha_key = System.currentTimeMillis() + "";
        // The image is loaded from the API base URL with the key as its last path segment.
        Glide.with(loginImageCaptcha.getContext()).load(Api.getApiBaseUrl() + "sys/code/" + captcha_key).into(loginImageCaptcha);
        loginImageCaptcha.setVisibility(View.VISIBLE);
        // The old answer is cleared because it belonged to the previous image.
        loginEditCaptchaCode.setText("");
    }

    public void AgainGetCaptcha() {
        // Uses the same phone check as checkPhone.
        if (Tools.checkMobileNumber(loginEditUserName.getText().toString().trim())) {
            getCaptcha();
        } else {
            showAlert("手机号码不正确，请重新输入");
        }
    }

    public void StartTiming() {
        downTimerUtils.start();
    }

    /**
     * Called once TOKEN and USER_INFO are stored. The account is remembered or forgotten, and the
     * coin and sign screens are told to reload.
     */
    public void loginSuccess() {
        dismissDia();
        // The account is remembered only after a password login; an SMS login leaves the stored
        // values alone. Example: with remember unchecked, false and two empty strings are stored.
        if (!bySms) {
            boolean keep = remember.isChecked();
            AppSetting.Initial(this).setBooleanPreferences(MyConstant.RE_U_C, keep);
            AppSetting.Initial(this).setStringPreferences(MyConstant.RE_U_N, keep ? phone : "");
            AppSetting.Initial(this).setStringPreferences(MyConstant.RE_U_P, keep ? pwd : "");
        }
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshCoin));
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshSign));
        showAlert("登录成功");
        showKeyboard(false);
        finish();
    }

    public void dismissDia() {
        // promptDialog is created in initData, and the guard covers a call that comes before it
        // exists.
        if (promptDialog != null)
            promptDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account comes back from RegisterActivity (request 1, result 1): it logs in with
        // its password here.
        if (requestCode == 1 && resultCode == 1 && data != null && data.getBooleanExtra("result", false)) {
            loginByPwd.setChecked(true);
            // If the screen was in SMS mode, this also clears the second field, ready for the new
            // password.
            setLoginType(false);
        }
    }
}
