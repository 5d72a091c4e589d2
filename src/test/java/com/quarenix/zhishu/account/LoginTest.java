/*
 * Drives LoginBActivity the ways users reach it: by password from the sign button on MainActivity,
 * by SMS code from the mine tab, and through each refusal in order. Success is checked by the
 * login screen finishing, App.getUserInfo holding the seeded user, and the tab that opened the
 * login updating.
 */
package com.quarenix.zhishu.account;

import android.widget.CheckBox;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;
import com.quarenix.zhishu.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoginTest extends AccountTestBase {

    @Test
    public void loginByPasswordFromSignTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept from the main screen so the test can watch it change after the login screen closes.
        TextView signDays = main.findViewById(R.id.tv_already_sign);
        assertEquals("登陆后查看签到天数", signDays.getText().toString());
        tap(main, R.id.btn_sign);
        LoginBActivity login = next(main, LoginBActivity.class);
        type(login, R.id.loginEditUserName, PHONE);
        type(login, R.id.loginEditPassWord, PASSWORD);
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        tapGuarded(login, R.id.loginStartLogin);
        waitUntil("login", login::isFinishing);
        assertEquals(PHONE, App.getUserInfo().getMobile());
        // Main reloads its sign count once login finishes, and the text then starts with the
        // signed-in wording instead of the prompt above.
        waitUntil("the sign tab reloads", () -> signDays.getText().toString().startsWith("您已经连续签到"));
    }

    @Test
    public void loginBySmsFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ll_mine_user);
        LoginBActivity login = next(main, LoginBActivity.class);
        // Switches the same screen to SMS mode, in which the password field takes the SMS code.
        tap(login, R.id.loginBySms);
        type(login, R.id.loginEditUserName, PHONE);
        typeCaptcha(login, R.id.loginEditCaptchaCode);
        receiveSms(login, R.id.loginSendMessage, PHONE, R.id.loginEditPassWord);
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        tapGuarded(login, R.id.loginStartLogin);
        waitUntil("login", login::isFinishing);
        assertEquals("知书用户", App.getUserInfo().getUsername());
    }

    @Test
    public void loginChecks() {
        LoginBActivity login = Robolectric.buildActivity(LoginBActivity.class).setup().get();
        tap(login, R.id.loginStartLogin);
        assertEquals("请输入手机号", toast());
        // Ten digits, one short, which gets past the empty check to the format check.
        type(login, R.id.loginEditUserName, "1380013800");
        tap(login, R.id.loginStartLogin);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.loginEditUserName, PHONE);
        type(login, R.id.loginEditPassWord, "654321");
        tap(login, R.id.loginStartLogin);
        // With a well-formed phone and a password typed, the unchecked agreement is the next
        // refusal.
        assertEquals("请您先阅读并接受协议", toast());
        ((CheckBox) login.findViewById(R.id.loginAgreement)).setChecked(true);
        // The first request that reaches the server, so its answer is a toast that has to be
        // awaited; the wrong password leaves no user stored.
        tapGuarded(login, R.id.loginStartLogin);
        waitToast("手机号或密码错误");
        assertNull(App.getUserInfo());
    }
}
