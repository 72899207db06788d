/*
 * Candlestick data source that adds the view's Android Context to the shared provider contract.
 */
package com.nortevio.chart.base.interfaces;

import android.content.Context;

import com.nortevio.chart.base.data.CandleData;

/**
 * K线图的数据提供器
 */
public interface CandleDataProvider extends BarLineScatterCandleDataProvider {
    CandleData getCandleData();

    Context getContext();
}
