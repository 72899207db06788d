/*
 * Maps numeric trade-property codes to Chinese labels by a linear scan of the constants, e.g. code
 * 1 gives 换手 and code 26 gives 平仓.
 */
package com.nortevio.chart.entity;

public enum FuturesProperty {
    /**
     * Codes 10, 11 and 12 all share the label 双开, and codes 20 to 22 share 双平, so a label does not
     * identify a single code.
     */
    WZ("未知", 0), HS("换手", 1), DH("多换", 5), KH("空换", 9), SK1("双开", 10), SK2("双开", 11), SK3("双开", 12), DK("多开", 14),
    KC("开仓", 15), KK("空开", 18), SP1("双平", 20), SP2("双平", 21), SP3("双平", 22), DP("多平", 25), PC("平仓", 26), KP("空平", 27);

    public String property;
    public long propertyValue;

    FuturesProperty(String property, long propertyValue) {
        this.property = property;
        this.propertyValue = propertyValue;
    }

    /**
     * 返回成交属性，未匹配时返回空字符串。
     */
    public static String getProperty(long property) {
        for (FuturesProperty futuresProperty : values()) {
            // All sixteen codes are distinct, so at most one constant can match.
            if (futuresProperty.propertyValue == property) {
                return futuresProperty.property;
            }
        }
        return "";
    }
}
