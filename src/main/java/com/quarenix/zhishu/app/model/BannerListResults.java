/*
 * Gson reply listing home banners, each with an image url, a type, a target url and an indexId.
 * The type is boxed, so a banner without advertiserType gives null and needs a check before it is
 * unboxed into a switch or comparison.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home banners. advertiserType 0 opens advertiserUrl, 1 opens the banner body page of indexId.
 */
public class BannerListResults extends BaseModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        @SerializedName("advertiserType")
        private Integer advertiserType;
        @SerializedName("advertiserUrl")
        private String advertiserUrl;
        @SerializedName("indexId")
        private String indexId;
        @SerializedName("advertiserImageUrl")
        private String advertiserImageUrl;

        public Integer getAdvertiserType() {
            return advertiserType;
        }

        public String getAdvertiserUrl() {
            return advertiserUrl;
        }

        public String getIndexId() {
            return indexId;
        }

        public String getAdvertiserImageUrl() {
            return advertiserImageUrl;
        }
    }
}
