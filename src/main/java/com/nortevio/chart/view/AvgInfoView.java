/*
 * Marker that draws nothing of its own: each refresh forwards the highlighted entry and its
 * AvgChartView to the chart's LatestQuoteView, and both offsets are zero.
 */
package com.nortevio.chart.view;

import android.content.Context;

import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;

/**
 * Description 分时图信息显示控件
 */
public class AvgInfoView extends MarkerView {
    private final AvgChartView chartView;
    private LatestQuoteView latestQuoteView;

    public AvgInfoView(Context context, AvgChartView chartView) {
        super(context, R.layout.widget_avg_info);
        this.chartView = chartView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Fetched on first refresh and cached once non-null, so a LatestQuoteView set on the chart
        // later is not picked up.
        if (latestQuoteView == null) {
            latestQuoteView = chartView.getLatestQuoteView();
        }
        if (latestQuoteView != null) {
            latestQuoteView.refreshAvgTop(e, chartView);
        }
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
