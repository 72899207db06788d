/*
 * Static helper that returns a provider's ChartData by calling getData on the provider passed in.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.ChartData;

public final /* synthetic */ class ILineChartDataProvider$_CC {
    public static ChartData $default$getData(ILineChartDataProvider iLineChartDataProvider) {
        return iLineChartDataProvider.getData();
    }
}
