// Plain stand-in for the ByteDance content (DP) SDK: start reports success (a test may set otherwise), and its widgets are placeholder pages.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public final class DPSdk {
    private static boolean started;

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDramaHome(DPWidgetDramaHomeParams params) {
            return widget("短剧");
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return widget("小视频");
        }
    };

    private static boolean startResult = true;
    private static long startDelay;

    public static boolean isStartSuccess() {
        return started;
    }

    /** Only a test calls this: whether the next starts succeed, and how many ms after start they report. */
    public static void setStartForTest(boolean success, long delayMillis) {
        startResult = success;
        startDelay = delayMillis;
    }

    /** Reports the result on the main thread. */
    public static void start(final StartListener listener) {
        // This stub initializes nothing and only posts the stored result to the main looper after
        // startDelay ms. In the SDK, start reports only after its own setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                started = startResult;
                listener.onStartComplete(startResult, startResult ? "success" : "failed");
            }
        }, startDelay);
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /**
     * A widget here is a fragment showing a fixed label, unlike the SDK's widgets, which load
     * content.
     */
    private static IDPWidget widget(String text) {
        final DPPlaceholderFragment fragment = DPPlaceholderFragment.newInstance(text);
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }
        };
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg);
    }
}
