/*
 * Gives every screen test the same harness: reset static state and a running StubServer before
 * each test, a drained looper and a stopped server after it. Its helpers drive screens as a user
 * would, tapping and typing on views, and then run the main looper until replies from other
 * threads have arrived. An activity is followed by reading the intent it started and building that
 * with Robolectric, and results are handed back by hand. Direct calls through the app's Api or
 * plain HTTP cover what no screen does, such as logging in before a test.
 */
package com.quarenix.zhishu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test with the backend stand-in on the port that the app's base URL setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected StubServer server;

    /**
     * Each test starts the app afresh: Tools' click guard forgets the previous test's last tap, and
     * FileProvider its roots, which it caches statically while each test has its own storage folders.
     */
    @Before
    public void startServer() throws Exception {
        Field lastClick = Tools.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Long.MAX_VALUE puts the last tap in the future; AccountTestBase.tapGuarded reads this
        // field and does not wait in that case.
        lastClick.set(null, Long.MAX_VALUE);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StubServer.start(8686);
    }

    /** Runs what the last tap posted first: ButterKnife ignores every click until its static re-enable has run. */
    @After
    public void stopServer() {
        // idle runs every task that is already due, including those the test's last tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds: the server's replies come back on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Ten seconds of real time before the test fails with the name of what it waited for.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Advances simulated time in 20 ms steps and sleeps as long in real time, so network
            // threads make progress while both posted and delayed tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds runs what was posted with it, so the screen is
        // settled when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in through the app's Api and stores what the login screen stores. */
    protected static void login() {
        login(PHONE, PASSWORD);
    }

    protected static void login(String phone, String password) {
        // blockingFirst waits on the test thread for the first result; the token it carries is
        // then used to fetch the user.
        BaseResults result = Api.getApiService().login(phone, password).blockingFirst();
        AppSetting.Initial(App.getContext()).setStringPreferences("TOKEN", result.getToken());
        Object user = Api.getApiService().getUserInfo(result.getToken()).blockingFirst().getData();
        // The whole user object is stored as Gson JSON next to the token.
        AppSetting.Initial(App.getContext()).setStringPreferences("USER_INFO", new Gson().toJson(user));
    }

    /** The token that the login stored. */
    protected static String token() {
        return AppSetting.Initial(App.getContext()).getStringPreferences("TOKEN");
    }

    /**
     * A tap, after the frames before it have run. ButterKnife's click debouncer re-enables itself in a
     * posted task; a test that ended before that task ran leaves it off, which a user's next tap a moment
     * later would not meet.
     */
    protected static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // performClick calls the view's click listener directly, with no touch events in between.
        screen.findViewById(id).performClick();
    }

    /**
     * setText fires the field's text watchers as typing would, in one step; the view must be an
     * EditText or the cast throws.
     */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        // Searches from the window's decor view, so any view in the activity's window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitToast(String text) {
        // Only the latest toast counts, so a later toast that replaces the awaited one makes this
        // time out.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent of the screen that the activity started, checking which one it is. */
    protected static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the activity's queue, so each started intent
        // is read once and the next call returns the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // setup runs create, start and resume with the started intent, so the new screen sees the
        // extras its caller put in.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Hands the result that a finished activity set back to the one that started it. */
    protected static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // The child's own intent tells which request of the parent this answers; the parent's
        // onActivityResult then gets the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The view under root that shows this text, or null. */
    protected static TextView find(View root, String text) {
        // Matches the whole text exactly and returns the first match in depth-first child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with this text in the topmost dialog on screen that has it (a prompt may open over another), or null. */
    protected static TextView inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog back and skips dismissed ones, so a prompt
        // opened over another is searched first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    protected static boolean dialogShows(String text) {
        return inDialog(text) != null;
    }

    /** Taps the view with this text in a dialog on screen (PromptDialog's alerts and sheets), once it shows. */
    protected static void tapDialog(String text) {
        waitUntil(text, () -> dialogShows(text));
        // inDialog runs again after the wait, so the view tapped is the one showing at that
        // moment.
        inDialog(text).performClick();
    }

    /** A call that no screen makes: the payment gateway's or the merchant's side of the server. */
    protected static String serverCall(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // form holds name and value pairs in order, so its length must be even.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(Api.getApiBaseUrl() + path).post(body.build()).build();
        // A new client with a 10 second read timeout; try-with-resources closes the response once
        // its body has been read as a string.
        try (Response response = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                .newCall(request).execute()) {
            return response.body().string();
        }
    }
}
