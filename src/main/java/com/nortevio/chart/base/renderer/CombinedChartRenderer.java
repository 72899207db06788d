/*
 * Splits the drawing of a combined chart among sub-renderers, one per bar, candle or line entry in
 * the chart's draw order, so later kinds paint over earlier ones. Each draw pass walks them in
 * that order and skips kinds that have no data. It also recomputes the visible x range of each
 * active sub-renderer right before calling it.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合图的渲染器：按图表的绘制顺序为柱、K线、折线各建一个子渲染器，只让有数据的子渲染器绘制。
 */
public class CombinedChartRenderer extends DataRenderer {

    protected final CombinedChart mChart;
    protected final List<DataRenderer> mRenderers = new ArrayList<>();
    /**
     * This list runs parallel to mRenderers: the same index gives a renderer and its kind, which
     * activeRenderer uses to check for data.
     */
    private final List<CombinedChart.DrawOrder> mOrders = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    mRenderers.add(new CandleStickChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(chart, animator, viewPortHandler));
                    break;
                default:
                    // Any other order adds no renderer and skips the mOrders add, so both lists
                    // keep the same length.
                    continue;
            }
            mOrders.add(order);
        }
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }

    /**
     * 该子渲染器对应的数据存在时返回它，并先更新它的可见范围；否则返回null。
     */
    private DataRenderer activeRenderer(int i) {
        boolean hasData;
        // Only BAR, CANDLE and LINE are ever stored, so the default branch stands for LINE.
        switch (mOrders.get(i)) {
            case BAR:
                hasData = mChart.hasBarData();
                break;
            case CANDLE:
                hasData = mChart.hasCandleData();
                break;
            default:
                hasData = mChart.hasLineData();
                break;
        }
        if (!hasData) {
            return null;
        }
        DataRenderer renderer = mRenderers.get(i);
        // The bounds are refreshed on every call, so any scroll or zoom since the previous pass is
        // picked up before drawing.
        renderer.calcXBounds(mChart);
        return renderer;
    }

    @Override
    public void initBuffers() {
        // Every sub-renderer gets initBuffers, whether or not its data is present.
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = activeRenderer(i);
            if (renderer != null) {
                renderer.drawData(c);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = activeRenderer(i);
            if (renderer != null) {
                renderer.drawValues(c);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = activeRenderer(i);
            if (renderer != null) {
                renderer.drawExtras(c);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices, BarLineChartBase chart) {
        // Each sub-renderer receives all highlights. The bar and line renderers skip those whose
        // data set isn't one of their own.
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = activeRenderer(i);
            if (renderer != null) {
                renderer.drawHighlighted(c, indices, chart);
            }
        }
    }

    /**
     * 按左轴的换算，x下标相差1时的像素距离
     */
    @Override
    public float xDistanceBetweenData() {
        // Same computation as in the sub-renderers: the pixel width of one x step under the left
        // axis transformer.
        float[] pts = new float[]{0f, 0f, 1f, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return Math.abs(pts[2] - pts[0]);
    }
}
