// Replacement for the MVP kit's XLog, written from the app's calls.
package com.droidlover.xdroidmvp.log;

import android.util.Log;

import java.util.Arrays;

public class XLog {
    private static final String TAG = "XLog";

    /**
     * Logs msg at error level, followed by args when there are any.
     */
    public static void e(String msg, Object... args) {
        Log.e(TAG, args.length == 0 ? msg : msg + " " + Arrays.toString(args));
    }
}
