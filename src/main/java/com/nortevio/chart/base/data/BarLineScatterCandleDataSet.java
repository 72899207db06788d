/*
 * Adds a highlight color to DataSet for the bar, candle and line data sets. The bar and line
 * renderers set their highlight paint from it for each highlighted point.
 */
package com.nortevio.chart.base.data;

import android.graphics.Color;

import java.util.List;

/**
 * 带高亮线颜色的数据集基类（线、柱、蜡烛）。
 */
public abstract class BarLineScatterCandleDataSet<T extends Entry> extends DataSet<T> {

    private int mHighLightColor = Color.rgb(255, 187, 115);

    public BarLineScatterCandleDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }
}
