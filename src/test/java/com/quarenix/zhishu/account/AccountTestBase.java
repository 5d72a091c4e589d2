/*
 * Adds account-screen steps to AppTestBase that read what StubServer recorded: the captcha code it
 * made for a screen's key and the last SMS code it sent to a phone. tapGuarded waits out Tools'
 * one-second click guard before tapping.
 */
package com.quarenix.zhishu.account;

import android.app.Activity;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.app.kit.Tools;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** What a user does on the account screens: type, tap, read the captcha image and the SMS. */
abstract class AccountTestBase extends AppTestBase {

    /** A tap on a button that Tools.isFastClick guards: the user waits a second after the last one. */
    static void tapGuarded(Activity screen, int id) {
        long last = ReflectionHelpers.getStaticField(Tools.class, "lastClickTime");
        // Also passes when the stored time is in the future, as it is after AppTestBase resets it
        // before each test.
        waitUntil("a pause between taps", () -> System.currentTimeMillis() - last >= 1000 || last > System.currentTimeMillis());
        tap(screen, id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the code drawn on the captcha image that the screen loaded from the server. */
    static void typeCaptcha(Activity screen, int field) {
        // Reads the screen's private captcha_key field by reflection; the server holds a code for
        // it only once the screen's image request has reached it.
        String key = ReflectionHelpers.getField(screen, "captcha_key");
        waitUntil("captcha image " + key, () -> StubServer.captchaCode(key) != null);
        type(screen, field, StubServer.captchaCode(key));
    }

    /** Taps send and types the code that the server's SMS brought. */
    static void receiveSms(Activity screen, int send, String phone, int field) {
        tap(screen, send);
        // The send reply must be back before the server's last code for the phone is read.
        waitToast("发送成功");
        type(screen, field, StubServer.lastSmsCode(phone));
    }
}
