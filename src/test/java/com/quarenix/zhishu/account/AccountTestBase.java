package com.quarenix.zhishu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens: type, tap, read the captcha image and the SMS. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * ButterKnife's click debouncer re-enables itself in a posted task; a test that ended before
     * that task ran leaves it off, which a user's next tap a moment later would not meet.
     */
    static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        screen.findViewById(id).performClick();
    }

    /** A tap on a button that Tools.isFastClick guards: the user waits a second after the last one. */
    static void tapGuarded(Activity screen, int id) {
        long last = ReflectionHelpers.getStaticField(Tools.class, "lastClickTime");
        waitUntil("a pause between taps", () -> System.currentTimeMillis() - last >= 1000 || last > System.currentTimeMillis());
        tap(screen, id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** Types the code drawn on the captcha image that the screen loaded from the server. */
    static void typeCaptcha(Activity screen, int field) {
        String key = ReflectionHelpers.getField(screen, "captcha_key");
        waitUntil("captcha image " + key, () -> StubServer.captchaCode(key) != null);
        type(screen, field, StubServer.captchaCode(key));
    }

    /** Taps send and types the code that the server's SMS brought. */
    static void receiveSms(Activity screen, int send, String phone, int field) {
        tap(screen, send);
        waitToast("发送成功");
        type(screen, field, StubServer.lastSmsCode(phone));
    }

    /** Builds the activity that the screen started last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String token() {
        return AppSetting.Initial(App.getContext()).getStringPreferences("TOKEN");
    }
}
