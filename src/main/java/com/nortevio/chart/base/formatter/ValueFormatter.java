/*
 * Turns a point's value into label text. The renderers pass the raw value, not the animated one.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

/**
 * 数据点数值的格式化
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler);
}
