/*
 * Common base for time-share chart data. The left and right y axes are created with the object and
 * never replaced; the bottom x axis and the trading time axis stay null until set.
 */
package com.nortevio.chart.model;

/**
 * 分时类图表数据的公共部分：左右Y轴、底部X轴与交易时间轴
 */
public abstract class ChartData {
    private final AxisY axisYLeft = new AxisY();
    private final AxisY axisYRight = new AxisY();
    private AxisX axisXBottom;
    private TimerAxis timerAxis;

    public AxisY getAxisYLeft() {
        return axisYLeft;
    }

    public AxisY getAxisYRight() {
        return axisYRight;
    }

    public AxisX getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(AxisX axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    public void setTimerAxis(TimerAxis timerAxis) {
        this.timerAxis = timerAxis;
    }
}
