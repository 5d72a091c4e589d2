/*
 * Gson target for the logistics trace that arrives as a string inside QueryOrderExpressResults and
 * has to be parsed a second time. Unlike the reply classes, it has no code, msg or data envelope;
 * the outer class only namespaces LogisticsInfoDTO.
 */
package com.quarenix.zhishu.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the parsed logisticsInfo string of QueryOrderExpressResults.
 */
public class QueryOrderExpressDetailResults {

    public static class LogisticsInfoDTO {

        @SerializedName("logisticsTraceDetails")
        private List<LogisticsTraceDetailsDTO> logisticsTraceDetails;

        public List<LogisticsTraceDetailsDTO> getLogisticsTraceDetails() {
            return logisticsTraceDetails;
        }

        /**
         * time is epoch milliseconds as text.
         */
        public static class LogisticsTraceDetailsDTO {

            @SerializedName("desc")
            private String desc;
            /**
             * Kept as text, so turning it into a date needs Long.parseLong first, which throws
             * NumberFormatException on non-numeric text.
             */
            @SerializedName("time")
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
