// Plain stand-in for the XInstall install-attribution SDK: init and debug do nothing.
package com.xinstall;

import android.content.Context;

public class XInstall {
    public static void init(Context context) {
    }

    public static void setDebug(boolean debug) {
    }
}
