/*
 * A single bar value that carries an optional color and a hollow flag alongside the base entry
 * data.
 */
package com.nortevio.chart.base.data;

/**
 * 柱状图的一根柱子；可带自身颜色，drawBorder 为真时只画边框（空心）。
 */
public class BarEntry extends Entry {

    /**
     * Null unless setColor was called; drawBorder defaults to false.
     */
    private Integer color;
    private boolean drawBorder;

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDrawBorder() {
        return drawBorder;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }
}
