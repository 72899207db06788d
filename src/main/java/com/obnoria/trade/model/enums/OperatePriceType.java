/*
 * Order price modes, each pairing a display label with a numeric code. Two static lookups map a
 * code or a label back to its constant and return null when nothing matches.
 */
package com.obnoria.trade.model.enums;

import android.text.TextUtils;

public enum OperatePriceType {

    QUEUE("排队价", 1),
    RIVAL("对手价", 2),
    MARKET("市价", 3),
    LAST("最新价", 4),
    OVERVALUED("超价",5);

    private String name;
    private int code;

    private OperatePriceType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /**
     * setName and setCode change the single shared constant, so every later get lookup in the
     * process matches the new value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static OperatePriceType get(int code){
        for (OperatePriceType t : values()){
            if (t.getCode() == code){
                return t;
            }
        }
        return null;
    }

    public static OperatePriceType get(String name){
        for (OperatePriceType t : values()){
            if (TextUtils.equals(name, t.getName())){
                return t;
            }
        }
        return null;
    }
}
