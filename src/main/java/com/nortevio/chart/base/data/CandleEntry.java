/*
 * Holds one candle's high, low, open and close prices. The close is also handed to Entry as the
 * point's value, so any code that reads getVal sees the closing price.
 */
package com.nortevio.chart.base.data;

import android.graphics.Paint;

/**
 * 一根K线：最高、最低、开盘、收盘；数值取收盘价。
 * 自身颜色、画笔样式为空时使用数据集的设置；类型 1 表示按数据集的自定义样式绘制。
 */
public class CandleEntry extends Entry {

    private final float mShadowHigh;
    private final float mShadowLow;
    private final float mOpen;
    private final float mClose;

    private Integer color;
    private Paint.Style paintStyle;
    private int candleType;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close, Object data) {
        // The close becomes the Entry value that DataSet lookups such as getYValForXIndex return.
        // The min/max range of CandleDataSet uses the high and low instead.
        super(close, xIndex, data);
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mOpen = open;
        this.mClose = close;
    }

    public float getHigh() {
        return mShadowHigh;
    }

    public float getLow() {
        return mShadowLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }

    public Integer getColor() {
        return color;
    }

    public Paint.Style getPaintStyle() {
        return paintStyle;
    }

    public int getCandleType() {
        return candleType;
    }
}
