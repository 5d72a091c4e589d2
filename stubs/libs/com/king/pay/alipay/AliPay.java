// Plain stand-in for com.king.pay AliPay: it answers unpaid, unless a test's own call to setPayResultForTest(true) makes it answer paid.
package com.king.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPay {
    private static boolean paidForTest;
    private OnPayListener listener;

    public AliPay(Activity activity) {
    }

    /** For tests only: nothing in the app may call it. */
    public static void setPayResultForTest(boolean paid) {
        paidForTest = paid;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, as the real SDK does after its cashier closes. */
    public void sendReq(String orderInfo) {
        // Ignores orderInfo and opens no cashier, unlike the real AliPay, which hands the signed
        // order to the Alipay app.
        final AliPayResult result = new AliPayResult(paidForTest);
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
        void onPayResult(AliPayResult result);
    }
}
