package com.quarenix.zhishu;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.net.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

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
        lastClick.set(null, Long.MAX_VALUE);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StubServer.start(8686);
    }

    /** Runs what the last tap posted first: ButterKnife ignores every click until its static re-enable has run. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds: the server's replies come back on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in through the app's Api and stores what the login screen stores. */
    protected static void login() {
        BaseResults result = Api.getApiService().login(PHONE, PASSWORD).blockingFirst();
        AppSetting.Initial(App.getContext()).setStringPreferences("TOKEN", result.getToken());
        Object user = Api.getApiService().getUserInfo(result.getToken()).blockingFirst().getData();
        AppSetting.Initial(App.getContext()).setStringPreferences("USER_INFO", new Gson().toJson(user));
    }

    /** A call that no screen makes: the payment gateway's or the merchant's side of the server. */
    protected static String serverCall(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(Api.getApiBaseUrl() + path).post(body.build()).build();
        try (Response response = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                .newCall(request).execute()) {
            return response.body().string();
        }
    }
}
