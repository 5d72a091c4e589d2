/*
 * Gson target for one notice fetched by noticeId through ApiService.getNoticeDetail. data carries
 * the title, the creation time as text and the notice body in noticeComment.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

public class NoticeDetailResults extends BaseModel {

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

        @SerializedName("noticeTitle")
        private String noticeTitle;
        @SerializedName("createTime")
        private String createTime;
        /**
         * The notice's body. It is null when the key is absent, so display code needs a fallback.
         */
        @SerializedName("noticeComment")
        private String noticeComment;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNoticeComment() {
            return noticeComment;
        }
    }
}
