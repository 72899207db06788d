/*
 * Bottom x axis of the time-share charts: a list of XAxisValue ticks and an optional DateTime
 * formatter that turns times into label text.
 */
package com.nortevio.chart.model;

import com.nortevio.chart.formatter.AxisValueFormatter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * X轴坐标
 */
public class AxisX extends Axis {

    private AxisValueFormatter<DateTime> formatter;
    private List<XAxisValue> values = new ArrayList<>();

    public List<XAxisValue> getValues() {
        return values;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show on the
     * axis.
     */
    public void setValues(List<XAxisValue> values) {
        this.values = values;
    }

    public void setFormatter(AxisValueFormatter<DateTime> formatter) {
        this.formatter = formatter;
    }

    /**
     * 没有格式化器时为空字符串
     */
    public String format(DateTime value) {
        if (formatter == null) return "";
        return formatter.format(value);
    }
}
