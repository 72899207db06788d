/*
 * Volume chart data built from lines of VolumeDataEntry, passing 0 as the superclass's second
 * argument.
 */
package com.nortevio.chart.model;

import java.util.List;

/**
 * 分时量图数据：成交量与持仓量两条线，数值不带小数
 */
public class VolumeChartData extends LineChartData<VolumeDataEntry> {

    public VolumeChartData(List<Line<VolumeDataEntry>> lines) {
        super(lines, 0);
    }
}
