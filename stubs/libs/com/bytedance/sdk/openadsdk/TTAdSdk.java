// Plain stand-in for the Pangle (CSJ) ad SDK entry point: init takes the config, start reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
    }

    /** Reports success on the main thread. */
    public static void start(final Callback callback) {
        // Never calls fail, whereas Pangle's start reports a failed initialisation through fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
