/*
 * Gson target for one task order from ApiService.getOrderDetail. It gives the task the order
 * belongs to, its status, and any screenshot address and remark already handed in through
 * submitTaskOrder.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One task order; a status other than 0 means the screenshot was handed in.
 */
public class OrderDetailResults extends BaseModel {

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
         * Links the order back to its task, for use with getTaskChildDetail.
         */
        @SerializedName("taskChildId")
        private String taskChildId;
        /**
         * Primitive, so a missing status reads as 0, the value that means nothing has been handed
         * in yet.
         */
        @SerializedName("orderStatus")
        private int orderStatus;
        @SerializedName("fileUrl")
        private String fileUrl;
        @SerializedName("orderRemark")
        private String orderRemark;

        public String getTaskChildId() {
            return taskChildId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getOrderRemark() {
            return orderRemark;
        }
    }
}
