/*
 * Gson target for one page of the user's task orders, returned by ApiService.getMyOrderList, where
 * data holds the rows and the page count. A row gives the order id that getOrderDetail and
 * submitTaskOrder need, the task's titles and reward, and the order's status.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Task orders; orderStatus as in TaskChildDetailResults.
 */
public class MyOrderListResults extends BaseModel {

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

        public static class RecordsDTO {

            @SerializedName("orderId")
            private String orderId;
            @SerializedName("taskChildTitle")
            private String taskChildTitle;
            @SerializedName("taskChildSubTitle")
            private String taskChildSubTitle;
            /**
             * Boxed, so a missing reward is null, and unboxing it for display throws
             * NullPointerException.
             */
            @SerializedName("awardNumber")
            private Integer awardNumber;
            @SerializedName("createTime")
            private String createTime;
            /**
             * Primitive, unlike the nullable Integer in TaskChildDetailResults, so a missing value
             * reads as 0, which on that scale is the to-submit state.
             */
            @SerializedName("orderStatus")
            private int orderStatus;

            public String getOrderId() {
                return orderId;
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

            public String getCreateTime() {
                return createTime;
            }

            public int getOrderStatus() {
                return orderStatus;
            }
        }
    }
}
