package com.dx168.efsmobile.quote.widget;

/**
 * One bar: its x position, its value and the label under it.
 */
public class BarChartData {

    public float xValue;
    public float yValue;
    public String xAxisValue;

    public BarChartData(float xValue, float yValue, String xAxisValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.xAxisValue = xAxisValue;
    }
}
