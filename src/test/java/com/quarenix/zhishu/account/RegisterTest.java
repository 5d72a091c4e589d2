/*
 * Drives registration under Robolectric against the live API. One test walks from the login screen
 * into registration, fills every field, and checks that the stored token is accepted by the
 * server. It then checks that the new phone and password log in after the screen returns to
 * password login. The other test taps register with one more field filled each time, which fixes
 * the order in which the screen validates its input. That test never registers, since it ends on
 * an SMS code that does not match.
 */
package com.quarenix.zhishu.account;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;
import com.quarenix.zhishu.app.ui.main.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AccountTestBase {
    /**
     * Eleven digits, the length the mobile check accepts; the second test types the first ten of
     * them to reach the wrong-format toast.
     */
    private static final String NEW_PHONE = "13612345678";

    @Test
    public void registerFromLoginScreen() {
        LoginBActivity login = Robolectric.buildActivity(LoginBActivity.class).setup().get();
        tap(login, R.id.loginBySms);
        tap(login, R.id.loginRegister);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.registerEditPhone, NEW_PHONE);
        typeCaptcha(register, R.id.loginEditCaptchaCode);
        receiveSms(register, R.id.registerSendMessage, NEW_PHONE, R.id.registerEditCode);
        type(register, R.id.regEditPassWord, "abc123");
        // The assertion compares the whole input type with the visible-password variation, so
        // after the toggle the field must hold exactly that value and no class bits besides it.
        tap(register, R.id.password_show_or_hide);
        assertEquals("the password shown", InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) register.findViewById(R.id.regEditPassWord)).getInputType());
        ((CheckBox) register.findViewById(R.id.registerAgreement)).setChecked(true);
        // The agreement box above is set directly instead of tapped, so this tap is not stopped by
        // the agreement check.
        tapGuarded(register, R.id.registerToRegister);
        waitToast("注册成功,请登录");
        // Code 0 from the user-info call made with token() shows that registering left a token the
        // server accepts.
        assertEquals(0, Api.getApiService().getUserInfo(token()).blockingFirst().getCode().intValue());

        // Cancelling the dialog shown after success must finish the register screen and bring back
        // login, already switched to password login for the new account.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(register.isFinishing());
        back(register, login);
        assertTrue(((RadioButton) login.findViewById(R.id.loginByPwd)).isChecked());
        // The password chosen above logs in straight through the API, without any screen.
        assertEquals(0, Api.getApiService().login(NEW_PHONE, "abc123").blockingFirst().getCode().intValue());
    }

    @Test
    public void registerChecksInTheScreensOrder() {
        // Each tap fills one more field, and each toast is the first rule still unmet: phone
        // present, phone format, SMS code, password, a code actually requested, and finally the
        // agreement.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.registerToRegister);
        assertEquals("请输入手机号码", toast());
        type(register, R.id.registerEditPhone, "1361234567");
        tap(register, R.id.registerToRegister);
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.registerEditPhone, NEW_PHONE);
        tap(register, R.id.registerToRegister);
        assertEquals("请输入短信验证码", toast());
        type(register, R.id.registerEditCode, "000000");
        tap(register, R.id.registerToRegister);
        assertEquals("请输入密码", toast());
        type(register, R.id.regEditPassWord, "abc123");
        tap(register, R.id.registerToRegister);
        // Every field is filled, but no code has been requested on this screen, so the typed code
        // is refused before the agreement is looked at.
        assertEquals("请重新获取短信验证码", toast());

        typeCaptcha(register, R.id.loginEditCaptchaCode);
        tap(register, R.id.registerSendMessage);
        waitToast("发送成功");
        tapGuarded(register, R.id.registerToRegister);
        // A code has now been sent, so the agreement is the next rule checked.
        assertEquals("请您先阅读并接受协议", toast());
        ((CheckBox) register.findViewById(R.id.registerAgreement)).setChecked(true);
        tapGuarded(register, R.id.registerToRegister);
        // The fixed code typed earlier does not match the code sent, so registration fails and
        // token() stays null.
        waitToast("短信验证码错误");
        assertNull(token());
    }
}
