/*
 * Covers the 签到 tab and the two content tabs, starting the app through its welcome screen each
 * time so that the main screen receives the intent the app itself builds. openTab keeps the
 * ActivityController so the @After hook can pause, stop and destroy the main screen. Sign-in state
 * is seeded directly at the server, by recording watched ads, signing with a code or passing days,
 * and the tab is opened afterwards so that it loads that state. Waits poll the screen or the
 * latest toast because replies arrive asynchronously.
 */
package com.quarenix.zhishu.sign;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.LoginBActivity;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.WelComeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 to 23 (the 签到 tab) and 28, 29 (the content SDK's 小视频 and 短剧 tabs). */
public class SignTest extends AppTestBase {
    /**
     * Set by openTab; it stays null when a test opens no tab, and closeApp allows for that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Starts the app as its user does (同意 on the privacy dialog, the launch ad) and taps a tab of MainActivity. */
    private void openTab(int index) {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // Agreeing on the privacy dialog lets the welcome screen go on to start the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agree).performClick();
        // A one-slot array lets the lambda keep the started intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        waitUntil("the main screen", () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        main = controller.get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index).performClick();
        // Idling applies the tab switch so that its page has loaded before the asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Takes the tabs off EventBus, so that later tests' reload events reach only their own. */
    @After
    public void closeApp() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling after the click makes the dialogs, toasts and started activities it causes
        // visible to the asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean signedToday() {
        // isData is true when today's sign-in is recorded.
        return Api.getApiService().querySign(token()).blockingFirst().isData();
    }

    /** What the app sends when the ad SDK rewards a video: the watched ad, recorded at the server. */
    private static void recordAd() throws IOException {
        Request request = new Request.Builder().url(Api.getApiBaseUrl() + "advertiser/record/save").header("token", token())
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        // Posts an empty JSON object with the token header and closes the response without reading
        // it.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only if it is showing and holds the view, otherwise null, so a
        // closed or unrelated dialog never matches.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    @Test
    public void loggedOutShowsPlaceholdersAndEachButtonOpensLogin() {
        openTab(3);
        assertEquals("登陆后查看签到天数", text(R.id.tv_already_sign));
        assertEquals("登录后查看金币数", text(R.id.tv_already_sign_hint));
        assertEquals(View.GONE, main.findViewById(R.id.is_sign_ture1).getVisibility());
        // While logged out, each of the three buttons starts the login screen;
        // getNextStartedActivity consumes the intent, so each click is checked on its own.
        for (int button : new int[]{R.id.btn_sign, R.id.btn_sign_code, R.id.btn_sign_extra}) {
            click(button);
            assertEquals(LoginBActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signInAfterWatchingTheOwedAds() {
        login();
        openTab(3);
        waitUntil("the sign-in info and rules", () -> text(R.id.btn_sign).equals("立即签到(0/2)")
                && text(R.id.tv_sign_award_1).length() > 0 && text(R.id.tv_sign_rules).length() > 0);
        assertEquals("您已经连续签到0天", text(R.id.tv_already_sign));
        assertEquals("当前拥有：1200金币", text(R.id.tv_already_sign_hint));
        assertTrue(text(R.id.tv_sign_rules).startsWith("1. 每天观看2次激励视频后即可签到"));
        assertEquals("10金币", text(R.id.tv_sign_award_1));
        assertEquals("10金币+额外奖励", text(R.id.tv_sign_award_7));
        // owed counts down 2 then 1: each click shows how many ads remain, and agreeing counts one
        // watched ad, so the button reads 立即签到(1/2) after the first and 已签到(2/2) once the sign-in
        // completes.
        for (int owed = 2; owed > 0; owed--) {
            click(R.id.btn_sign);
            waitUntil("the ad dialog", () -> dialogWith(R.id.text_info) != null);
            Dialog dialog = dialogWith(R.id.text_info);
            assertEquals("您还需要完成" + owed + "次广告的观看！", ((TextView) dialog.findViewById(R.id.text_info)).getText().toString());
            dialog.findViewById(R.id.dialog_agree).performClick();
            String said = owed == 2 ? "签到进行中，还需要继续完成广告观看" : "签到完成";
            waitUntil(said, () -> said.equals(ShadowToast.getTextOfLatestToast()));
            String counted = (owed == 2 ? "立即签到" : "已签到") + "(" + (3 - owed) + "/2)";
            waitUntil(counted, () -> text(R.id.btn_sign).equals(counted));
        }
        waitUntil("the button disabled", () -> !main.findViewById(R.id.btn_sign).isEnabled());
        assertEquals("您已经连续签到1天", text(R.id.tv_already_sign));
        // Coins go from 1200 to 1210, the 10-coin award of the first day.
        assertEquals("当前拥有：1210金币", text(R.id.tv_already_sign_hint));
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_sign_ture1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.is_sign_ture2).getVisibility());
        assertTrue(signedToday());
    }

    @Test
    public void noAdsOwedSignsAtOnce() throws IOException {
        login();
        // Two recorded ads leave none owed, so the tap signs in at once without the ad dialog.
        recordAd();
        recordAd();
        openTab(3);
        waitUntil("the sign-in info", () -> text(R.id.tv_already_sign).equals("您已经连续签到0天"));
        click(R.id.btn_sign);
        waitUntil("签到成功", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialogWith(R.id.text_info));
        waitUntil("the button disabled", () -> text(R.id.tv_already_sign).equals("您已经连续签到1天") && !main.findViewById(R.id.btn_sign).isEnabled());
    }

    @Test
    public void cardCodeMustHaveSixteenCharacters() {
        login();
        openTab(3);
        waitUntil("the sign-in info", () -> text(R.id.btn_sign).equals("立即签到(0/2)"));
        click(R.id.btn_sign_code);
        // The dialog is looked up right after the click's idle; a 15-character code is refused
        // locally and the dialog stays open, while the 16-character one signs in and closes it.
        Dialog dialog = dialogWith(R.id.det_sign_code);
        EditText code = dialog.findViewById(R.id.det_sign_code);
        code.setText("ZS7K2M9Q4W8E1R5");
        dialog.findViewById(R.id.dialog_sign).performClick();
        assertEquals("卡密错误，请检查后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        code.setText("ZS7K2M9Q4W8E1R5T");
        dialog.findViewById(R.id.dialog_sign).performClick();
        waitUntil("兑换码签到成功", () -> "兑换码签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertTrue(signedToday());
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login();
        // Signing with a code directly at the server marks today done before the tab opens, so the
        // button shows 2/2 and is disabled.
        Api.getApiService().sign2code(token(), RequestBody.create(MediaType.parse("application/json"),
                "{\"secretId\":\"ZS8M9P5B3T4A2J1Q\"}")).blockingFirst();
        openTab(3);
        waitUntil("the button disabled", () -> text(R.id.btn_sign).equals("已签到(2/2)") && !main.findViewById(R.id.btn_sign).isEnabled());
        click(R.id.btn_sign_code);
        Dialog dialog = dialogWith(R.id.det_sign_code);
        ((EditText) dialog.findViewById(R.id.det_sign_code)).setText("ZS9P5O2I8U4Y6T1R");
        // A second code on the same day is refused by the server.
        dialog.findViewById(R.id.dialog_sign).performClick();
        waitUntil("今日已签到", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void extraRewardAfterSevenDaysInARow() throws IOException {
        login();
        // Each day records two ads and signs, and the server clock moves a day between days but
        // not after the seventh, so today is the seventh day of the streak.
        for (int day = 1; day <= 7; day++) {
            recordAd();
            recordAd();
            Api.getApiService().sign(token(), RequestBody.create(MediaType.parse("application/json"), "{}")).blockingFirst();
            if (day < 7) server.passDays(1);
        }
        openTab(3);
        waitUntil("the sign-in info", () -> text(R.id.tv_already_sign).equals("您已经连续签到7天"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_sign_ture7).getVisibility());
        assertTrue(main.findViewById(R.id.btn_sign_extra).isEnabled());
        click(R.id.btn_sign_extra);
        waitUntil("领取成功", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the reward taken", () -> text(R.id.btn_sign_extra).equals("已领取"));
        assertFalse(main.findViewById(R.id.btn_sign_extra).isEnabled());
        // The week's sign-in awards plus the extra reward bring the balance from 1200 to 1370.
        assertEquals("当前拥有：1370金币", text(R.id.tv_already_sign_hint));
    }

    @Test
    public void shortVideoTabShowsTheDrawWidget() {
        openTab(1);
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so the page
        // at position 1 is found by that tag.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        assertEquals("小视频", ((TextView) page.getView()).getText().toString());
    }

    @Test
    public void dramaTabShowsTheDramaHome() {
        openTab(2);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        // The 短剧 page hosts its content as a child fragment in fl_container.
        Fragment widget = page.getChildFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("短剧", ((TextView) widget.getView()).getText().toString());
    }
}
