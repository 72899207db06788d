/*
 * Renders an entry's value as a fixed-point string with a settable number of decimals; withDigits
 * changes the same instance and returns it for chaining.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

/**
 * 自定义的数字格式化器
 */
public class DefaultValueFormatter implements ValueFormatter {
    private int digits=0;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    public DefaultValueFormatter withDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // digits 2 builds %.02f, which reads as precision 2, so 3.14159 prints as 3.14 in the
        // default locale.
        return String.format("%.0" + digits + "f", value);
    }
}
