/*
 * Turns one axis value of type T into its label text.
 */
package com.nortevio.chart.formatter;

/**
 * 坐标轴刻度值的格式化
 */
public interface AxisValueFormatter<T> {
    String format(T value);
}
