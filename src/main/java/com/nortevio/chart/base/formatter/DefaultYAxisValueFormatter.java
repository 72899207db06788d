/*
 * Formats Y-axis label values as fixed-point strings with a settable decimal count; withDigits
 * mutates this instance and returns it.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

/**
 * 默认的Y轴格式化
 */
public class DefaultYAxisValueFormatter implements YAxisValueFormatter {
    private int digits=0;

    public DefaultYAxisValueFormatter(int digits){
        this.digits = digits;
    }

    public DefaultYAxisValueFormatter withDigits(int digits){
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // digits 0 builds %.00f, so 2.6 prints as 3.
        return String.format("%.0" + digits + "f", value);
    }
}
