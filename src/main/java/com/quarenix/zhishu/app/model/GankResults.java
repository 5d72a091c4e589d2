/*
 * Holder for Item, the desc and url pair the two adapters show; unlike the other models it does
 * not extend BaseModel.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Entries of the leftover category pages (GanhuoFragment, GirlFragment).
 */
public class GankResults {

    public static class Item {

        @SerializedName("desc")
        private String desc;
        @SerializedName("url")
        private String url;

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
