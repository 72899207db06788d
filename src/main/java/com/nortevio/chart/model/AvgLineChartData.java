/*
 * Line chart data that also holds prePrice, a float fixed at construction, beside the lines and
 * decimal digits kept by LineChartData.
 */
package com.nortevio.chart.model;

import java.util.List;

/**
 * avg,avg5分时折线图数据
 */
public class AvgLineChartData<T extends DataEntry> extends LineChartData<T> {

    private final float prePrice;

    public AvgLineChartData(List<Line<T>> lines, int decimalDigits, float prePrice) {
        super(lines, decimalDigits);
        this.prePrice = prePrice;
    }

    public float getPrePrice() {
        return prePrice;
    }
}
