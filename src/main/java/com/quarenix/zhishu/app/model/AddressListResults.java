/*
 * Gson reply for one page of addresses: data holds the records of that page and the page count in
 * pages.
 */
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

        /**
         * Gson also reads fields declared in superclasses, so each record is filled with the
         * address fields of AddressResults.DataDTO.
         */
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

        /** A row of the list: the same fields as one address. */
        public static class RecordsDTO extends AddressResults.DataDTO {
        }
    }
}
