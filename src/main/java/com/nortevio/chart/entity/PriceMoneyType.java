/*
 * Maps integer currency codes 1 to 5 to Chinese currency names by scanning the constants in
 * declaration order.
 */
package com.nortevio.chart.entity;

public enum PriceMoneyType {
    CNY("人民币", 1), USD("美元", 2), HKD("港币", 3), TWD("台币", 4), EUR("欧元", 5);

    String text;
    int value;

    PriceMoneyType(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public static String getPriceMoneyType(int value) {
        for (PriceMoneyType type : PriceMoneyType.values()) {
            if (type.value == value) {
                return type.text;
            }
        }
        // Any other code, such as 0 or 6, yields an empty string rather than null.
        return "";
    }
}
