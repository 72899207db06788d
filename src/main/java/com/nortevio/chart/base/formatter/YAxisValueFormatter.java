/*
 * Turns a y axis value into label text for that axis.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

/**
 * Y轴标签的格式化
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
