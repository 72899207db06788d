/*
 * Maps integer unit codes 0 to 11 to unit labels; NULL sits at code 0 with an empty label, so
 * getWeightType(0) and an unknown code such as 12 both return an empty string.
 */
package com.nortevio.chart.entity;

public enum WeightType {
    NULL("", 0), K("克", 1), YS("盎司", 2), QK("千克", 3), D("吨", 4),
    GJ("500千克", 5), Z("张", 6), T("桶", 7), ZSD("指数点", 8), JL("加仑", 9), BWYRDW("mmBtu", 10),
    LFM("立方米", 11);

    String text;
    int value;

    WeightType(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public static String getWeightType(int value) {
        for (WeightType type : WeightType.values()) {
            if (type.value == value) return type.text;
        }
        return "";
    }
}
