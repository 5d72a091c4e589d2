/*
 * Keeps one static Application set by init; getApp returns null until init has been called.
 */
package com.quarenix.zhishu.app.kit;

import android.app.Application;

/**
 * Holds the Application for the kit helpers that take no Context.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
