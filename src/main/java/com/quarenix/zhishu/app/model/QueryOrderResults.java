/*
 * Gson model for an order query response. The outer object holds a code, a message and one order
 * in data, and that order holds address, express, timing and price fields plus a list of goods.
 * Each field is bound to its JSON key by @SerializedName. The order mixes primitive and boxed
 * numbers, so some amounts read as 0 when absent while others read as null. GoodsDTO repeats the
 * product fields of a goods record, with several of them left as Object.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryOrderResults extends BaseModel{

    /**
     * Null when the response omits code, so compare it with equals or check for null before
     * unboxing.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * The order itself. It is null when data is absent or JSON null, so every read of an order
     * field needs this checked first.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One order. Its primitive fields default to 0 or 0.0 when their keys are missing, while
     * orderActuallyPrice, orderStatus and redDiscountPrice stay null.
     */
    public static class DataDTO {

        @SerializedName("addressContacts")
        private String addressContacts;
        @SerializedName("addressDetail")
        private String addressDetail;
        @SerializedName("addressId")
        private String addressId;
        /**
         * Primitive int, so an absent count reads as 0, the same as a real zero.
         */
        @SerializedName("badgeDiscountCount")
        private int badgeDiscountCount;
        /**
         * Primitive double, so it reads as 0.0 when absent, unlike the boxed badgeDiscountPrice in
         * GoodInfoResult, which reads as null.
         */
        @SerializedName("badgeDiscountPrice")
        private double badgeDiscountPrice;
        /**
         * Primitive int, so a missing value becomes 0, and a 0 here does not prove the server sent
         * it.
         */
        @SerializedName("beforeRefundStatus")
        private int beforeRefundStatus;
        /**
         * The time fields in this class keep the raw strings from the JSON, and nothing here
         * parses them.
         */
        @SerializedName("confirmReceiptTime")
        private String confirmReceiptTime;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("expressBrand")
        private String expressBrand;
        /**
         * Primitive double: an absent or null fee gives 0.0.
         */
        @SerializedName("expressFee")
        private double expressFee;
        @SerializedName("expressOrderNo")
        private String expressOrderNo;
        /**
         * Parsed element by element into GoodsDTO. It is null rather than an empty list when the
         * key is missing.
         */
        @SerializedName("goods")
        private List<GoodsDTO> goods;
        /**
         * Boxed, so null means the server sent no value, and unboxing it unchecked throws
         * NullPointerException.
         */
        @SerializedName("orderActuallyPrice")
        private Double orderActuallyPrice;
        @SerializedName("orderCloseTime")
        private String orderCloseTime;
        @SerializedName("orderId")
        private String orderId;
        /**
         * Primitive, so orderPrice falls back to 0.0 while orderActuallyPrice falls back to null.
         * Code comparing the two must handle both defaults.
         */
        @SerializedName("orderPrice")
        private double orderPrice;
        /**
         * Status kept as the server's Integer, and null when missing.
         */
        @SerializedName("orderStatus")
        private Integer orderStatus;
        @SerializedName("payTime")
        private String payTime;
        /**
         * Declared Integer, so Gson parses the value as an integer. A value such as 5 works, but a
         * fractional one such as 5.5 makes deserialization of the whole response throw.
         */
        @SerializedName("redDiscountPrice")
        private Integer redDiscountPrice;
        @SerializedName("shipmentTime")
        private String shipmentTime;
        @SerializedName("userId")
        private String userId;

        public int getBeforeRefundStatus() {
            return beforeRefundStatus;
        }

        public void setBeforeRefundStatus(int beforeRefundStatus) {
            this.beforeRefundStatus = beforeRefundStatus;
        }

        public String getAddressContacts() {
            return addressContacts;
        }

        public void setAddressContacts(String addressContacts) {
            this.addressContacts = addressContacts;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public int getBadgeDiscountCount() {
            return badgeDiscountCount;
        }

        public void setBadgeDiscountCount(int badgeDiscountCount) {
            this.badgeDiscountCount = badgeDiscountCount;
        }

        public String getConfirmReceiptTime() {
            return confirmReceiptTime;
        }

        public void setConfirmReceiptTime(String confirmReceiptTime) {
            this.confirmReceiptTime = confirmReceiptTime;
        }

        public double getBadgeDiscountPrice() {
            return badgeDiscountPrice;
        }

        public void setBadgeDiscountPrice(double badgeDiscountPrice) {
            this.badgeDiscountPrice = badgeDiscountPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpressBrand() {
            return expressBrand;
        }

        public void setExpressBrand(String expressBrand) {
            this.expressBrand = expressBrand;
        }

        public double getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(double expressFee) {
            this.expressFee = expressFee;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public void setExpressOrderNo(String expressOrderNo) {
            this.expressOrderNo = expressOrderNo;
        }

        /**
         * The result is boxed, so adding it to expressFee or orderPrice needs a null check first.
         */
        public Double getOrderActuallyPrice() {
            return orderActuallyPrice;
        }

        public void setOrderActuallyPrice(Double orderActuallyPrice) {
            this.orderActuallyPrice = orderActuallyPrice;
        }

        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public Integer getRedDiscountPrice() {
            return redDiscountPrice;
        }

        public void setRedDiscountPrice(Integer redDiscountPrice) {
            this.redDiscountPrice = redDiscountPrice;
        }

        public String getShipmentTime() {
            return shipmentTime;
        }

        public void setShipmentTime(String shipmentTime) {
            this.shipmentTime = shipmentTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the parsed list itself, so changes made through it affect this order.
         */
        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsDTO> goods) {
            this.goods = goods;
        }

        /**
         * One good in the order. goodDesc, goodImages, tag, sellNumber, browseNumber, isCollect
         * and classifyName are typed in GoodInfoResult but are Object here. goodCostPrice is
         * Double here and buyNumber is Integer, where GoodInfoResult declares both as Object.
         */
        public static class GoodsDTO {

            @SerializedName("badgeDeductionNumber")
            private Integer badgeDeductionNumber;
            /**
             * Object, so a number here arrives as a Double, and a caller must check the runtime
             * type before casting.
             */
            @SerializedName("browseNumber")
            private Object browseNumber;
            /**
             * Integer here, so it can be unboxed after a null check, unlike the Object buyNumber
             * in GoodInfoResult.
             */
            @SerializedName("buyNumber")
            private Integer buyNumber;
            @SerializedName("classifyId")
            private String classifyId;
            /**
             * Object, so a JSON string arrives as a String, but the caller still has to cast it.
             */
            @SerializedName("classifyName")
            private Object classifyName;
            @SerializedName("createTime")
            private String createTime;
            /**
             * Primitive double, so it reads as 0.0 when absent.
             */
            @SerializedName("expressFee")
            private double expressFee;
            /**
             * Boxed Double, so null when the key is missing.
             */
            @SerializedName("goodCostPrice")
            private Double goodCostPrice;
            @SerializedName("goodDesc")
            private Object goodDesc;
            @SerializedName("goodDiscount")
            private String goodDiscount;
            @SerializedName("goodId")
            private String goodId;
            /**
             * Object, so a JSON array arrives as a List and a plain string as a String. Cast only
             * after checking which one was received.
             */
            @SerializedName("goodImages")
            private Object goodImages;
            @SerializedName("goodMainImage")
            private String goodMainImage;
            @SerializedName("goodOrigin")
            private String goodOrigin;
            @SerializedName("goodPrice")
            private Double goodPrice;
            @SerializedName("goodSellPrice")
            private Double goodSellPrice;
            @SerializedName("goodStatus")
            private Integer goodStatus;
            @SerializedName("goodStock")
            private Integer goodStock;
            @SerializedName("goodTitle")
            private String goodTitle;
            @SerializedName("isBadgeBuy")
            private Integer isBadgeBuy;
            /**
             * Object, so a numeric flag comes back as a Double such as 1.0, not an Integer 1.
             * Comparing it with Integer.valueOf(1) through equals gives false.
             */
            @SerializedName("isCollect")
            private Object isCollect;
            @SerializedName("isFreePostage")
            private Integer isFreePostage;
            @SerializedName("isSeckill")
            private Integer isSeckill;
            @SerializedName("joinRecommend")
            private Integer joinRecommend;
            @SerializedName("sellNumber")
            private Object sellNumber;
            /**
             * Untyped, so a JSON array of tag objects comes back as a List of Maps, not as
             * GoodInfoResult.DataDTO.TagDTO instances.
             */
            @SerializedName("tag")
            private Object tag;
            @SerializedName("tagIds")
            private Object tagIds;

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public String getGoodTitle() {
                return goodTitle;
            }

            public void setGoodTitle(String goodTitle) {
                this.goodTitle = goodTitle;
            }

            public Integer getBadgeDeductionNumber() {
                return badgeDeductionNumber;
            }

            public void setBadgeDeductionNumber(Integer badgeDeductionNumber) {
                this.badgeDeductionNumber = badgeDeductionNumber;
            }

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public Object getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(Object classifyName) {
                this.classifyName = classifyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getExpressFee() {
                return expressFee;
            }

            public void setExpressFee(double expressFee) {
                this.expressFee = expressFee;
            }

            /**
             * Returns null when the cost price was missing, so unbox it only after a check.
             */
            public Double getGoodCostPrice() {
                return goodCostPrice;
            }

            public void setGoodCostPrice(Double goodCostPrice) {
                this.goodCostPrice = goodCostPrice;
            }

            public String getGoodDiscount() {
                return goodDiscount;
            }

            public void setGoodDiscount(String goodDiscount) {
                this.goodDiscount = goodDiscount;
            }

            public String getGoodMainImage() {
                return goodMainImage;
            }

            public void setGoodMainImage(String goodMainImage) {
                this.goodMainImage = goodMainImage;
            }

            public String getGoodOrigin() {
                return goodOrigin;
            }

            public void setGoodOrigin(String goodOrigin) {
                this.goodOrigin = goodOrigin;
            }

            public Double getGoodPrice() {
                return goodPrice;
            }

            public void setGoodPrice(Double goodPrice) {
                this.goodPrice = goodPrice;
            }

            public Double getGoodSellPrice() {
                return goodSellPrice;
            }

            public void setGoodSellPrice(Double goodSellPrice) {
                this.goodSellPrice = goodSellPrice;
            }

            public Integer getGoodStatus() {
                return goodStatus;
            }

            public void setGoodStatus(Integer goodStatus) {
                this.goodStatus = goodStatus;
            }

            public Integer getGoodStock() {
                return goodStock;
            }

            public void setGoodStock(Integer goodStock) {
                this.goodStock = goodStock;
            }

            public Integer getIsBadgeBuy() {
                return isBadgeBuy;
            }

            public void setIsBadgeBuy(Integer isBadgeBuy) {
                this.isBadgeBuy = isBadgeBuy;
            }

            public Integer getIsFreePostage() {
                return isFreePostage;
            }

            public void setIsFreePostage(Integer isFreePostage) {
                this.isFreePostage = isFreePostage;
            }

            public Integer getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(Integer isSeckill) {
                this.isSeckill = isSeckill;
            }

            public Object getGoodDesc() {
                return goodDesc;
            }

            public void setGoodDesc(Object goodDesc) {
                this.goodDesc = goodDesc;
            }

            public Integer getJoinRecommend() {
                return joinRecommend;
            }

            public void setJoinRecommend(Integer joinRecommend) {
                this.joinRecommend = joinRecommend;
            }

            public Object getTagIds() {
                return tagIds;
            }

            public void setTagIds(Object tagIds) {
                this.tagIds = tagIds;
            }

            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            /**
             * Returns Gson's generic value as stored, so the caller chooses the cast after an
             * instanceof check.
             */
            public Object getGoodImages() {
                return goodImages;
            }

            public void setGoodImages(Object goodImages) {
                this.goodImages = goodImages;
            }

            public Integer getBuyNumber() {
                return buyNumber;
            }

            public void setBuyNumber(Integer buyNumber) {
                this.buyNumber = buyNumber;
            }

            /**
             * Returns whatever generic value Gson built: a Double for a number, or null when
             * absent.
             */
            public Object getSellNumber() {
                return sellNumber;
            }

            public void setSellNumber(Object sellNumber) {
                this.sellNumber = sellNumber;
            }

            public Object getBrowseNumber() {
                return browseNumber;
            }

            public void setBrowseNumber(Object browseNumber) {
                this.browseNumber = browseNumber;
            }

            /**
             * A numeric value here is a Double, so a check such as equals(1) fails on a stored
             * 1.0.
             */
            public Object getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(Object isCollect) {
                this.isCollect = isCollect;
            }
        }
    }
}
