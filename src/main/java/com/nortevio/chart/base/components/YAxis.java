/*
 * Turns a data value range into the axis range and the values to label. calculate takes the data
 * min and max, or custom bounds, applies start-at-zero and padding, and writes the public axis
 * fields. getLabelValues reads those fields, so it gives zeros until calculate has run.
 */
package com.nortevio.chart.base.components;

import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;

/**
 * Y轴：由数据的最小、最大值加上下留白（或固定的最小、最大值）算出坐标范围，再按标签数取标签值。
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter mValueFormatter;

    /**
     * Starts at 6, inside the setter's 2 to 25 range, which keeps mLabelCount - 1 in
     * getLabelValues above zero.
     */
    private int mLabelCount = 6;
    private boolean mShowOnlyMinMax = false;
    private boolean mShowOnlyMax = false;
    private boolean mStartAtZero = true;
    /** 上下留白，占数值跨度的百分比 */
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    /**
     * NaN means unset; passing NaN to setAxisMinValue or setAxisMaxValue acts like the reset
     * methods.
     */
    private float mCustomAxisMin = Float.NaN;
    private float mCustomAxisMax = Float.NaN;
    private float mCustomLabelMin = Float.NaN;
    private float mCustomLabelMax = Float.NaN;

    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    /**
     * 标签个数，限制在 2 到 25 之间
     */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public void setShowOnlyMinMax(boolean enabled) {
        mShowOnlyMinMax = enabled;
    }

    public void setShowOnlyMax(boolean enabled) {
        mShowOnlyMax = enabled;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public void resetAxisMinValue() {
        mCustomAxisMin = Float.NaN;
    }

    public void resetAxisMaxValue() {
        mCustomAxisMax = Float.NaN;
    }

    /**
     * 标签只在 [min, max] 内均匀分布，坐标范围不变
     */
    public void setCustomLabelMinMax(float min, float max) {
        mCustomLabelMin = min;
        mCustomLabelMax = max;
    }

    public void resetCustomLabelMinMax() {
        mCustomLabelMin = Float.NaN;
        mCustomLabelMax = Float.NaN;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        // The default is created on first request and kept, so after setValueFormatter(null) the
        // next call builds a fresh default.
        if (mValueFormatter == null) {
            mValueFormatter = new DefaultYAxisValueFormatter(2);
        }
        return mValueFormatter;
    }

    /**
     * 由数据的最小、最大值算出坐标范围。固定的最小/最大值优先；从零开始时非负数据的下限为0；
     * 跨度为0时上下各扩1。
     */
    public void calculate(float dataMin, float dataMax) {
        float min = Float.isNaN(mCustomAxisMin) ? dataMin : mCustomAxisMin;
        float max = Float.isNaN(mCustomAxisMax) ? dataMax : mCustomAxisMax;
        // If either bound is still NaN, as when no set reports data, both become 0.
        if (Float.isNaN(min) || Float.isNaN(max)) {
            min = 0f;
            max = 0f;
        }
        // A custom minimum turns this off, and mixed-sign data keeps both ends unchanged.
        if (mStartAtZero && Float.isNaN(mCustomAxisMin)) {
            if (min >= 0 && max >= 0) {
                min = 0f;
            } else if (min < 0 && max < 0) {
                max = 0f;
            }
        }
        float range = Math.abs(max - min);
        // A zero span is widened by 1 each way. Example: start-at-zero with no data gives 0..0,
        // which becomes -1..1; min is no longer 0, so 10% padding on both sides yields -1.2..1.2.
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = Math.abs(max - min);
        }
        // Padding applies only to ends not fixed by a custom value and is a percent of the span:
        // span 80 with the default 10 adds 8.
        float topSpace = Float.isNaN(mCustomAxisMax) ? range / 100f * mSpacePercentTop : 0f;
        float bottomSpace = Float.isNaN(mCustomAxisMin) ? range / 100f * mSpacePercentBottom : 0f;
        // Keeps a zero-based axis starting exactly at 0. Example: data 20..80 with start-at-zero
        // gives min 0, max 80 and top padding 8, so the axis spans 0..88.
        if (mStartAtZero && min == 0f) {
            bottomSpace = 0f;
        }
        mAxisMaximum = max + topSpace;
        mAxisMinimum = min - bottomSpace;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /**
     * 要画标签的数值，自下而上。
     */
    public float[] getLabelValues() {
        // Only-max takes precedence over only-min-max, and either one ignores the label count.
        if (mShowOnlyMax) {
            return new float[]{mAxisMaximum};
        }
        if (mShowOnlyMinMax) {
            return new float[]{mAxisMinimum, mAxisMaximum};
        }
        float from = mAxisMinimum;
        float to = mAxisMaximum;
        // The custom label range is used only when both ends are set, and it is not clamped to the
        // axis range.
        if (!Float.isNaN(mCustomLabelMin) && !Float.isNaN(mCustomLabelMax)) {
            from = mCustomLabelMin;
            to = mCustomLabelMax;
        }
        float[] values = new float[mLabelCount];
        // Steps are even and include both ends: 0..88 with 5 labels gives a step of 22 and values
        // 0, 22, 44, 66, 88.
        float step = (to - from) / (mLabelCount - 1);
        for (int i = 0; i < mLabelCount; i++) {
            values[i] = from + step * i;
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getFormattedValue(value, this);
    }
}
