/*
 * Plain holder pairing a line's label text with its color int.
 */
package com.nortevio.chart.model;

/**
 * 线的标签：文字与颜色
 */
public class LineLabel {
    public String text;
    public int color;

    public LineLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
