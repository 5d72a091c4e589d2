/*
 * Gson reply for one page of coin records: data holds the page's records and the page count. Each
 * record names its source, an opt flag, an amount and a creation time.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAwardResults extends BaseModel {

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

        @SerializedName("records")
        private List<RecordsDTO> records;
        @SerializedName("pages")
        private Integer pages;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public Integer getPages() {
            return pages;
        }

        /**
         * One coin record; badgeOpt "1" is a deduction.
         */
        public static class RecordsDTO {

            @SerializedName("recordId")
            private String recordId;
            @SerializedName("sourceName")
            private String sourceName;
            /**
             * A String, so the test is "1".equals(badgeOpt); comparing it with the number 1 will
             * not compile, and a null opt is simply not a deduction under that test.
             */
            @SerializedName("badgeOpt")
            private String badgeOpt;
            /**
             * Boxed, so a missing amount is null and must be checked before unboxing.
             */
            @SerializedName("badgeValue")
            private Integer badgeValue;
            /**
             * Kept as sent; nothing here parses it.
             */
            @SerializedName("createTime")
            private String createTime;

            public String getRecordId() {
                return recordId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public String getBadgeOpt() {
                return badgeOpt;
            }

            public Integer getBadgeValue() {
                return badgeValue;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
