// Plain stand-in for ByteDance AppLog: init does nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    /**
     * Starts nothing, unlike the SDK's init.
     */
    public static void init(Context context, InitConfig config) {
    }
}
