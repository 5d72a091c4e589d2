/*
 * Gson reply describing the newest release: where to download it, its change notes, its integer
 * version code and whether installing it is required.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The newest version; isForce 0 means the update may be skipped.
 */
public class CheckVersionResults extends BaseModel {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * A plain string; nothing here checks that it is a valid url.
         */
        @SerializedName("downloadUrl")
        private String downloadUrl;
        @SerializedName("updateContent")
        private String updateContent;
        @SerializedName("versionCode")
        private Integer versionCode;
        /**
         * Boxed, so a reply without isForce gives null; only 0 is defined as skippable, and a null
         * must be handled before unboxing.
         */
        @SerializedName("isForce")
        private Integer isForce;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public Integer getVersionCode() {
            return versionCode;
        }

        public Integer getIsForce() {
            return isForce;
        }
    }
}
