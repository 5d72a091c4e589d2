/*
 * Gson reply for a single address, with code and msg beside it. Every field is boxed or a String,
 * so anything absent in the JSON reads as null.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One shipping address; province holds the space-joined region, isDefault is 1 or 0.
 */
public class AddressResults extends BaseModel {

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

    /**
     * AddressListResults reuses this class for its list rows, so a field added here appears there
     * too.
     */
    public static class DataDTO {

        @SerializedName("addressId")
        private String addressId;
        @SerializedName("contacts")
        private String contacts;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("province")
        private String province;
        @SerializedName("detailed")
        private String detailed;
        /**
         * Boxed, so an absent flag is null, and unboxing it, as in isDefault == 1, then throws
         * NullPointerException.
         */
        @SerializedName("isDefault")
        private Integer isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getDetailed() {
            return detailed;
        }

        public Integer getIsDefault() {
            return isDefault;
        }
    }
}
