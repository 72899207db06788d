/*
 * Narrows the chart view's getData to VolumeChartData for the volume chart.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.VolumeChartData;

/**
 * 分时量图：提供其数据给坐标轴渲染器
 */
public interface IVolumeChartDataProvider extends IChartViewInterface {
    @Override
    VolumeChartData getData();
}
