/*
 * Gson model for a single-product response. The outer object carries a code, a message and a data
 * object describing one good, and that object holds the good's images and a list of tags. Each
 * field is bound to its JSON key by @SerializedName, so a Java name can change but the key string
 * must keep matching the server. Boxed Integer and Double fields stay null when a key is missing
 * or null, and the primitive expressFee falls back to 0.0. The Object fields hold whatever generic
 * value Gson builds for them.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodInfoResult extends BaseModel {

    /**
     * Boxed, so a missing or null code stays null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the response has no data object, so callers must check it before reading any
     * product field.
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
     * One product record. Its getters return the stored references directly, so any list read from
     * it is the live instance, and changing that list changes this record.
     */
    public static class DataDTO {

        @SerializedName("badgeDeductionNumber")
        private Integer badgeDeductionNumber;
        @SerializedName("badgeDiscountPrice")
        private Double badgeDiscountPrice;
        @SerializedName("browseNumber")
        private Integer browseNumber;
        /**
         * Declared as Object, so Gson fills it with its generic form of the JSON value: a number
         * arrives as a Double and a string as a String. Callers must check the runtime type before
         * casting.
         */
        @SerializedName("buyNumber")
        private Object buyNumber;
        @SerializedName("classifyId")
        private String classifyId;
        @SerializedName("classifyName")
        private String classifyName;
        @SerializedName("createTime")
        private String createTime;
        /**
         * Primitive, so an absent or null expressFee reads as 0.0 and cannot be told apart from a
         * real zero fee.
         */
        @SerializedName("expressFee")
        private double expressFee;
        /**
         * Object like buyNumber, so a numeric cost price comes back as a Double, for example 12.5,
         * rather than as a typed price field.
         */
        @SerializedName("goodCostPrice")
        private Object goodCostPrice;
        @SerializedName("goodDesc")
        private String goodDesc;
        @SerializedName("goodDiscount")
        private String goodDiscount;
        @SerializedName("goodId")
        private String goodId;
        /**
         * Gson builds this as a List of the JSON strings. It is null, not empty, when the key is
         * absent.
         */
        @SerializedName("goodImages")
        private List<String> goodImages;
        @SerializedName("goodMainImage")
        private String goodMainImage;
        @SerializedName("goodOrigin")
        private String goodOrigin;
        /**
         * goodPrice and goodSellPrice are boxed, so either may be null on its own and must be
         * checked before arithmetic.
         */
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
        /**
         * These Integer flag fields keep the server's numeric value as is. Nothing here maps them
         * to booleans, and each is null when its key is missing.
         */
        @SerializedName("isBadgeBuy")
        private Integer isBadgeBuy;
        @SerializedName("isCollect")
        private Integer isCollect;
        @SerializedName("isFreePostage")
        private Integer isFreePostage;
        @SerializedName("isSeckill")
        private Integer isSeckill;
        @SerializedName("joinRecommend")
        private Integer joinRecommend;
        @SerializedName("sellNumber")
        private Integer sellNumber;
        /**
         * Gson reads the element type from the generic declaration, so each JSON object in the
         * array becomes a TagDTO.
         */
        @SerializedName("tag")
        private List<TagDTO> tag;
        /**
         * Untyped, unlike tag, so its contents stay in Gson's generic form: Lists, Maps, Doubles
         * and Strings.
         */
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

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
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

        public Object getGoodCostPrice() {
            return goodCostPrice;
        }

        public void setGoodCostPrice(Object goodCostPrice) {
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

        /**
         * Null when goodPrice was missing, so code that formats or adds prices must handle that
         * case.
         */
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

        public Integer getBadgeDeductionNumber() {
            return badgeDeductionNumber;
        }

        public void setBadgeDeductionNumber(Integer badgeDeductionNumber) {
            this.badgeDeductionNumber = badgeDeductionNumber;
        }

        public Double getBadgeDiscountPrice() {
            return badgeDiscountPrice;
        }

        public void setBadgeDiscountPrice(Double badgeDiscountPrice) {
            this.badgeDiscountPrice = badgeDiscountPrice;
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

        public String getGoodDesc() {
            return goodDesc;
        }

        public void setGoodDesc(String goodDesc) {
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

        public Object getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(Object buyNumber) {
            this.buyNumber = buyNumber;
        }

        public Integer getSellNumber() {
            return sellNumber;
        }

        public void setSellNumber(Integer sellNumber) {
            this.sellNumber = sellNumber;
        }

        public Integer getBrowseNumber() {
            return browseNumber;
        }

        public void setBrowseNumber(Integer browseNumber) {
            this.browseNumber = browseNumber;
        }

        public Integer getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(Integer isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Returns the parsed list itself, not a copy.
         */
        public List<TagDTO> getTag() {
            return tag;
        }

        public void setTag(List<TagDTO> tag) {
            this.tag = tag;
        }

        /**
         * Returns the stored list itself, so adding or removing images through it changes this
         * record.
         */
        public List<String> getGoodImages() {
            return goodImages;
        }

        public void setGoodImages(List<String> goodImages) {
            this.goodImages = goodImages;
        }

        /**
         * One tag entry with its id and display name. Both stay null when their keys are absent.
         */
        public static class TagDTO {

            @SerializedName("tagId")
            private String tagId;
            @SerializedName("tagName")
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
