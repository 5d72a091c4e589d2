/*
 * Gson target for the signed-in user's profile, used as data in UserInfoResults. Parsing sets
 * every field, and only username can be changed afterwards.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, kept as JSON under USER_INFO. realStatus 1 verified; sex 0 male, 1 female;
 * integral is the coin balance.
 */
public class UserEntity {

    @SerializedName("tenancyId")
    private String tenancyId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("idCard")
    private String idCard;
    /**
     * realStatus, sex and integral are boxed, so a missing key gives null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("realStatus")
    private Integer realStatus;
    @SerializedName("sex")
    private Integer sex;
    @SerializedName("integral")
    private Integer integral;

    public String getTenancyId() {
        return tenancyId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The only setter. It applies a changed username to this object and does not persist anything
     * by itself.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public Integer getRealStatus() {
        return realStatus;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getIntegral() {
        return integral;
    }
}
