/*
 * Gives the y value, in chart value units, that a line's fill closes down to when it has no target
 * line.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.interfaces.LineDataProvider;

/**
 * 折线填充到的y值
 */
public interface FillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider);
}
