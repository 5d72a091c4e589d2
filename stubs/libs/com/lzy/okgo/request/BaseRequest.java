// Replacement for com.lzy.okgo, written from the app's calls: sends a request on OkHttp and answers on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final Map<String, String> headers = new LinkedHashMap<>();
    private final String url;

    BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request build(Request.Builder builder);

    /** The body is read off the main thread; onSuccess runs on the main thread, and only for a 2xx answer. */
    public <T> void execute(final AbsCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        CLIENT.newCall(build(builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logs, so the callback never hears of the failure, unlike OkGo, which passes
                // it to the callback's onError.
                Log.e("OkGo", url, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.convertSuccess(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (IOException e) {
                    Log.e("OkGo", url, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
