/*
 * Gson target for ApiService.getUserInfo. Unlike most replies, data is the shared UserEntity type
 * rather than a nested DataDTO.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * data is kept as JSON under the USER_INFO preference.
 */
public class UserInfoResults extends BaseModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply carries no data.
     */
    @SerializedName("data")
    private UserEntity data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserEntity getData() {
        return data;
    }
}
