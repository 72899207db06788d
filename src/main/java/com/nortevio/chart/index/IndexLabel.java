/*
 * Plain holder pairing an indicator line's label text with its color int.
 */
package com.nortevio.chart.index;

/**
 * 指标线的标签：文字与颜色
 */
public class IndexLabel {
    public String text;
    public int color;

    public IndexLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
