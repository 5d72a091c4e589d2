/*
 * Holds the parsed response of a paged order listing, shaped so Gson can fill it from JSON by
 * matching each @SerializedName key to a field. The top level carries a status code, a message and
 * a DataDTO page. The page holds paging counters and a list of RecordsDTO orders. Each order holds
 * its own list of GoodsDTO items. Every class is a plain holder with no logic of its own: values
 * come from deserialization or from the setters, and the getters hand back exactly what was
 * stored.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits whatever BaseModel declares. Gson also reads and writes inherited instance fields, so a
 * superclass field whose JSON key matches one declared here would clash during parsing.
 */
public class ShopOrderListResults extends BaseModel {

        /**
         * Boxed Integer, so a missing or null "code" key leaves null rather than 0. Callers
         * comparing it against an int must check for null first, or unboxing throws
         * NullPointerException.
         */
        @SerializedName("code")
        private Integer code;
        /**
         * Stays null when the response has no "data" object or sends null for it, so getData()
         * must be null-checked before reaching the page fields.
         */
        @SerializedName("data")
        private DataDTO data;
        /**
         * Copied as sent, with no trimming or defaulting; null when the key is absent.
         */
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

        /**
         * Returns the same DataDTO instance that was parsed or set, not a copy, so changes made
         * through it show in this object.
         */
        public DataDTO getData() {
            return data;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        /**
         * Static nested class, so Gson can build it without an enclosing ShopOrderListResults
         * instance. It holds one page of the listing: the counters plus the page's order records.
         */
        public static class DataDTO {

            /**
             * All four paging counters are boxed Integers and become null when absent. Gson parses
             * a JSON number into an Integer only if it is whole and fits in 32 bits, so a value
             * such as 2.5 fails the whole parse.
             */
            @SerializedName("total")
            private Integer total;
            @SerializedName("size")
            private Integer size;
            @SerializedName("current")
            private Integer current;
            /**
             * The two flags are boxed Booleans read straight from the JSON. They have no effect on
             * anything in this class; they only report what the server sent.
             */
            @SerializedName("optimizeCountSql")
            private Boolean optimizeCountSql;
            @SerializedName("searchCount")
            private Boolean searchCount;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON value itself. A number
             * becomes a Double (7 becomes 7.0), text becomes a String, an object becomes a map, an
             * array becomes a list, and null stays null. Callers must check the type before
             * casting.
             */
            @SerializedName("countId")
            private Object countId;
            /**
             * Same Object handling as countId; a numeric limit such as 500 arrives as the Double
             * 500.0, not as an Integer.
             */
            @SerializedName("maxLimit")
            private Object maxLimit;
            /**
             * Taken as sent and not recomputed from total and size. It can therefore disagree with
             * them if the server's values disagree.
             */
            @SerializedName("pages")
            private Integer pages;
            /**
             * Null when "records" is absent, and an empty list when the server sends []. Loops
             * over it need a null guard as well as handling zero entries.
             */
            @SerializedName("records")
            private List<RecordsDTO> records;
            /**
             * The element type is a wildcard, so Gson treats entries as plain Objects. Each JSON
             * object in the array becomes a map rather than a typed class.
             */
            @SerializedName("orders")
            private List<?> orders;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            public Integer getSize() {
                return size;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public Integer getCurrent() {
                return current;
            }

            public void setCurrent(Integer current) {
                this.current = current;
            }

            /**
             * Named with "is" but returns a boxed Boolean. Using it directly in a condition throws
             * NullPointerException when the key was absent.
             */
            public Boolean isOptimizeCountSql() {
                return optimizeCountSql;
            }

            public void setOptimizeCountSql(Boolean optimizeCountSql) {
                this.optimizeCountSql = optimizeCountSql;
            }

            public Boolean isSearchCount() {
                return searchCount;
            }

            public void setSearchCount(Boolean searchCount) {
                this.searchCount = searchCount;
            }

            public Object getCountId() {
                return countId;
            }

            public void setCountId(Object countId) {
                this.countId = countId;
            }

            public Object getMaxLimit() {
                return maxLimit;
            }

            public void setMaxLimit(Object maxLimit) {
                this.maxLimit = maxLimit;
            }

            public Integer getPages() {
                return pages;
            }

            public void setPages(Integer pages) {
                this.pages = pages;
            }

            /**
             * Hands out the stored list itself, so adding or removing entries through it changes
             * this page's records.
             */
            public List<RecordsDTO> getRecords() {
                return records;
            }

            /**
             * Stores the caller's list by reference. Later changes the caller makes to that list
             * also show through getRecords().
             */
            public void setRecords(List<RecordsDTO> records) {
                this.records = records;
            }

            public List<?> getOrders() {
                return orders;
            }

            public void setOrders(List<?> orders) {
                this.orders = orders;
            }

            /**
             * One order in the page. Money fields are stored in two ways, which matters for absent
             * values. The primitive doubles (badgeDiscountPrice, expressFee, orderPrice) keep 0.0
             * when the key is missing or null, because Gson does not assign null to a primitive.
             * The boxed orderActuallyPrice and redDiscountPrice become null instead.
             */
            public static class RecordsDTO {

                /**
                 * Both identifiers are kept as strings exactly as sent, so numeric-looking ids
                 * keep any leading zeros.
                 */
                @SerializedName("orderId")
                private String orderId;
                @SerializedName("addressId")
                private String addressId;
                /**
                 * Object-typed, so a count sent as 3 comes back as the Double 3.0 under Gson's
                 * default handling.
                 */
                @SerializedName("badgeDiscountCount")
                private Object badgeDiscountCount;
                /**
                 * Primitive double. For example, a JSON value of null or a missing key leaves 0.0,
                 * and getBadgeDiscountPrice() then cannot tell "no discount sent" apart from a
                 * real zero.
                 */
                @SerializedName("badgeDiscountPrice")
                private double badgeDiscountPrice;
                /**
                 * Kept as the raw string from the JSON. No date parsing or time-zone handling
                 * happens here.
                 */
                @SerializedName("createTime")
                private String createTime;
                /**
                 * The expressBrand, expressOrderNo, orderCloseTime and shipmentTime fields are all
                 * Objects. Whatever JSON type arrives is kept as the matching generic Java value,
                 * and null is kept as null.
                 */
                @SerializedName("expressBrand")
                private Object expressBrand;
                /**
                 * Primitive, so an absent fee reads as 0.0, the same as a fee of zero.
                 */
                @SerializedName("expressFee")
                private double expressFee;
                @SerializedName("expressOrderNo")
                private Object expressOrderNo;
                /**
                 * Boxed Double, unlike orderPrice. A missing value reads as null here but as 0.0
                 * for orderPrice, so code comparing the two prices must handle null on this side.
                 */
                @SerializedName("orderActuallyPrice")
                private Double orderActuallyPrice;
                @SerializedName("orderCloseTime")
                private Object orderCloseTime;
                /**
                 * Primitive double. Binary floating point cannot hold most decimal cents exactly,
                 * so summing values such as 0.1 and 0.2 gives 0.30000000000000004 before any
                 * rounding.
                 */
                @SerializedName("orderPrice")
                private double orderPrice;
                /**
                 * Boxed Integer copied from the JSON. Nothing in this class maps the number to a
                 * meaning, and absent means null.
                 */
                @SerializedName("orderStatus")
                private Integer orderStatus;
                /**
                 * Raw string like createTime. It is null when the key is missing or sent as null.
                 */
                @SerializedName("payTime")
                private String payTime;
                /**
                 * Declared Integer while the other prices are doubles. Gson accepts 5 or 5.0 here,
                 * but a value such as 5.5 fails the entire response parse.
                 */
                @SerializedName("redDiscountPrice")
                private Integer redDiscountPrice;
                @SerializedName("shipmentTime")
                private Object shipmentTime;
                @SerializedName("userId")
                private String userId;
                /**
                 * Null if the key is absent. Each element is parsed into a typed GoodsDTO because
                 * the list's generic type is concrete, unlike DataDTO's orders.
                 */
                @SerializedName("goods")
                private List<GoodsDTO> goods;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getAddressId() {
                    return addressId;
                }

                public void setAddressId(String addressId) {
                    this.addressId = addressId;
                }

                public Object getBadgeDiscountCount() {
                    return badgeDiscountCount;
                }

                public void setBadgeDiscountCount(Object badgeDiscountCount) {
                    this.badgeDiscountCount = badgeDiscountCount;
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

                public Object getExpressBrand() {
                    return expressBrand;
                }

                public void setExpressBrand(Object expressBrand) {
                    this.expressBrand = expressBrand;
                }

                public double getExpressFee() {
                    return expressFee;
                }

                public void setExpressFee(double expressFee) {
                    this.expressFee = expressFee;
                }

                public Object getExpressOrderNo() {
                    return expressOrderNo;
                }

                public void setExpressOrderNo(Object expressOrderNo) {
                    this.expressOrderNo = expressOrderNo;
                }

                public Double getOrderActuallyPrice() {
                    return orderActuallyPrice;
                }

                public void setOrderActuallyPrice(Double orderActuallyPrice) {
                    this.orderActuallyPrice = orderActuallyPrice;
                }

                public Object getOrderCloseTime() {
                    return orderCloseTime;
                }

                public void setOrderCloseTime(Object orderCloseTime) {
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

                public Object getShipmentTime() {
                    return shipmentTime;
                }

                public void setShipmentTime(Object shipmentTime) {
                    this.shipmentTime = shipmentTime;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<GoodsDTO> getGoods() {
                    return goods;
                }

                public void setGoods(List<GoodsDTO> goods) {
                    this.goods = goods;
                }

                /**
                 * One purchased item inside an order. It mixes primitive, boxed and Object-typed
                 * fields, so absent values read back as 0.0, null or a generic JSON value
                 * depending on each field's declared type.
                 */
                public static class GoodsDTO {

                    /**
                     * Ids and text fields are Strings, copied exactly as sent.
                     */
                    @SerializedName("goodId")
                    private String goodId;
                    @SerializedName("goodTitle")
                    private String goodTitle;
                    /**
                     * The Integer fields in this class (this one, goodStatus, goodStock, the
                     * is-prefixed flags, joinRecommend and buyNumber) stay null when absent. A
                     * fractional JSON number in any of them fails parsing.
                     */
                    @SerializedName("badgeDeductionNumber")
                    private Integer badgeDeductionNumber;
                    @SerializedName("classifyId")
                    private String classifyId;
                    /**
                     * Object-typed, so it may hold a String, a map or null, depending on what the
                     * server sends.
                     */
                    @SerializedName("classifyName")
                    private Object classifyName;
                    @SerializedName("createTime")
                    private String createTime;
                    /**
                     * Primitive double, so a missing value reads as 0.0. The order-level
                     * expressFee follows the same rule, and the two values are separate fields
                     * that nothing here keeps in step.
                     */
                    @SerializedName("expressFee")
                    private double expressFee;
                    /**
                     * The three boxed price fields (goodCostPrice, goodPrice, goodSellPrice) keep
                     * null when absent, unlike the primitive expressFee above.
                     */
                    @SerializedName("goodCostPrice")
                    private Double goodCostPrice;
                    /**
                     * Stored as a String even though it sits beside numeric prices. Any arithmetic
                     * on it needs an explicit parse that can throw on non-numeric text.
                     */
                    @SerializedName("goodDiscount")
                    private String goodDiscount;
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
                    /**
                     * These three flags are Integers, not Booleans. Tests must compare numbers and
                     * guard against null; a JSON true or false here fails parsing.
                     */
                    @SerializedName("isBadgeBuy")
                    private Integer isBadgeBuy;
                    @SerializedName("isFreePostage")
                    private Integer isFreePostage;
                    @SerializedName("isSeckill")
                    private Integer isSeckill;
                    /**
                     * Object-typed like the other loosely shaped fields from here on: tagIds, tag,
                     * goodImages, sellNumber, browseNumber and isCollect. An array arrives as a
                     * list, an object as a map, and a number as a Double.
                     */
                    @SerializedName("goodDesc")
                    private Object goodDesc;
                    @SerializedName("joinRecommend")
                    private Integer joinRecommend;
                    @SerializedName("tagIds")
                    private Object tagIds;
                    @SerializedName("tag")
                    private Object tag;
                    /**
                     * Even if the JSON sends an array of URLs, this holds a generic list of
                     * Objects, so each element must be cast to String before use.
                     */
                    @SerializedName("goodImages")
                    private Object goodImages;
                    /**
                     * Boxed Integer, while sellNumber and browseNumber below are Objects. A count
                     * of 2 reads as Integer 2 here but as the Double 2.0 in those fields.
                     */
                    @SerializedName("buyNumber")
                    private Integer buyNumber;
                    @SerializedName("sellNumber")
                    private Object sellNumber;
                    @SerializedName("browseNumber")
                    private Object browseNumber;
                    /**
                     * Object-typed, so a JSON true becomes Boolean.TRUE and a JSON 1 becomes the
                     * Double 1.0. Callers must handle both shapes and null.
                     */
                    @SerializedName("isCollect")
                    private Object isCollect;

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

                    public Object getIsCollect() {
                        return isCollect;
                    }

                    public void setIsCollect(Object isCollect) {
                        this.isCollect = isCollect;
                    }
                }
            }
        }
    }
