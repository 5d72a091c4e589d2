/*
 * Gson target for the rating left on a shop order, read with ApiService.queryOrderRating. data
 * mirrors the grade and comment fields that submitRating posts in its body.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

public class OrderRatingResults extends BaseModel {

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
         * The three grades are primitive ints, so an unrated order or a missing key reads as 0 for
         * each grade rather than null.
         */
        @SerializedName("appraiseGrade")
        private int appraiseGrade;
        @SerializedName("attitudeAppraiseGrade")
        private int attitudeAppraiseGrade;
        @SerializedName("logisticsAppraiseGrade")
        private int logisticsAppraiseGrade;
        /**
         * The only field of data that can come back null.
         */
        @SerializedName("appraiseComment")
        private String appraiseComment;

        public int getAppraiseGrade() {
            return appraiseGrade;
        }

        public int getAttitudeAppraiseGrade() {
            return attitudeAppraiseGrade;
        }

        public int getLogisticsAppraiseGrade() {
            return logisticsAppraiseGrade;
        }

        public String getAppraiseComment() {
            return appraiseComment;
        }
    }
}
