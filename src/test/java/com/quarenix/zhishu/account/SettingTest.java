/*
 * Exercises the settings screen against the live API: logging out from the mine tab, asking for
 * account deletion, and clearing the cache. Logout is checked on screen, in App's stored user
 * info, and on the server, which must come to answer 401 for the old token. The deletion test
 * reads the raw user-info response over a plain OkHttpClient until a deleteRequestTime field
 * appears in it.
 */
package com.quarenix.zhishu.account;

import android.app.Dialog;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AccountTestBase {

    @Test
    public void logoutFromMineTab() {
        login();
        // The token is kept before logout so that the last check can ask the server about this
        // exact session.
        String token = token();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView signDays = main.findViewById(R.id.tv_already_sign);
        // Waiting for the signed-in sign text first makes sure the tab has loaded for the user, so
        // the later logged-out text proves it reloaded.
        waitUntil("the sign tab of the user", () -> signDays.getText().toString().startsWith("您已经连续签到"));
        tap(main, R.id.tv_mine_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        tap(setting, R.id.tv_setting_loginout);
        assertTrue(setting.isFinishing());
        assertNull(App.getUserInfo());
        waitUntil("the sign tab reloads", () -> signDays.getText().toString().equals("登陆后查看签到天数"));
        // The session's end is polled instead of asserted once, because the server may not have
        // ended it yet when the screen finishes.
        waitUntil("the server ends the session", () -> Api.getApiService().getUserInfo(token).blockingFirst().getCode() == 401);
    }

    @Test
    public void deleteAccountRequest() throws IOException {
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapGuarded(setting, R.id.tv_setting_delete);
        waitUntil("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text_info)).getText().toString().startsWith("注销账户后"));
        // The toast is checked at once, while the server record is polled below.
        dialog.findViewById(R.id.dialog_agree).performClick();
        assertEquals("你的请求已发出，系统将尽快为您处理注销事宜", toast());
        Request info = new Request.Builder().url(Api.getApiBaseUrl() + "user/info").header("token", token()).build();
        OkHttpClient http = new OkHttpClient();
        waitUntil("the request reaches the server", () -> {
            try {
                // The body is read as text; an IOException is wrapped in a RuntimeException
                // because the lambda cannot throw a checked exception.
                return http.newCall(info).execute().body().string().contains("deleteRequestTime");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void clearCache() throws IOException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 4096-byte file in the cache directory; the test only checks that this file is gone,
        // and it needs no login first.
        File cached = new File(setting.getCacheDir(), "image.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        tap(setting, R.id.tv_setting_cleancache);
        assertEquals("清除成功", toast());
        assertFalse(cached.exists());
    }
}
