/*
 * Holds the per-axis colors, widths and on/off switches for grid lines, the axis line and labels,
 * on top of the shared component settings.
 */
package com.nortevio.chart.base.components;

import android.graphics.Color;

import com.nortevio.chart.base.utils.Utils;

/**
 * 坐标轴的网格线、轴线与标签开关
 */
public abstract class AxisBase extends ComponentBase {

    private int mGridColor = Color.GRAY;
    /**
     * The 1f defaults are stored as is, while the width setters store the converted result of a dp
     * input.
     */
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /**
     * 网格线宽，单位dp
     */
    public void setGridLineWidth(float width) {
        // The converted value is what getGridLineWidth returns, so reading it back does not give
        // the dp figure passed in.
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /**
     * 轴线宽，单位dp
     */
    public void setAxisLineWidth(float width) {
        // As with the grid width, the getter returns the converted value, not the dp argument.
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }
}
