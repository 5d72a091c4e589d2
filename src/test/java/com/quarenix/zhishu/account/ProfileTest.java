/*
 * Tests EditInfoActivity and AuthenticationActivity against StubServer: what the profile shows for
 * the seeded user, how new users set a nickname that then locks, how a refused save keeps the
 * screen open, and the real-name checks. Users are logged in or registered through the Api, the
 * screens are opened from MainActivity's mine tab or built directly, and results are checked on
 * screen and by fetching the user from the server again.
 */
package com.quarenix.zhishu.account;

import android.app.Activity;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.UserEntity;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.AuthenticationActivity;
import com.quarenix.zhishu.app.ui.main.EditInfoActivity;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.widget.TextViewWithPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTestBase {

    private static String status(Activity screen, int id) {
        // Reads the raw status string of a TextViewWithPoint row, as it was set.
        return ((TextViewWithPoint) screen.findViewById(id)).getStatusText();
    }

    @Test
    public void profileFromMineTab() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ll_mine_user);
        EditInfoActivity profile = next(main, EditInfoActivity.class);
        // The profile fills in only after its user request returns, so the phone field is awaited
        // before any other check.
        waitUntil("the user from the server", () -> text(profile, R.id.userEditPhone).equals(PHONE));
        assertEquals("知书用户", text(profile, R.id.userEditNickName));
        // The seeded user already has a nickname, so the field is locked.
        assertFalse(profile.findViewById(R.id.userEditNickName).isEnabled());
        assertEquals("实名认证后将同步性别", status(profile, R.id.userEditSex));
        assertEquals("未认证", status(profile, R.id.userEditAuth));
    }

    /** A user registered with the server's captcha and SMS codes, then logged in: it has no nickname yet. */
    private static void newUser(String phone) throws IOException {
        // nanoTime gives each call its own captcha key, so several registrations in one test do
        // not share a code.
        String key = String.valueOf(System.nanoTime());
        // Fetching the captcha image is what makes the server create a code for the key; the image
        // itself is discarded.
        new OkHttpClient().newCall(new Request.Builder().url(Api.getApiBaseUrl() + "sys/code/" + key).build()).execute().close();
        // Sends the captcha code the server made for this key, then registers with the SMS code
        // that request produced.
        Api.getApiService().sendCode(phone, "phone_msg_register", key, StubServer.captchaCode(key), key).blockingFirst();
        Api.getApiService().register(phone, PASSWORD, key, StubServer.lastSmsCode(phone)).blockingFirst();
        login(phone, PASSWORD);
    }

    @Test
    public void newUsersSaveTheirNicknamesOnLeaving() throws IOException {
        // Two users in turn, so each nickname must be saved under its own account and not carried
        // over from the user before.
        String[][] users = {{"13611110001", "晨风"}, {"13611110002", "暮雨"}};
        for (String[] user : users) {
            newUser(user[0]);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            tap(main, R.id.ll_mine_user);
            EditInfoActivity profile = next(main, EditInfoActivity.class);
            waitUntil("the user from the server", () -> text(profile, R.id.userEditPhone).equals(user[0]));
            // Leaving with an empty nickname is refused with a toast and the screen stays.
            tap(profile, R.id.tv_back);
            assertEquals("昵称不能为空", toast());
            type(profile, R.id.userEditNickName, user[1]);
            tap(profile, R.id.tv_back);
            waitUntil("saved", profile::isFinishing);
            assertEquals(user[1], Api.getApiService().getUserInfo(token()).blockingFirst().getData().getUsername());
            // Pausing and resuming the main screen is what makes it read the user again for the
            // mine tab.
            controller.pause().resume();
            assertEquals(user[1], text(main, R.id.tv_mine_name));

            // A fresh profile screen must show the saved nickname and keep it locked.
            EditInfoActivity reopened = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
            waitUntil("the saved nickname", () -> text(reopened, R.id.userEditNickName).equals(user[1]));
            assertFalse(reopened.findViewById(R.id.userEditNickName).isEnabled());
        }

        // a save that the server refuses shows its message and stays
        newUser("13611110003");
        EditInfoActivity profile = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        waitUntil("the user from the server", () -> text(profile, R.id.userEditPhone).equals("13611110003"));
        // Ends the session on the server while the app still holds the token, so the next save is
        // refused.
        Api.getApiService().logout(token()).blockingFirst();
        type(profile, R.id.userEditNickName, "晨风");
        tap(profile, R.id.tv_back);
        waitToast("登录已失效，请重新登录");
        assertFalse(profile.isFinishing());
    }

    @Test
    public void realNameFromProfile() {
        login();
        EditInfoActivity profile = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        waitUntil("the user from the server", () -> text(profile, R.id.userEditPhone).equals(PHONE));
        tap(profile, R.id.userEditAuth);
        AuthenticationActivity auth = next(profile, AuthenticationActivity.class);
        type(auth, R.id.userEditRealName, "张三");
        type(auth, R.id.userEditCardId, "44030419851203001X");
        tapGuarded(auth, R.id.tv_mine_auth);
        waitUntil("verified", auth::isFinishing);
        // The result code the profile gets back from a successful check; the test pins its value.
        assertEquals(105, shadowOf(auth).getResultCode());
        back(auth, profile);
        // The returned result alone updates the auth row and finishes the profile.
        assertEquals("已认证", status(profile, R.id.userEditAuth));
        assertTrue(profile.isFinishing());
        UserEntity user = Api.getApiService().getUserInfo(token()).blockingFirst().getData();
        // The server now holds 1 as the real-name status and 0 as the sex.
        assertEquals(1, user.getRealStatus().intValue());
        assertEquals(0, user.getSex().intValue());
    }

    @Test
    public void realNameChecks() {
        login();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        tap(auth, R.id.tv_mine_auth);
        assertEquals("请输入真实姓名！", toast());
        type(auth, R.id.userEditRealName, "张三");
        tap(auth, R.id.tv_mine_auth);
        assertEquals("请输入身份证号码！", toast());
        type(auth, R.id.userEditCardId, "440304198513030011");
        // The screen checks the number as it is typed: the first value leaves the submit button
        // disabled and the second, differing in two digits, enables it.
        assertFalse(auth.findViewById(R.id.tv_mine_auth).isEnabled());
        type(auth, R.id.userEditCardId, "440304198512030011");
        assertTrue(auth.findViewById(R.id.tv_mine_auth).isEnabled());
        tapGuarded(auth, R.id.tv_mine_auth);
        // The server still refuses this number; the screen then clears the field and stays open.
        waitToast("身份证号码不正确");
        assertEquals("", text(auth, R.id.userEditCardId));
        assertFalse(auth.isFinishing());
    }
}
