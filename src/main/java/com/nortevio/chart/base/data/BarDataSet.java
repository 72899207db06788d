/*
 * Bar data set that adds bar spacing and optional rise and fall colors to the shared set settings.
 */
package com.nortevio.chart.base.data;

import java.util.List;

/**
 * 柱状数据集。设置了涨/跌色时，正值柱用涨色、负值柱用跌色；柱子自身的颜色优先。
 */
public class BarDataSet extends BarLineScatterCandleDataSet<BarEntry> {

    /** 柱子两侧留白占一格宽度的比例 */
    private float mBarSpace = 0.15f;
    /**
     * Null until set, so readers must check before use; the int setters box the value.
     */
    private Integer mIncreaseColor;
    private Integer mDecreaseColor;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    /**
     * 留白百分比，如 40 表示柱宽为一格的 60%
     */
    public void setBarSpacePercent(float percent) {
        // Stored as a fraction: 40 becomes 0.4, which getBarSpace returns.
        mBarSpace = percent / 100f;
    }

    public Integer getIncreaseColor() {
        return mIncreaseColor;
    }

    public void setIncreaseColor(int color) {
        mIncreaseColor = color;
    }

    public Integer getDecreaseColor() {
        return mDecreaseColor;
    }

    public void setDecreaseColor(int color) {
        mDecreaseColor = color;
    }
}
