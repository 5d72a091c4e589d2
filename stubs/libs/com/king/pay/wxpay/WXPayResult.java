// Plain stand-in for com.king.pay WXPay: the result of one payment, with WeChat's codes (0 paid, -1 error, -2 cancelled).
package com.king.pay.wxpay;

public class WXPayResult {
    static final int SUCCESS = 0;
    static final int CANCEL = -2;
    private final int code;

    WXPayResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }
}
