/*
 * Maps a position code string from "0" to "4" to opening or one of four closing variants; all
 * closing variants share one label, so name alone cannot tell them apart.
 */
package com.obnoria.data.trade.e;

import android.text.TextUtils;

public enum PositionType {
    OPEN("0", "开"),
    CLOSE("1", "平"),
    FORCE_CLOSE("2", "平"),
    CLOSE_TODAY("3", "平"),
    CLOSE_HISTORY("4", "平");

    public String value;
    /**
     * 中文描述
     */
    public String name;

    PositionType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Returns null for a null or unmatched code, so callers must check the result before using it.
     */
    public static PositionType from(String value){
        for (PositionType type : PositionType.values()) {
            if (TextUtils.equals(type.value, value)) {
                return type;
            }
        }
        return null;
    }
}
