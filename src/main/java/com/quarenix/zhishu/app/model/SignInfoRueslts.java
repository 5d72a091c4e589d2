/*
 * Gson target for the sign-in summary from ApiService.getSignInfo. It gives how many ads a sign-in
 * needs, how many have been watched, the days signed, a badge and photo, and the acquire state.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in state. acquire -2..6: -1 the extra reward was taken, 0 a full cycle, 1..6 days signed in the cycle.
 */
public class SignInfoRueslts extends BaseModel {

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
         * The needed count is boxed and the watched count is primitive. Check the needed count for
         * null before comparing, because unboxing a missing signNeedAdvertiserCount throws
         * NullPointerException.
         */
        @SerializedName("signNeedAdvertiserCount")
        private Integer signNeedAdvertiserCount;
        @SerializedName("alreadyWatchAdvertiserCount")
        private int alreadyWatchAdvertiserCount;
        @SerializedName("signDay")
        private int signDay;
        @SerializedName("badge")
        private Integer badge;
        @SerializedName("photo")
        private String photo;
        /**
         * Primitive, so a missing value reads as 0, which the scale treats as a full cycle rather
         * than as unknown.
         */
        @SerializedName("acquire")
        private int acquire;

        public Integer getSignNeedAdvertiserCount() {
            return signNeedAdvertiserCount;
        }

        public int getAlreadyWatchAdvertiserCount() {
            return alreadyWatchAdvertiserCount;
        }

        public int getSignDay() {
            return signDay;
        }

        public Integer getBadge() {
            return badge;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAcquire() {
            return acquire;
        }
    }
}
