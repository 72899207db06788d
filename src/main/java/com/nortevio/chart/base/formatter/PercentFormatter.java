/*
 * Formats values for both entries and Y-axis labels with grouping separators and a fixed decimal
 * count, followed by a space and a percent sign.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 默认的图表格式化类
 */
public class PercentFormatter implements ValueFormatter, YAxisValueFormatter {
    protected DecimalFormat mFormat;

    /**
     * 百分比格式
     */
    public PercentFormatter(int digits) {
        // digits 2 yields the pattern ###,###,##0.00, while digits 0 or below adds no decimal
        // part.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                sb.append(".");
            }
            sb.append("0");
        }
        mFormat = new DecimalFormat("###,###,##0" + sb.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // The value is printed as given, not multiplied by 100, so 12.5 with digits 1 gives 12.5
        // %.
        return mFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value) + " %";
    }
}
