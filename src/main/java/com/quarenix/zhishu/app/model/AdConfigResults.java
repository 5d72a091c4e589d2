/*
 * Gson reply listing ad slots, each pairing a slotName with its slotId. Fields missing from the
 * JSON stay null, and code is a boxed Integer, so a reply without code gives null rather than 0.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ad slots: slotName is stored as a preference holding slotId.
 */
public class AdConfigResults extends BaseModel {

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

    /**
     * Null when the reply has no data array.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        @SerializedName("slotName")
        private String slotName;
        @SerializedName("slotId")
        private String slotId;

        public String getSlotName() {
            return slotName;
        }

        public String getSlotId() {
            return slotId;
        }
    }
}
