/*
 * Gson reply for one page of home tasks: data holds the page's records and the page count. Each
 * record gives a task's id, titles, how many have applied, its limit, its award, and its start and
 * end times, the times as strings.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTaskResults extends BaseModel {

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
         * taskNumber 0 means no limit.
         */
        public static class RecordsDTO {

            @SerializedName("taskChildId")
            private String taskChildId;
            @SerializedName("taskChildTitle")
            private String taskChildTitle;
            @SerializedName("taskChildSubTitle")
            private String taskChildSubTitle;
            /**
             * Boxed, so missing counts are null and must be checked before arithmetic such as
             * taskNumber - alreadyApplyNumber.
             */
            @SerializedName("alreadyApplyNumber")
            private Integer alreadyApplyNumber;
            /**
             * Because 0 means no limit, a full check must test for it first: with 5 applied and
             * taskNumber 0, the bare test 5 >= 0 would read as full.
             */
            @SerializedName("taskNumber")
            private Integer taskNumber;
            @SerializedName("awardNumber")
            private Integer awardNumber;
            /**
             * Kept as the text the server sends; nothing here parses it.
             */
            @SerializedName("startTime")
            private String startTime;
            @SerializedName("endTime")
            private String endTime;

            public String getTaskChildId() {
                return taskChildId;
            }

            public String getTaskChildTitle() {
                return taskChildTitle;
            }

            public String getTaskChildSubTitle() {
                return taskChildSubTitle;
            }

            public Integer getAlreadyApplyNumber() {
                return alreadyApplyNumber;
            }

            public Integer getTaskNumber() {
                return taskNumber;
            }

            public Integer getAwardNumber() {
                return awardNumber;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
