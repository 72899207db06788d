/*
 * Immutable pair of a period key and its PopupLineTypeTab label, used as one row of the period
 * list popup.
 */
package com.nortevio.chart.widget.lineType;

/**
 * 弹出列表中的一项：周期的值（LineType.value）与显示用的标签
 */
public class KeyLineValueCombine {
    private final String key;
    private final PopupLineTypeTab value;

    public KeyLineValueCombine(String key, PopupLineTypeTab value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public PopupLineTypeTab getValue() {
        return value;
    }
}
