/*
 * Gson reply whose data is one plain string rather than an object; code and msg have the same
 * shape as in the other replies.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * data is the signed order string handed to AliPay.
 */
public class AliPrePayOrderResults extends BaseModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private String data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
