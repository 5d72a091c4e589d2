// Plain stand-in for the yd saas ad SDK: why an ad failed.
package com.yd.saas.config.exception;

public class YdError {
    private final String msg;

    public YdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
