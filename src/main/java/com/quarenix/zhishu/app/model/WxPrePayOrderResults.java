/*
 * Gson target for ApiService.getPrePayorder, holding the parameters needed to open WeChat Pay.
 * None of them is parsed or checked here.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay parameters, at the top level of the reply.
 */
public class WxPrePayOrderResults extends BaseModel {

    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * timestamp stays a string, so it is passed on exactly as received.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    @SerializedName("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
