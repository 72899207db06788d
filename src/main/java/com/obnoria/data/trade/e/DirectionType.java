/*
 * Maps a trade direction code string to buy or sell, each with a one-character label and a short
 * long/short label, and looks constants up by code.
 */
package com.obnoria.data.trade.e;

import android.text.TextUtils;

public enum DirectionType {
    BUY("0", "买", "多"),
    SELL("1", "卖", "空");

    public String value;
    /**
     * 中文名称
     */
    public String name;
    public String subName;

    DirectionType(String value, String name, String subName) {
        this.value = value;
        this.name = name;
        this.subName = subName;
    }

    /**
     * Linear scan using TextUtils.equals, so a null or unknown code such as "2" returns null
     * rather than throwing.
     */
    public static DirectionType from(String value){
        for (DirectionType type : DirectionType.values()) {
            if (TextUtils.equals(type.value, value)) {
                return type;
            }
        }
        return null;
    }
}
