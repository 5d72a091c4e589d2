/*
 * Gson reply for one page of goods: data carries the page's records and the page count. Each
 * record has an id, a title, a main image url and two prices.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsListResults extends BaseModel {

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
        /**
         * Boxed, so a reply without pages gives null.
         */
        @SerializedName("pages")
        private Integer pages;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public Integer getPages() {
            return pages;
        }

        public static class RecordsDTO {

            @SerializedName("goodId")
            private String goodId;
            @SerializedName("goodTitle")
            private String goodTitle;
            /**
             * Primitive doubles, unlike the boxed fields elsewhere, so a missing price reads as
             * 0.0 instead of null.
             */
            @SerializedName("goodPrice")
            private double goodPrice;
            /**
             * A double, so a price shown from it needs fixed formatting; for example 19.9 printed
             * with %.2f becomes 19.90.
             */
            @SerializedName("goodSellPrice")
            private double goodSellPrice;
            @SerializedName("goodMainImage")
            private String goodMainImage;

            public String getGoodId() {
                return goodId;
            }

            public String getGoodTitle() {
                return goodTitle;
            }

            public double getGoodPrice() {
                return goodPrice;
            }

            public double getGoodSellPrice() {
                return goodSellPrice;
            }

            public String getGoodMainImage() {
                return goodMainImage;
            }
        }
    }
}
