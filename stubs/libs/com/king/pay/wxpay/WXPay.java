// Plain stand-in for com.king.pay WXPay: it answers "user cancelled" (-2), unless a test's own call to setPayResultForTest(true) makes it answer paid (0).
package com.king.pay.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    private static boolean paidForTest;
    private OnPayListener listener;

    public WXPay(Activity activity) {
    }

    /** For tests only: nothing in the app may call it. */
    public static void setPayResultForTest(boolean paid) {
        paidForTest = paid;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as the real SDK does after WeChat returns. */
    public void sendReq(WXPayReq req) {
        // Ignores req and never opens WeChat, unlike the real WXPay, which sends the request to
        // the WeChat app.
        final WXPayResult result = new WXPayResult(paidForTest ? WXPayResult.SUCCESS : WXPayResult.CANCEL);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayResult(result);
                }
            }
        });
    }

    public interface OnPayListener {
        void onPayResult(WXPayResult result);
    }
}
