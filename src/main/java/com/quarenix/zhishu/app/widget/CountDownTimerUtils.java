/*
 * Disables the given TextView and counts the seconds down on it on each tick, then re-enables it
 * with a resend label; the caller starts the timer.
 */
package com.quarenix.zhishu.app.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send SMS code" button: the button is disabled and shows the seconds left,
 * then is enabled again to resend.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setTextColor(Color.parseColor("#999999"));
        // Rounding instead of truncating keeps the first tick, at about 59,990 ms left, showing 60
        // rather than 59.
        mTextView.setText(Math.round(millisUntilFinished / 1000.0) + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setText("重新获取");
    }
}
