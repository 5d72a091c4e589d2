/*
 * Gson target for ApiService.querySign, holding code, msg and a boolean data.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * data is true when today's sign-in is done.
 */
public class isSignResults extends BaseModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    /**
     * Primitive, so a missing or null data reads as false, the same as not yet signed in.
     */
    @SerializedName("data")
    private boolean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
