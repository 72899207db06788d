/*
 * Y-axis model holding the axis values, an optional value formatter and two extra label colors.
 * The colors are meant for labels above and below the previous close. The chart reads the values
 * list and calls format for each label's text.
 */
package com.nortevio.chart.model;

import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.formatter.AxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Y轴坐标
 */
public class AxisY extends Axis {

    private AxisValueFormatter formatter;
    /**
     * 比昨收高的时候，坐标文字 的颜色
     */
    private int labelColorUp = ThemeConfig.themeConfig.kline.axis_label_color_up;
    /**
     * 比昨收低的时候，坐标文字 的颜色
     */
    private int labelColorBelow = ThemeConfig.themeConfig.kline.axis_label_color_below;

    private List<YAxisValue> values = new ArrayList<>();

    public AxisY() {

    }

    /**
     * A null list is replaced by a new empty list. A non-null list is kept by reference, so later
     * edits by the caller show up here.
     */
    public AxisY(List<YAxisValue> values) {
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    public List<YAxisValue> getValues() {
        return values;
    }

    /**
     * Unlike the constructor, this stores null as given, after which getValues returns null.
     */
    public void setValues(List<YAxisValue> values) {
        this.values = values;
    }

    public void setFormatter(AxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getLabelColorUp() {
        return labelColorUp;
    }

    public void setLabelColorUp(int labelColorUp) {
        this.labelColorUp = labelColorUp;
    }

    public int getLabelColorBelow() {
        return labelColorBelow;
    }

    public void setLabelColorBelow(int labelColorBelow) {
        this.labelColorBelow = labelColorBelow;
    }

    /**
     * With no formatter set, every value formats to an empty string, so no label text is drawn.
     */
    public String format(float value){
        if (formatter == null) return "";
        return formatter.format(value);
    }
}
