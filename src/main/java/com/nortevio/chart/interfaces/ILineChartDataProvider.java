/*
 * Narrows getData to AvgLineChartData for the time-share line chart; no member uses the type
 * parameter T.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.ChartData;

/**
 * 分时走势图：把其数据提供给坐标轴渲染器
 */
public interface ILineChartDataProvider<T extends ChartData> extends IChartViewInterface {
    @Override
    AvgLineChartData getData();
}
