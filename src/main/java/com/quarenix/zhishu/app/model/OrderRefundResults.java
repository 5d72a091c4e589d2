/*
 * Gson target for the refund attached to a shop order, read with
 * ApiService.queryOrderRefundDetail. data carries the identifiers that refundCancel and
 * submitLogistics send back, the cause and the amount, one text timestamp per stage, the return
 * waybill and the payout state. A stage time stays null until the server sends it, so read the set
 * times together with refundStatus.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The refund of an order; refundStatus runs 0 to 5 and transactionStatus is "SUCCESS" once the
 * money went back.
 */
public class OrderRefundResults extends BaseModel {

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

        @SerializedName("refundId")
        private String refundId;
        @SerializedName("orderId")
        private String orderId;
        /**
         * Boxed, so a missing status is null. Compare it with equals, or check for null before
         * unboxing it into an int.
         */
        @SerializedName("refundStatus")
        private Integer refundStatus;
        @SerializedName("refundCause")
        private String refundCause;
        /**
         * A double, so the amount carries binary rounding. Format it before display: 0.1 + 0.2,
         * for example, prints as 0.30000000000000004.
         */
        @SerializedName("refundPrice")
        private double refundPrice;
        @SerializedName("createTime")
        private String createTime;
        /**
         * auditTime, consentTime, cancelTime and refundTime are plain strings, and nothing here
         * parses them into dates.
         */
        @SerializedName("auditTime")
        private String auditTime;
        @SerializedName("consentTime")
        private String consentTime;
        @SerializedName("cancelTime")
        private String cancelTime;
        @SerializedName("refundTime")
        private String refundTime;
        @SerializedName("refundLoseCause")
        private String refundLoseCause;
        @SerializedName("submitLogisticsTime")
        private String submitLogisticsTime;
        /**
         * expressBrand and expressOrderNo match the fields that submitLogistics posts for the
         * return parcel.
         */
        @SerializedName("expressBrand")
        private String expressBrand;
        @SerializedName("expressOrderNo")
        private String expressOrderNo;
        /**
         * A String that may be absent, so check for null before comparing it as text.
         */
        @SerializedName("transactionStatus")
        private String transactionStatus;
        @SerializedName("userReceivedAccount")
        private String userReceivedAccount;

        public String getRefundId() {
            return refundId;
        }

        public String getOrderId() {
            return orderId;
        }

        public Integer getRefundStatus() {
            return refundStatus;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getConsentTime() {
            return consentTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getRefundLoseCause() {
            return refundLoseCause;
        }

        public String getSubmitLogisticsTime() {
            return submitLogisticsTime;
        }

        public String getExpressBrand() {
            return expressBrand;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getUserReceivedAccount() {
            return userReceivedAccount;
        }
    }
}
