/*
 * Registration screen: it finds its views itself, makes two links in the agreement text clickable,
 * and watches the phone field so that a valid number enables the SMS button and loads an image
 * captcha keyed by the current time. Sending an SMS needs a valid phone and a captcha key, and it
 * records a timestamp that registration later sends with the SMS code and password. Registration
 * also needs the agreement box checked. registerSuccess shows a dialog whose button returns result
 * code 1 with result=true to the caller.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.RegisterPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.quarenix.zhishu.app.widget.CountDownTimerUtils;
import com.quarenix.zhishu.app.widget.CustomDialog;
import com.quarenix.zhishu.app.widget.DelEditText;

import me.leefeng.promptlibrary.PromptDialog;

public class RegisterActivity extends BaseActivity<RegisterPresent> implements View.OnClickListener {
    private DelEditText registerEditPhone;
    private DelEditText registerEditCode;
    private DelEditText loginEditCaptchaCode;
    private DelEditText regEditPassWord;
    private Button      registerSendMessage;
    private Button      registerToRegister;
    private ImageView   registerClose;
    private ImageView   loginImageCaptcha;
    private ImageView   password_show_or_hide;
    private CheckBox    registerAgreement;
    private TextView    webInfo;
    private String      userPhone;
    private String      code;
    private String      pwd;
    /**
     * Empty until getCaptcha or showCaptcha sets it; the SMS request is refused while it is empty.
     */
    private String      captcha_key = "";
    /**
     * Set when an SMS request is sent, so registration is refused until an SMS has been requested
     * from this screen.
     */
    private String      time = "";
    private PromptDialog promptDialog;
    /**
     * Counts down on the SMS button: 60000 ms in 1000 ms steps, which is 60 ticks. StartTiming
     * starts it.
     */
    private CountDownTimerUtils downTimerUtils;
    private Handler          handler = new Handler();
    /**
     * Kept in a field so the dialog's own click listener can cancel it.
     */
    private CustomDialog mCustomDialog = null;
    private String       captcha;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initOnclickListener();
    }

    private void initOnclickListener() {
        registerClose.setOnClickListener(this);
        registerSendMessage.setOnClickListener(this);
        registerToRegister.setOnClickListener(this);
        loginImageCaptcha.setOnClickListener(this);
        password_show_or_hide.setOnClickListener(this);
        webInfo.setOnClickListener(this);
    }

    private void initView() {
        webInfo = findViewById(R.id.web_info);
        registerEditPhone = findViewById(R.id.registerEditPhone);
        registerEditCode = findViewById(R.id.registerEditCode);
        loginEditCaptchaCode = findViewById(R.id.loginEditCaptchaCode);
        regEditPassWord = findViewById(R.id.regEditPassWord);
        registerSendMessage = findViewById(R.id.registerSendMessage);
        registerToRegister = findViewById(R.id.registerToRegister);
        registerClose = findViewById(R.id.registerClose);
        loginImageCaptcha = findViewById(R.id.loginImageCaptcha);
        password_show_or_hide = findViewById(R.id.password_show_or_hide);
        registerAgreement = findViewById(R.id.registerAgreement);
        promptDialog = new PromptDialog(this);
        downTimerUtils = new CountDownTimerUtils(registerSendMessage, 60000, 1000);
        initRules();
        //添加监听事件
        registerEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. A valid number enables the button, turns its text white and
                // loads a fresh captcha, so each edit that keeps the number valid reloads the
                // captcha. An invalid number only hides the image and does not clear captcha_key.
                registerSendMessage.setEnabled(Tools.checkMobileNumber(s.toString()));
                registerSendMessage.setTextColor(Tools.checkMobileNumber(s.toString()) ? Color.WHITE : Color.parseColor("#999999"));
                if(Tools.checkMobileNumber(s.toString())){
                    getCaptcha();
                }else{
                    loginImageCaptcha.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Span offsets count characters in the sentence with an exclusive end. 9 to 15 covers 《用户协议》
     * and 16 to 22 covers 《隐私政策》, both including their brackets, so any change to the sentence
     * needs new offsets.
     */
    private void initRules() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已认真阅读并接受《用户协议》和《隐私政策》");
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens the agreement page from the API base url in the in-app web view.
                        DetailWebViewActivity.launch(RegisterActivity.this, Api.getApiBaseUrl()+"protocol.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links use the agency color and no underline, in place of the default
                        // link style.
                        ds.setColor(getResources().getColor(R.color.agency));
                        ds.setUnderlineText(false);
                    }
                },9,15, 0
        );
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        DetailWebViewActivity.launch(RegisterActivity.this, Api.getApiBaseUrl()+"privatePolicy.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.agency));
                        ds.setUnderlineText(false);
                    }
                },16,22, 0
        );
        webInfo.setMovementMethod(LinkMovementMethod.getInstance());//必须设置否则点击无效
        webInfo.setText(builder,TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows a captcha image decoded from a string by Tools.stringToBitmap and keeps the server's
     * key for the next SMS request.
     */
    public void showCaptcha(String content, String captcha_key) {
        loginImageCaptcha.setVisibility(View.VISIBLE);
        loginImageCaptcha.setImageBitmap(Tools.stringToBitmap(content));
        this.captcha_key = captcha_key;
    }

    @Override
    public RegisterPresent newP() {
        return new RegisterPresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    /**
     * Request code 1 pairs with the setResult(1, ...) in registerSuccess.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(RegisterActivity.class)
                .requestCode(1)
                .launch();
    }

    public void StartTiming() {
        downTimerUtils.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerClose:
                showKeyboard(false);
                finish();
                break;
            // Checks run in order: empty phone, bad format, missing captcha key, then fast click.
            // Each failure shows its own alert and sends nothing.
            case R.id.registerSendMessage:
                userPhone = registerEditPhone.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone)) {
                    showAlert("请输入手机号");
                    return;
                }
                if (!Tools.checkMobileNumber(userPhone)) {
                    showAlert("您输入的手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(captcha_key)) {
                    showAlert("请重新获取图形验证码");
                    return;
                }
                if (Tools.isFastClick()) {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                // A new millisecond timestamp is stored on each accepted send and passed with the
                // "phone_msg_register" type, the typed captcha and its key.
                time = System.currentTimeMillis() + "";
                getmPresenter().sendMessage(userPhone, "phone_msg_register", time, captcha, captcha_key);
                break;
            case R.id.registerToRegister:
                userPhone = registerEditPhone.getText().toString().trim();
                code = registerEditCode.getText().toString().trim();
                pwd = regEditPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone)) {
                    showAlert("请输入手机号码");
                    return;
                }
                if (!Tools.checkMobileNumber(userPhone)) {
                    showAlert("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showAlert("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showAlert("请输入密码");
                    return;
                }
                // time is empty only if no SMS was ever requested, so a code typed without a
                // request is rejected here.
                if (TextUtils.isEmpty(time)) {
                    showAlert("请重新获取短信验证码");
                    return;
                }
                if(!registerAgreement.isChecked()){
                    showAlert("请您先阅读并接受协议");
                    return;
                }
                // Only a call that isFastClick reports as not fast shows the loading dialog and
                // registers; dismissDia closes that dialog.
                if (!Tools.isFastClick()) {
                    promptDialog.showLoading("注册中");
                    getmPresenter().ToRegister(userPhone, pwd, time, code);
                } else {
                    showAlert("点击速度过快，请休息一会");
                    return;
                }
                break;
            case R.id.password_show_or_hide:
                // Selected means the password is shown. The click flips between the masked
                // password type and the visible-password variation.
                if (password_show_or_hide.isSelected()) {
                    password_show_or_hide.setSelected(false);
                    regEditPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    password_show_or_hide.setSelected(true);
                    regEditPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // After the input type changes, the cursor is put after the last character and the
                // field regains focus.
                regEditPassWord.setSelection(regEditPassWord.getText().toString().length());
                regEditPassWord.requestFocus();
                break;
            case R.id.loginImageCaptcha:
                // 获取图形验证码
                if (Tools.checkMobileNumber(registerEditPhone.getText().toString().trim())) {
                    getCaptcha();
                }else{
                    showAlert("手机号码不正确，请重新输入");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The key is the current millisecond time, and the image is loaded from base url + "sys/code/"
     * + key, for example sys/code/1700000000000. The same key is sent later with the SMS request,
     * and the old captcha text is cleared because it no longer matches.
     */
    public void getCaptcha() {
        captcha_key = System.currentTimeMillis() + "";
        Glide.with(loginImageCaptcha.getContext()).load(Api.getApiBaseUrl() + "sys/code/" + captcha_key).into(loginImageCaptcha);
        loginImageCaptcha.setVisibility(View.VISIBLE);
        loginEditCaptchaCode.setText("");
    }

    /**
     * Same rule as tapping the captcha image: reload only when the phone field holds a valid
     * number.
     */
    public void AgainGetCaptcha() {
        if (Tools.checkMobileNumber(registerEditPhone.getText().toString().trim())) {
            getCaptcha();
        }else{
            showAlert("手机号码不正确，请重新输入");
        }
    }

    public void registerSuccess() {
        showAlert("注册成功,请登录");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_cancel) {
                    mCustomDialog.cancel();
                    // The caller receives result code 1 and the boolean extra "result" = true, and
                    // the screen closes only when the dialog's cancel view is tapped.
                    RegisterActivity.this.setResult(1, new Intent().putExtra("result", true));
                    finish();
                }
            }
        };
        mCustomDialog = new CustomDialog.Builder(this)
                .view(R.layout.submit_dialog)
                .addViewOnclick(R.id.tv_cancel, listener)
                .setDialogAnim(R.style.Anim)
                .build();
        mCustomDialog.show();
    }

    /**
     * Closes the "注册中" loading dialog shown by the registration request.
     */
    public void dismissDia() {
        if (promptDialog != null)
            promptDialog.dismiss();
    }
}
