package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListResults extends BaseModel {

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
}
