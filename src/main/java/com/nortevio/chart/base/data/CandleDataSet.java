/*
 * Holds the settings of a candle series: shadow width, body spacing, and colors and paint styles
 * for rising, falling and flat candles. It can also carry a custom style. Its value range comes
 * from the wicks rather than the closing prices, so the range covers every low and every high.
 */
package com.nortevio.chart.base.data;

import android.graphics.Paint;

import com.nortevio.chart.base.utils.Utils;

import java.util.List;

/**
 * K线数据集：影线宽度、实体间距、涨跌平的颜色与画笔样式。颜色为 -1 表示未设置。
 */
public class CandleDataSet extends BarLineScatterCandleDataSet<CandleEntry> {

    private float mShadowWidth = 3f;
    private float mBodySpace = 0.1f;
    private int mIncreasingColor = -1;
    private int mDecreasingColor = -1;
    private int mImmobileColor = -1;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    /**
     * By default rising candles are drawn hollow (stroked) and falling ones solid (filled).
     */
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private CustomCandleStyle mCustomCandleStyle;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * 坐标范围取最低价到最高价
     */
    @Override
    protected void calcMinMax() {
        // The bounds start inverted so the first entry sets both of them. With no entries, min
        // stays above max and setMinMax falls back to 0 and 0. Example: lows 9 and 8 with highs 12
        // and 11 give min 8 and max 12.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mYVals != null) {
            for (CandleEntry e : mYVals) {
                min = Math.min(min, e.getLow());
                max = Math.max(max, e.getHigh());
            }
        }
        setMinMax(min, max);
    }

    /**
     * 影线宽度，单位dp，限制在 0.5 到 12 之间
     */
    public void setShadowWidth(float width) {
        // The width is clamped before it is converted. For example, 20 becomes 12 and 0.1 becomes
        // 0.5, and the converted result of that clamped number is what gets stored.
        mShadowWidth = Utils.convertDpToPixel(Math.max(0.5f, Math.min(width, 12f)));
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    /**
     * 实体每侧留出的空白，占一格宽度的比例，限制在 0 到 0.45 之间
     */
    public void setBodySpace(float space) {
        // Example: 0.6 is stored as 0.45 and -0.1 as 0. With at most 0.45 on each side, the two
        // sides together stay below one full slot.
        mBodySpace = Math.max(0f, Math.min(space, 0.45f));
    }

    public float getBodySpace() {
        return mBodySpace;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getImmobileColor() {
        return mImmobileColor;
    }

    public void setImmobileColor(int color) {
        mImmobileColor = color;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public CustomCandleStyle getCustomCandleStyle() {
        return mCustomCandleStyle;
    }
}
