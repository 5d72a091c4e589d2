/*
 * Gson target for ApiService.getShopClassList. data is a bare JSON array of categories, not a
 * paged object, so no page count comes with it.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopClassResults extends BaseModel {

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

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * This is the value that getGoodsList takes as its classifyId filter.
         */
        @SerializedName("classifyId")
        private String classifyId;
        @SerializedName("classifyName")
        private String classifyName;

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
