/*
 * Gson target for ApiService.queryOrderExpress. Its data holds only the logistics trace, as an
 * embedded JSON string rather than an object.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * logisticsInfo is a JSON string of QueryOrderExpressDetailResults.LogisticsInfoDTO.
 */
public class QueryOrderExpressResults extends BaseModel {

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
         * Needs a second Gson.fromJson pass into LogisticsInfoDTO. For a null or empty string that
         * call returns null, so check the result before reading the list.
         */
        @SerializedName("logisticsInfo")
        private String logisticsInfo;

        public String getLogisticsInfo() {
            return logisticsInfo;
        }
    }
}
