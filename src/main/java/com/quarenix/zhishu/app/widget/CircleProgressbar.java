/*
 * Holds only the listener type that the splash countdown reports through; the class has no fields
 * and does no drawing.
 */
package com.quarenix.zhishu.app.widget;

/**
 * Countdown ring of the splash screen. Only its progress listener is used.
 */
public class CircleProgressbar {

    /**
     * Reports the countdown: what identifies the countdown, progress runs from 0 to 100.
     */
    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
