// Plain stand-in for com.king.pay AliPay: the result of one payment.
package com.king.pay.alipay;

public class AliPayResult {
    private final boolean success;

    AliPayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
