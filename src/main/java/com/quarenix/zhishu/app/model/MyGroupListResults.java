/*
 * Gson target for the paged team-member reply that ApiService.getMyGroupList returns. The envelope
 * carries code and msg, and data holds one page of RecordsDTO rows with the page count and the
 * total. Gson fills the fields from the JSON keys named in @SerializedName. Only getters are
 * exposed, so nothing here changes an instance after parsing.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGroupListResults extends BaseModel {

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
         * Null when the key is absent, because Gson does not put an empty list in its place, so
         * check it before iterating.
         */
        @SerializedName("records")
        private List<RecordsDTO> records;
        /**
         * pages and total are boxed, so a missing key gives null rather than 0, and unboxing that
         * into an int throws NullPointerException.
         */
        @SerializedName("pages")
        private Integer pages;
        @SerializedName("total")
        private Integer total;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getTotal() {
            return total;
        }

        /**
         * One team member; createTime is epoch milliseconds, realStatus 1 verified.
         */
        public static class RecordsDTO {

            @SerializedName("userId")
            private String userId;
            @SerializedName("name")
            private String name;
            @SerializedName("username")
            private String username;
            @SerializedName("photo")
            private String photo;
            @SerializedName("badge")
            private Integer badge;
            /**
             * Primitive, so an absent or null createTime stays 0 rather than null.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("teamNumber")
            private Integer teamNumber;
            /**
             * Primitive int, so a missing realStatus reads as 0, never as null, and only 1 counts
             * as verified.
             */
            @SerializedName("realStatus")
            private int realStatus;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getPhoto() {
                return photo;
            }

            public Integer getBadge() {
                return badge;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Integer getTeamNumber() {
                return teamNumber;
            }

            public int getRealStatus() {
                return realStatus;
            }
        }
    }
}
