/*
 * Covers changing a password in ForgetPasswordActivity, both when opened from the login screen and
 * from the profile, along with its input checks. Each flow fills the phone, the captcha and the
 * SMS code from StubServer, types a new password and submits. The outcome is then checked against
 * the server itself by logging in through the Api with the new and the old password.
 */
package com.quarenix.zhishu.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.EditInfoActivity;
import com.quarenix.zhishu.app.ui.main.ForgetPasswordActivity;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTestBase {

    private static int loginCode(String password) {
        // Logs in directly through the Api and returns only the reply code; the tests expect 0 for
        // the password in force and 1 for one that was replaced.
        return Api.getApiService().login(PHONE, password).blockingFirst().getCode();
    }

    @Test
    public void resetForgottenPasswordFromLogin() {
        LoginBActivity login = Robolectric.buildActivity(LoginBActivity.class).setup().get();
        tap(login, R.id.loginForgetPwd);
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);
        // The forgotten-password mode is told apart by the heading text of rb_people.
        assertEquals("使用验证码找回密码", ((TextView) reset.findViewById(R.id.rb_people)).getText().toString());
        type(reset, R.id.phone, PHONE);
        typeCaptcha(reset, R.id.loginEditCaptchaCode);
        receiveSms(reset, R.id.SendMessage, PHONE, R.id.loginEditPassWord);
        type(reset, R.id.new_pwd, "abc1234");
        tap(reset, R.id.startSend);
        waitToast("修改成功,请重新登录");
        // The screen finishes only after a delay, so two seconds of simulated time run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(reset.isFinishing());
        // The result code the login screen gets back; the test pins its value.
        assertEquals(111, shadowOf(reset).getResultCode());
        assertEquals(0, loginCode("abc1234"));
        assertEquals(1, loginCode(PASSWORD));
    }

    @Test
    public void changePasswordFromProfile() {
        login();
        EditInfoActivity profile = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        tap(profile, R.id.userEditPasswd);
        ForgetPasswordActivity change = next(profile, ForgetPasswordActivity.class);
        TextView phone = change.findViewById(R.id.phone);
        assertEquals(PHONE, phone.getText().toString());
        // Opened from the profile, the phone comes from the logged-in user and cannot be edited.
        assertFalse(phone.isEnabled());
        typeCaptcha(change, R.id.loginEditCaptchaCode);
        receiveSms(change, R.id.SendMessage, PHONE, R.id.loginEditPassWord);
        type(change, R.id.new_pwd, "abc1234");
        tap(change, R.id.startSend);
        waitToast("修改成功,请重新登录");
        // A successful change clears the stored user at once, before the screen closes.
        assertNull(App.getUserInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Delivering the result makes the profile finish as well.
        back(change, profile);
        assertTrue(profile.isFinishing());
        assertEquals(0, loginCode("abc1234"));
    }

    @Test
    public void passwordChecks() {
        // Built directly, with no caller, and with the type extra set to 0.
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        tap(reset, R.id.startSend);
        assertEquals("请输入手机号", toast());
        type(reset, R.id.phone, "1380013800");
        tap(reset, R.id.startSend);
        assertEquals("请输入正确的手机号", toast());
        type(reset, R.id.phone, PHONE);
        typeCaptcha(reset, R.id.loginEditCaptchaCode);
        receiveSms(reset, R.id.SendMessage, PHONE, R.id.loginEditPassWord);
        // A password the screen's rule refuses; the old password still logging in afterwards shows
        // nothing was changed.
        type(reset, R.id.new_pwd, "123456");
        tap(reset, R.id.startSend);
        assertEquals("您的新密码不符合规则，请重新输入", toast());
        assertEquals(0, loginCode(PASSWORD));
    }
}
