/*
 * Gives line renderers the line data, the candle data and an integer chart tag, beyond the shared
 * provider contract.
 */
package com.nortevio.chart.base.interfaces;

import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.LineData;

/**
 * 分时线图的数据提供器
 */
public interface LineDataProvider extends BarLineScatterCandleDataProvider {
    LineData getLineData();
    CandleData getCandleData();
    int getChartTag();
}
