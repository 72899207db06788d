/*
 * Base type for POST request bodies, each of which serializes itself to JSON through the shared
 * Gson from GsonUtil. Each nested subclass only declares fields, and @SerializedName maps them to
 * the server's keys; InstCode goes out as "Ei" in most bodies but as "inst" in F10DataRequestBody.
 * PostParamBuilder creates and fills these bodies.
 */
package com.nortevio.data.javabean;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class Parameter implements Jsonable {
    @Override
    public String toJson() {
        Gson gson = GsonUtil.getGson();
        // gson is declared as Gson, so the check is true for any non-null value and serialization
        // goes through NBSGsonInstrumentation.toJson.
        return !(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this);
    }

    public static class QuoteQasLogin extends Parameter {
        @SerializedName("Tag")
        public String tag;
        @SerializedName("AppName")
        public String appName;
        @SerializedName("AppVer")
        public String appVer;
        @SerializedName("OrgCode")
        public String orgCode;
        @SerializedName("Token")
        public String token;
        @SerializedName("AppType")
        public String appType;
    }

    public static class TradeDetailDataRequestBody extends Parameter {
        @SerializedName("Ei")
        public String InstCode;
    }

    public static class F10DataRequestBody extends Parameter {
        @SerializedName("inst")
        public String InstCode;
    }

    public static class HistoryNDayDataRequestBody extends Parameter {
        @SerializedName("DayNum")
        public int DayNum;
        @SerializedName("Ei")
        public String InstCode;
    }

    /**
     * Same keys as HistoryKlineBody except QryEndTm. When PostParamBuilder fills QryTm, it holds
     * epoch seconds, or 0 when no time was given.
     */
    public static class TodayKlineBody extends Parameter {
        @SerializedName("Ei")
        public String InstCode;
        @SerializedName("QryTm")
        public long QryTm;
        @SerializedName("Sort")
        public String Sort;
        @SerializedName("Lmt")
        public int Lmt;
        @SerializedName("Period")
        public long Period;
    }

    /**
     * QryTm and QryEndTm hold epoch seconds when filled by PostParamBuilder.
     */
    public static class HistoryKlineBody extends Parameter {
        @SerializedName("Ei")
        public String InstCode;
        @SerializedName("QryTm")
        public long QryTm;
        @SerializedName("QryEndTm")
        public long QryEndTm;
        @SerializedName("Sort")
        public String Sort;
        @SerializedName("Lmt")
        public int Lmt;
        @SerializedName("Period")
        public long Period;
    }

    public static class InstCodeBody extends Parameter {
        /**
         * This field has no annotation, so its JSON key is the field name ExchangeID as written.
         */
        public String ExchangeID;
    }
}
