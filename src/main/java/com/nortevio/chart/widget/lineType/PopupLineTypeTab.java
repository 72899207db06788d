/*
 * Immutable holder for the display name of a period shown in a popup list.
 */
package com.nortevio.chart.widget.lineType;

/**
 * 弹出列表里的周期标签，只有显示的名称
 */
public class PopupLineTypeTab {
    private final String lineTypeShow;

    public PopupLineTypeTab(String lineTypeShow) {
        this.lineTypeShow = lineTypeShow;
    }

    public String getLineTypeShow() {
        return lineTypeShow;
    }
}
