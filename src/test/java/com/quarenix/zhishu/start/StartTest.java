/*
 * Drives the app's first screens under Robolectric: the consent dialog on the welcome screen, the
 * launch ad and the jump to the tab screen, the version check with its download and installer, the
 * tab bar with its double back press, and a delayed content SDK start. Tests read state through
 * the preferences in prefs(), through log lines and through the main looper, which they idle or
 * advance by set times so posted work runs. The @Before reset of the ad holder's static flag runs
 * before any activity is built, so each test checks the SDK start again.
 */
package com.quarenix.zhishu.start;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPPlaceholderFragment;
import com.bytedance.sdk.dp.DPSdk;
import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.csj.TTAdManagerHolder;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.ui.fragment.CoinFragmentBack;
import com.quarenix.zhishu.app.ui.fragment.DpsFragment;
import com.quarenix.zhishu.app.ui.fragment.HomeFragment;
import com.quarenix.zhishu.app.ui.fragment.MineFragment;
import com.quarenix.zhishu.app.ui.fragment.SignFragment;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.WelComeActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 5: the app's start, privacy consent, version check and update, launch ad, the five tabs. */
public class StartTest extends AppTestBase {
    /**
     * Tab titles in bar order; the first test of the tab screen compares the rendered bar against
     * them and the tab test walks them backwards.
     */
    private static final String[] TABS = {"首页", "小视频", "短剧", "签到", "我的"};
    /**
     * Kept as a field because the waitUntil lambda assigns it, which a local variable could not
     * take.
     */
    private Intent installer;

    /** The ad SDK starts once per process; each test here is a new process. */
    @Before
    public void newProcess() throws Exception {
        // The flag is private and static, so it is reached by reflection and written with a null
        // target.
        Field init = TTAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.set(null, false);
    }

    @Test
    public void appStartCopiesTheChannelAndStartsTheSdksOnlyAfterConsent() {
        // The app was created before the test body runs, so its channel copy and its refusal to
        // start the SDKs without consent are already in the preferences and the log.
        assertEquals("official", prefs().getStringPreferences("CHANNEL_NAME"));
        assertTrue(logged("未同意隐私政策"));
        assertFalse(adSdkStarted());

        // Storing consent and calling onCreate again repeats the app's start; this time the ad SDK
        // logs its start.
        prefs().setBooleanPreferences("YINSI", true);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(adSdkStarted());
    }

    @Test
    public void privacyLinksOpenTheServerPagesAndRefusingClosesTheApp() throws Exception {
        // setup() takes the activity through create, start and resume, after which the consent
        // dialog is the latest dialog.
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog.findViewById(R.id.text_info);
        Spanned text = (Spanned) info.getText();
        // The loop expects the first span to cover the service agreement title and the second the
        // privacy title, each inside book-title brackets.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"服务协议", "隐私政策"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // A click starts the web page activity; getNextStartedActivity takes that intent off
            // the recorded queue, so each pass sees only its own.
            links[i].onClick(info);
            Intent intent = shadowOf(welcome).getNextStartedActivity();
            // The page's WebView gets its URL from the intent; the test then fetches that same URL
            // over real HTTP and looks for the title as an h2 heading.
            DetailWebViewActivity page = Robolectric.buildActivity(DetailWebViewActivity.class, intent).setup().get();
            String url = ((WebView) page.findViewById(R.id.web_detail)).getUrl();
            assertTrue(url, get(url).contains("<h2>" + titles[i] + "</h2>"));
        }
        // Opening the links leaves the consent dialog up.
        assertTrue(dialog.isShowing());

