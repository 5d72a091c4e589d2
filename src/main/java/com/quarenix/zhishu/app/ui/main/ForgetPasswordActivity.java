/*
 * Screen for resetting a password by phone: the user enters a number, reads an image captcha,
 * requests an SMS code, then submits that code with a new password. onViewClicked validates all
 * input before ForgetPasswordPresent is called. The SMS request gets the phone, the typed captcha
 * and captcha_key. The password change gets the phone, the SMS code, the new password and the
 * timestamp kept in time. captcha_key and time are shared between steps: getCaptcha or showCaptcha
 * set the key, a successful send check sets time, and submit reuses it. showSuccess clears the
 * stored login and closes the screen with a result code.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.ForgetPasswordPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CountDownTimerUtils;
import com.quarenix.zhishu.app.widget.DelEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresent> {

    /**
     * Assigned by ForgetPasswordActivity_ViewBinding; these are null before binding and after
     * unbind.
     */
    ImageView loginImageCaptcha;
    ImageView loginClose;
    RadioGroup loginSelectType;
    Button startSend;
    Button SendMessage;
    DelEditText phone;
    DelEditText loginEditCaptchaCode;
    DelEditText loginEditPassWord;
    DelEditText newPwd;
    ImageView passwordShowOrHide;
    RadioButton rb_people;

    private String phoneNumber;
    private String messageCode;
    private String newPassword;
    private String organizatiName;
    private String captcha;
    /**
     * Holds the "type" intent extra. 0 selects the forgotten-password wording; any other value,
     * including -1 when the extra is absent, selects change mode.
     */
    private int type;
    /**
     * Millisecond timestamp, as text, recorded when an SMS code is requested. It is empty until
     * then, which blocks submission on the individual path.
     */
    private String time = "";
    private Handler handler = new Handler();
    /**
     * Identifies the captcha image on screen. It is empty until getCaptcha or showCaptcha runs,
     * and the SMS request is refused while it is empty.
     */
    private String captcha_key = "";
    private CountDownTimerUtils downTimerUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_forget_pwd;
    }

    /**
     * Single click entry point for every bound clickable view; it branches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SendMessage:
                // Checks run in order: phone present, captcha present, phone valid, captcha key
                // present. The first check that fails shows its alert and nothing is sent.
                phoneNumber = phone.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                if (Tools.isEmpty(phoneNumber)) {
                    showAlert("请输入手机号");
                } else if (Tools.isEmpty(captcha)) {
                    showAlert("请输入图形验证码");
                } else if (!Tools.checkMobileNumber(phoneNumber)) {
                    showAlert("您输入的手机号不正确");
                } else if (TextUtils.isEmpty(captcha_key)) {
                    showAlert("请重新获取图形验证码");
                } else {
                    // This timestamp is later sent with changePassword, so asking for a new SMS
                    // code replaces the value the submit step uses.
                    time = System.currentTimeMillis() + "";
                    getmPresenter().sendMessage(phoneNumber, "phone_msg_reset_password", time, captcha, captcha_key);
                }
                break;
            case R.id.loginClose:
                showKeyboard(false);
                finish();
                break;
            case R.id.loginImageCaptcha:
                // A new captcha is fetched only for a valid mobile number.
                if (Tools.checkMobileNumber(phone.getText().toString().trim())) {
                    getCaptcha();
                } else {
                    showAlert("手机号码不正确，请重新输入");
                }
                break;
            case R.id.password_show_or_hide:
                // The selected state tracks visibility. A selected icon means the text is shown,
                // so clicking it switches back to masked password input, and the other way round.
                if (passwordShowOrHide.isSelected()) {
                    passwordShowOrHide.setSelected(false);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordShowOrHide.setSelected(true);
                    newPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type resets the cursor, so it is moved back to the end of the
                // text and focus is restored.
                newPwd.setSelection(newPwd.getText().toString().length());
                newPwd.requestFocus();
                break;
            case R.id.startSend:
                phoneNumber = phone.getText().toString().trim();
                captcha = loginEditCaptchaCode.getText().toString().trim();
                messageCode = loginEditPassWord.getText().toString().trim();
                newPassword = newPwd.getText().toString().trim();
                // The checked radio button picks the validation path; rb_people is the individual
                // path.
                int checkId = loginSelectType.getCheckedRadioButtonId();
                if (checkId == R.id.rb_people) {
                    // Example: the phone is valid and the captcha is filled, but the SMS code is
                    // empty. The SMS-code alert shows and changePassword is not called.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showAlert("请输入手机号");
                    } else if (!Tools.checkMobileNumber(phoneNumber)) {
                        showAlert("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(captcha)) {
                        showAlert("请输图形验证码");
                    } else if (TextUtils.isEmpty(messageCode)) {
                        showAlert("请输短信验证码");
                    } else if (TextUtils.isEmpty(time)) {
                        showAlert("请重新获取短信验证码");
                    } else if (TextUtils.isEmpty(newPassword)) {
                        showAlert("请设置新密码");
                    } else if (!Tools.checkPwd(newPassword)) {
                        // A rule failure here shows as a short toast rather than an alert.
                        getvDelegate().toastShort("您的新密码不符合规则，请重新输入");
                    } else {
                        getmPresenter().changePassword(phoneNumber, time, messageCode, newPassword);
                    }
                } else {
                    // This path also requires organizatiName and does not check time. Once its
                    // checks pass, it ends in the same changePassword call as the individual path.
                    if (TextUtils.isEmpty(organizatiName)) {
                        showAlert("请输入机构名称");
                    } else if (TextUtils.isEmpty(phoneNumber)) {
                        showAlert("请输入手机号");
                    } else if (!Tools.checkMobileNumber(phoneNumber)) {
                        showAlert("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(captcha)) {
                        showAlert("请输图形验证码");
                    } else if (TextUtils.isEmpty(messageCode)) {
                        showAlert("请输短信验证码");
                    } else if (TextUtils.isEmpty(newPassword)) {
                        showAlert("请设置新密码");
                    } else if (Tools.checkPwd(newPassword)) {
                        HashMap<String, String> parma = new HashMap<>();
                        parma.put("username", organizatiName);
                        parma.put("mobile", phoneNumber);
                        parma.put("smscode", messageCode);
                        parma.put("pwd", Tools.md5Password(newPassword));
                        getmPresenter().changePassword(phoneNumber, time, messageCode, newPassword);
                    } else {
                        getvDelegate().toastShort("您的新密码不符合规则，请重新输入");
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Countdown shown on SendMessage: 60000 ms in total, ticking every 1000 ms. Only
        // StartTiming starts it.
        downTimerUtils = new CountDownTimerUtils(SendMessage, 60000, 1000);

        type = getIntent().getIntExtra("type", -1);

        XLog.e("获取到的type" + type);

        if (type == 0) {//个人忘记密码
            rb_people.setText("使用验证码找回密码");
        } else {
            rb_people.setText("使用验证码修改密码");

            // In change mode a stored mobile number is filled in and locked. With no user info, or
            // an empty number, the field stays editable.
            if (getUserInfo() != null) {
                if (getUserInfo().getMobile() != null && !getUserInfo().getMobile().equals("")) {
                    phone.setEnabled(false);
                    phone.setText(getUserInfo().getMobile());
                } else {
                    phone.setEnabled(true);
                }
            } else {
                phone.setEnabled(true);
            }
            // In change mode the send button is enabled and a captcha fetched right away. In type
            // 0 that happens only once the text watcher sees a valid number.
            SendMessage.setEnabled(true);
            SendMessage.setTextColor(Color.WHITE);
            getCaptcha();
        }

        initOnclickListener();

    }

    private void initOnclickListener() {

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                XLog.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-checks the number. A valid result enables the button in white and
                // loads a new captcha, which replaces captcha_key and clears the typed captcha. An
                // invalid result greys the button and hides the image.
                SendMessage.setEnabled(Tools.checkMobileNumber(editable.toString()));
                SendMessage.setTextColor(Tools.checkMobileNumber(editable.toString()) ? Color.WHITE : Color.parseColor("#999999"));

                if (Tools.checkMobileNumber(editable.toString())) {
                    getCaptcha();
                } else {
                    loginImageCaptcha.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts the countdown created in initData; calling it before initData fails because
     * downTimerUtils is still null.
     */
    public void StartTiming() {
        downTimerUtils.start();
    }

    @Override
    public ForgetPasswordPresent getmPresenter() {
        // Returns a new presenter bound to this activity on each call, so every request goes
        // through its own instance.
        return new ForgetPasswordPresent(this);
    }

    /**
     * Opens the screen with request code REQUEST_AFTER_PASSWORD; showSuccess answers with
     * RESULT_PASSWORD_SUCCESS.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity)
                .to(ForgetPasswordActivity.class)
                .putInt("type", type)
                .requestCode(MyConstant.REQUEST_AFTER_PASSWORD)
                .launch();
    }

    /**
     * Shows a captcha decoded from base64 and adopts the supplied key, so the SMS request pairs
     * the typed text with this image.
     */
    public void showCaptcha(String base64String, String key) {
        loginImageCaptcha.setVisibility(View.VISIBLE);
        loginImageCaptcha.setImageBitmap(Tools.stringToBitmap(base64String));
        captcha_key = key;
    }

    public void getCaptcha() {
        // The current millisecond timestamp becomes the key and is appended to the captcha URL.
        // With key K the image comes from the API base plus "sys/code/K", and the later SMS
        // request sends the same K.
        captcha_key = System.currentTimeMillis() + "";

        Glide
                .with(loginImageCaptcha.getContext())
                .load(Api.getApiBaseUrl() + "sys/code/" + captcha_key)
                .into(loginImageCaptcha);

        loginImageCaptcha.setVisibility(View.VISIBLE);
        // Typed text belonged to the previous image, so it is cleared.
        loginEditCaptchaCode.setText("");
    }

    /**
     * Same check-then-fetch as clicking the captcha image, callable from outside the click
     * handler.
     */
    public void AgainGetCaptcha() {
        if (Tools.checkMobileNumber(phone.getText().toString().trim())) {
            getCaptcha();
        } else {
            showAlert("手机号码不正确，请重新输入");
        }

    }

    /**
     * Clears the stored user info and token and resets both password-level flags, so the app
     * treats the user as logged out. It then broadcasts a ReloadEvent.
     */
    public void showSuccess() {
        showAlert("修改成功,请重新登录");
        AppSetting.Initial(this).setStringPreferences("USER_INFO", "");
        AppSetting.Initial(this).setStringPreferences("TOKEN", "");
        AppSetting.Initial(context).setBooleanPreferences("firstPwdLevel", false);
        AppSetting.Initial(this).setBooleanPreferences("pwdLevel", false);
        EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));

        // The 2000 ms delay leaves the alert visible before the result is set and the screen
        // finishes. The Handler was created with the activity, so the Runnable runs on that
        // thread's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(MyConstant.RESULT_PASSWORD_SUCCESS);
                finish();
            }
        }, 2000);

    }
}
