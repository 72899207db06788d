/*
 * Exposes a chart's content size, height, cell height, context, data and viewport handler to code
 * that measures or draws against it.
 */
package com.nortevio.chart.interfaces;

import android.content.Context;

import com.nortevio.chart.model.ChartData;
import com.nortevio.chart.base.utils.ViewPortHandler;

public interface IChartViewInterface {
    float getContentHeight();

    float getContentWidth();

    Context getContext();

    int getHeight();

    ChartData getData();

    ViewPortHandler getViewPortHandler();

    float getCellHeight();
}
