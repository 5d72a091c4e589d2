/*
 * Gson reply covering several calls at once: each call fills its own field and the rest stay null,
 * so a reader uses the getter that matches the request.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply. data is filled by checkValue; token by register and login, orderId by submit,
 * url by upload.
 */
public class BaseResults extends BaseModel {

    /**
     * Boxed, so a missing code is null, and comparing it with an int literal would throw.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("token")
    private String token;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("url")
    private String url;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A single pair; both parts are strings, so a numeric value must be parsed by the reader.
     */
    public static class DataDTO {

        @SerializedName("paramKey")
        private String paramKey;
        @SerializedName("paramValue")
        private String paramValue;

        public String getParamKey() {
            return paramKey;
        }

        public String getParamValue() {
            return paramValue;
        }
    }
}
