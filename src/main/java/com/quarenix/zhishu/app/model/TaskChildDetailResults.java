/*
 * Gson target for one task from getTaskChildDetail. It is also the reply type of getTaskChild,
 * where data.orderId names the order just created. It combines the task's own fields with the
 * per-user alreadyApply, orderId and orderStatus.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One task. orderStatus and orderId are null until the user claims it; orderStatus 0 to submit, 1
 * in review, 2 rejected, 3 done.
 */
public class TaskChildDetailResults extends BaseModel {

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

        @SerializedName("taskChildId")
        private String taskChildId;
        @SerializedName("taskChildTitle")
        private String taskChildTitle;
        @SerializedName("taskChildSubTitle")
        private String taskChildSubTitle;
        @SerializedName("awardNumber")
        private Integer awardNumber;
        /**
         * taskNumber and alreadyApplyNumber are boxed. The places left, for example 10 - 7 = 3,
         * can only be computed after both have been checked for null.
         */
        @SerializedName("taskNumber")
        private Integer taskNumber;
        @SerializedName("alreadyApplyNumber")
        private Integer alreadyApplyNumber;
        /**
         * Boxed so that the unclaimed case can be null. Test for null before comparing, since
         * unboxing it in that case throws NullPointerException.
         */
        @SerializedName("orderStatus")
        private Integer orderStatus;
        @SerializedName("orderId")
        private String orderId;
        /**
         * Primitive, so a missing key reads as false, the same as not applied.
         */
        @SerializedName("alreadyApply")
        private boolean alreadyApply;

        public String getTaskChildId() {
            return taskChildId;
        }

        public String getTaskChildTitle() {
            return taskChildTitle;
        }

        public String getTaskChildSubTitle() {
            return taskChildSubTitle;
        }

        public Integer getAwardNumber() {
            return awardNumber;
        }

        public Integer getTaskNumber() {
            return taskNumber;
        }

        public Integer getAlreadyApplyNumber() {
            return alreadyApplyNumber;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean getAlreadyApply() {
            return alreadyApply;
        }
    }
}