        // Cancel must dismiss the dialog, finish the welcome screen, store no consent, start no
        // activity and leave the ad SDK off.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(welcome.isFinishing());
        assertFalse(prefs().getBooleanPreferences("YINSI"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(adSdkStarted());
    }

    @Test
    public void agreeingShowsTheLaunchAdAndReachesTheTabsWithTheTasks() {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // Agreeing is what writes the version and consent preferences checked below; a later start
        // with both stored skips the dialog, as the version test shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agree).performClick();
        assertEquals("12", prefs().getStringPreferences("version"));
        assertTrue(prefs().getBooleanPreferences("YINSI"));
        assertTrue(adSdkStarted());

        FrameLayout ad = welcome.findViewById(R.id.splash_container_half_size);
        // The ad view is added asynchronously, so the test polls until its container has a child.
        waitUntil("the launch ad", () -> ad.getChildCount() > 0);
        assertEquals("mt-splash-1001", prefs().getStringPreferences("mtsplash"));
        // While the ad shows no activity has started yet; advancing the main looper by three
        // seconds lets the timed jump to the tab screen run.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The tab screen is built from the very intent the welcome screen sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(TABS), texts(main.findViewById(R.id.tab)));
        // The task title comes from the server's task list, so this polls until the home pager has
        // rendered it.
        waitUntil("the home tab's tasks", () -> texts(main.findViewById(R.id.viewPager)).contains("下载并注册阅读App"));
    }

    @Test
    public void laterStartsCheckTheVersionAndInstallANewerOne() throws Exception {
        // With a stored version and consent the welcome screen shows no consent dialog, which the
        // null check after the ad confirms.
        prefs().setStringPreferences("version", "12");
        prefs().setBooleanPreferences("YINSI", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelComeActivity current = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        FrameLayout ad = current.findViewById(R.id.splash_container_half_size);
        waitUntil("the launch ad", () -> ad.getChildCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());

        // The server now offers version code 13, above the stored 12, with isForce "1"; a second
        // welcome start runs the check again and shows the update dialog.
        serverCall("admin/version/release", "versionCode", "13", "updateContent", "修复已知问题", "isForce", "1");
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        // The details block of the update dialog is expected visible for this release.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.details_dialog_ll).getVisibility());
        Button update = dialog.findViewById(R.id.update_now);
        update.performClick();
        // the host's network is mobile data: the app asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the installer", () -> (installer = shadowOf(welcome).getNextStartedActivity()) != null);
        // Once the download is done the same button carries the install label.
        assertEquals("立即安装", update.getText().toString());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI from the app's FileProvider, not a file path, together
        // with the APK MIME type.
        assertEquals("com.quarenix.zhishu.fileProvider", installer.getData().getAuthority());
        // left open: closing a ParcelFileDescriptor under Robolectric needs java.io opened to it on JDK 17
        InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(installer.getData());
        // The file holds exactly the body the server sent for the download.
        assertEquals("APK zhishu-13.apk", Okio.buffer(Okio.source(apk)).readUtf8());
    }

    @Test
    public void tabsOpenTheirPagesAndADoubleBackPressExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab view's first child is the row that holds one view per tab.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The second tab depends on whether the content SDK started: its placeholder fragment if
        // so, the coin page otherwise.
        Class<?>[] pages = {HomeFragment.class, DPSdk.isStartSuccess() ? DPPlaceholderFragment.class : CoinFragmentBack.class,
                DpsFragment.class, SignFragment.class, MineFragment.class};
        // Walking from the last tab down makes every click move the pager, since it starts on tab
        // 0; the tag pattern is the one FragmentPagerAdapter gives its pages.
        for (int i = TABS.length - 1; i >= 0; i--) {
            assertEquals(TABS[i], texts(bar.getChildAt(i)).get(0));
            bar.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getClass());
        }

        // System.exit would end the test JVM, so a security manager that allows everything else
        // turns exit into a SecurityException carrying the status; the finally block puts back the
        // host's manager.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first back press only shows the toast; a second press calls exit with status 0,
            // and the activity is already finishing when that happens.
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            try {
                back(main);
                fail("the app did not exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(host);
        }
    }

    /** Job 29: the content SDK reports its start after the tabs are built; 短剧 then shows its widget, unless the start failed. */
    @Test
    public void aLateStartOfTheContentSdkFillsTheDramaTab() throws Exception {
        // started is reset each pass so the welcome screen runs the SDK start again;
        // setStartForTest sets the outcome and a 10000 delay, and the finally block restores an
        // immediate success for later tests.
        Field started = DPSdk.class.getDeclaredField("started");
        started.setAccessible(true);
        prefs().setStringPreferences("version", "12");
        prefs().setBooleanPreferences("YINSI", true);
        try {
            // Failure runs first, then success, each through a fresh welcome and tab screen.
            for (boolean success : new boolean[]{false, true}) {
                started.set(null, false);
                DPSdk.setStartForTest(success, 10000);
                WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
                FrameLayout ad = welcome.findViewById(R.id.splash_container_half_size);
                waitUntil("the launch ad", () -> ad.getChildCount() > 0);
                shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
                MainActivity main = next(welcome, MainActivity.class);
                ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(2).performClick();
                ViewGroup container = main.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView().findViewById(R.id.fl_container);
                // Before the delayed report the tab's container is empty in both passes.
                assertEquals(0, container.getChildCount());
                // Ten seconds covers the 10000 delay set above; after it a success shows one text
                // and a failure leaves the container empty.
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
                assertEquals(success ? Arrays.asList("短剧") : Arrays.asList(), texts(container));
            }
        } finally {
            DPSdk.setStartForTest(true, 0);
        }
    }

    /**
     * Calls onKeyDown directly with a back key-down event, without going through key dispatch.
     */
    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Preferences through the app context; every read and write of preferences in these tests goes
     * through here.
     */
    private static AppSetting prefs() {
        return AppSetting.Initial(App.getContext());
    }

    private static boolean adSdkStarted() {
        // Idling first runs start work posted to the main looper, so the log check can see its
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        return logged("穿山甲 初始化成功");
    }

    /**
     * Matches the whole message exactly, under any tag or level, across every log line of the
     * test.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) return true;
        }
        return false;
    }

    /**
     * A real HTTP GET; a code other than 200 fails with the URL as message, and try-with-resources
     * closes the response after the body is read.
     */
    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }

    /**
     * Depth-first, parent before children: only shown TextViews with text count, so a hidden
     * ancestor drops everything below it; for the tab bar this yields the five titles in bar
     * order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
