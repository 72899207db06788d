/*
 * A plain holder of public fields with no defaults set here, so unset colors are 0 and the dash
 * effect is null.
 */
package com.nortevio.chart.base.data;

import android.graphics.DashPathEffect;

/**
 * 自定义蜡烛（类型 1）的样式：实体填充色、虚线边框色与虚线效果。
 */
public class CustomCandleStyle {
    public int increasingFillColor;
    public int increasingBorderColor;
    public int decreasingFillColor;
    public int decreasingBorderColor;
    public DashPathEffect dashPathEffect;
}
