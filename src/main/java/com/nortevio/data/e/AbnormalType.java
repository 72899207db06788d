/*
 * Maps numeric abnormal-move codes 1 to 18 to a short label and a color category, with UNKNOWN as
 * the fallback for any other code. getFromType builds a SparseArray from code to constant on first
 * use and answers later calls from it. Odd codes carry POSITIVE and even codes carry NEGATIVE.
 */
package com.nortevio.data.e;

import android.util.SparseArray;

public enum AbnormalType {
    ABNORMAL_1(1, "快速反弹", ColorType.POSITIVE),
    ABNORMAL_2(2, "快速跳水", ColorType.NEGATIVE),
    ABNORMAL_3(3, "快速拉升", ColorType.POSITIVE),
    ABNORMAL_4(4, "快速下挫", ColorType.NEGATIVE),

    ABNORMAL_5(5, "再次拉升", ColorType.POSITIVE),
    ABNORMAL_6(6, "再次下挫", ColorType.NEGATIVE),
    ABNORMAL_7(7, "走强", ColorType.POSITIVE),
    ABNORMAL_8(8, "走弱", ColorType.NEGATIVE),

    ABNORMAL_9(9, "持续走强", ColorType.POSITIVE),
    ABNORMAL_10(10, "持续走弱", ColorType.NEGATIVE),
    ABNORMAL_11(11, "高开", ColorType.POSITIVE),
    ABNORMAL_12(12, "低开", ColorType.NEGATIVE),

    ABNORMAL_13(13, "大幅高开", ColorType.POSITIVE),
    ABNORMAL_14(14, "大幅低开", ColorType.NEGATIVE),
    ABNORMAL_15(15, "大幅上涨", ColorType.POSITIVE),
    ABNORMAL_16(16, "大幅下跌", ColorType.NEGATIVE),

    ABNORMAL_17(17, "逼近涨停板", ColorType.POSITIVE),
    ABNORMAL_18(18, "逼近跌停板", ColorType.NEGATIVE),

    UNKNOWN(-999, "--", ColorType.DEFAULT);


    public int getType() {
        return type;
    }

    public String getExplain() {
        return explain;
    }

    public ColorType getColorType() {
        return colorType;
    }

    AbnormalType(int type, String explain, ColorType colorType) {
        this.type = type;
        this.explain = explain;
        this.colorType = colorType;
    }

    private int type;
    private String explain;
    private ColorType colorType;

    /**
     * The map is rebuilt whenever it is null or empty. UNKNOWN is left out, so a lookup of -999
     * misses and still ends at UNKNOWN through the null branch. For example, getFromType(7)
     * returns ABNORMAL_7 and getFromType(0) returns UNKNOWN.
     */
    public static AbnormalType getFromType(int type) {
        if (typeMap == null || typeMap.size() == 0) {
            typeMap = new SparseArray<>();
            for (AbnormalType abnormalType : AbnormalType.values()) {
                if (abnormalType != UNKNOWN) {
                    typeMap.put(abnormalType.type, abnormalType);
                }
            }
        }

        AbnormalType abnormalType = typeMap.get(type);
        if(abnormalType == null){
            return AbnormalType.UNKNOWN;
        }
        return abnormalType;
    }

    /**
     * Cache shared by every lookup; it stays null until getFromType first runs.
     */
    private static SparseArray<AbnormalType> typeMap;

    /**
     * No constant of this enum uses QUOTE.
     */
    public enum ColorType {
        /**
         * 积极的
         */
        POSITIVE,

        /**
         * 消极的
         */
        NEGATIVE,

        /**
         * 默认的
         */
        DEFAULT,

        QUOTE,
    }


}
