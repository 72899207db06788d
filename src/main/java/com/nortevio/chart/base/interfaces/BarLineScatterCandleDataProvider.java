/*
 * Lets renderers read the chart data, axis transformers and value range without depending on a
 * chart class. DataRenderer.calcXBounds uses getData and getTransformer from it.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarLineScatterCandleData;
import com.nortevio.chart.base.utils.Transformer;

/**
 * 渲染器与高亮器从图表读取的数据与坐标范围
 */
public interface BarLineScatterCandleDataProvider {

    Transformer getTransformer(YAxis.AxisDependency axis);

    int getMaxVisibleCount();

    int getWidth();

    float getXChartMin();

    float getXChartMax();

    float getDeltaX();

    float getYChartMax();

    float getYChartMin();

    BarLineScatterCandleData getData();
}
