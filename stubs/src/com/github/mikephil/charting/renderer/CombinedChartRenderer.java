// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Draws a combined chart's bar and line data, in the chart's draw order.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    private final CombinedChart mChart;
    private final List<DataRenderer> mRenderers = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    /**
     * Adds a renderer for every draw order even without matching data, and a line renderer for any
     * non-bar order; the library skips orders with no data and has bubble, candle and scatter
     * renderers.
     */
    public void createRenderers() {
        mRenderers.clear();
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            if (order == CombinedChart.DrawOrder.BAR) {
                mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
            } else {
                mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
            }
        }
    }

    private void updateOffsets() {
        LineData lineData = mChart.getLineData();
        for (DataRenderer renderer : mRenderers) {
            if (renderer instanceof BarChartRenderer) {
                ((BarChartRenderer) renderer).setDataSetIndexOffset(lineData == null ? 0 : lineData.getDataSetCount());
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        updateOffsets();
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        updateOffsets();
        for (DataRenderer renderer : mRenderers) {
            renderer.drawHighlighted(c, indices);
        }
    }
}
