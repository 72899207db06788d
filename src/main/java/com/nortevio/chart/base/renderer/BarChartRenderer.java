/*
 * Draws each visible bar data set of a combined chart, its optional value labels, and a vertical
 * line for each highlighted bar. Each bar is built in value units as a rectangle between 0 and its
 * animated value. The set's axis transformer then turns it into pixels. The x range from
 * calcXBounds limits which bars are drawn. The animator's phaseX reveals bars from the left, and
 * phaseY grows their height.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

/**
 * 柱状渲染：每根柱从0画到数值，宽度为一格减去两侧留白。
 * 颜色依次取柱子自身颜色、数据集的涨/跌色（按数值正负）、数据集颜色；drawBorder 的柱子只画边框。
 */
public class BarChartRenderer extends DataRenderer {

    protected final CombinedChart mChart;
    /**
     * A single rectangle is reused for every bar and refilled before each draw.
     */
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void initBuffers() {
        // 柱子每次绘制时逐根换算，没有需要预先分配的缓冲区
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        for (BarDataSet set : barData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * Precedence runs entry color, then rise or fall color by sign, then the set color by
     * position. A value of exactly 0 counts as rising.
     */
    private int colorOf(BarDataSet set, BarEntry e, int index) {
        if (e.getColor() != null) {
            return e.getColor();
        }
        if (e.getVal() >= 0 && set.getIncreaseColor() != null) {
            return set.getIncreaseColor();
        }
        if (e.getVal() < 0 && set.getDecreaseColor() != null) {
            return set.getDecreaseColor();
        }
        return set.getColor(index);
    }

    protected void drawDataSet(Canvas c, BarDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        List<BarEntry> entries = set.getYVals();
        float halfSpace = set.getBarSpace() / 2f;
        float phaseY = mAnimator.getPhaseY();
        float borderWidth = Utils.convertDpToPixel(1f);
        // Bars are revealed from the left by count. Example: 10 entries with phaseX 0.35 give
        // ceil(3.5) = 4 bars.
        int end = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        for (int i = 0; i < end; i++) {
            BarEntry e = entries.get(i);
            // NaN values and bars outside [mMinX, mMaxX] are skipped. i still advances, so the
            // color index keeps following the entry's position.
            if (Float.isNaN(e.getVal()) || !fitsBounds(e.getXIndex(), mMinX, mMaxX)) {
                continue;
            }
            float val = e.getVal() * phaseY;
            // The top is the larger of the value and 0, and the bottom the smaller, so negative
            // bars hang below 0. Example: x 5, bar space 0.2 and value -3 give left 4.6, right
            // 5.4, top 0 and bottom -3.
            mBarRect.set(e.getXIndex() - 0.5f + halfSpace, Math.max(val, 0f),
                    e.getXIndex() + 0.5f - halfSpace, Math.min(val, 0f));
            trans.rectValueToPixel(mBarRect);
            mRenderPaint.setColor(colorOf(set, e, i));
            if (e.isDrawBorder()) {
                // Style and width are set for every bar because mRenderPaint is shared with other
                // draws that leave it in other states.
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(borderWidth);
                // Insetting by half the stroke width keeps the whole outline inside the bar's
                // rectangle.
                float inset = borderWidth / 2f;
                c.drawRect(mBarRect.left + inset, mBarRect.top + inset, mBarRect.right - inset,
                        mBarRect.bottom - inset, mRenderPaint);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                c.drawRect(mBarRect, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        float yOffset = Utils.convertDpToPixel(4.5f);
        float[] pts = new float[2];
        for (BarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (BarEntry e : set.getYVals()) {
                if (!fitsBounds(e.getXIndex(), mMinX, mMaxX)) {
                    continue;
                }
                pts[0] = e.getXIndex();
                // The position uses the animated value, while the text comes from the raw value,
                // so labels show the final number during animation.
                pts[1] = e.getVal() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pts);
                // Positive labels sit yOffset above the bar top. Negative ones go below the bar
                // end by yOffset plus the text size, because text is drawn upward from its
                // baseline.
                c.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, mViewPortHandler),
                        pts[0], e.getVal() >= 0 ? pts[1] - yOffset : pts[1] + yOffset + mValuePaint.getTextSize(), mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        // 柱状图没有额外的装饰
    }

    /**
     * 高亮：过柱子中心的竖线；组合图再在柱顶处画高亮标签。
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices, BarLineChartBase chart) {
        BarData barData = mChart.getBarData();
        for (Highlight h : indices) {
            // The highlight index refers to the combined list, so the set is fetched there. It is
            // skipped unless it is one of this bar data's own sets.
            Object set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
            if (!(set instanceof BarDataSet) || barData.getIndexOfDataSet((BarDataSet) set) < 0) {
                continue;
            }
            BarDataSet barSet = (BarDataSet) set;
            if (!barSet.isHighlightEnabled()) {
                continue;
            }
            // Only exact x matches are highlighted, so a gap at that index draws nothing.
            BarEntry e = barSet.getEntryForXIndexWithNull(h.getXIndex());
            if (e == null) {
                continue;
            }
            // The first two points give the vertical line across the full y range. The third is
            // the animated bar top, where the label is anchored.
            float[] pts = new float[]{
                    h.getXIndex(), mChart.getYChartMax(),
                    h.getXIndex(), mChart.getYChartMin(),
                    h.getXIndex(), e.getVal() * mAnimator.getPhaseY()
            };
            mChart.getTransformer(barSet.getAxisDependency()).pointValuesToPixel(pts);
            mHighlightPaint.setColor(barSet.getHighLightColor());
            c.drawLine(pts[0], pts[1], pts[2], pts[3], mHighlightPaint);
            mChart.drawHighlightLabel(c, e, pts[4], pts[5]);
        }
    }

    @Override
    public float xDistanceBetweenData() {
        // Maps x 0 and x 1 through the left axis transformer. The pixel gap between them is the
        // width of one x step.
        float[] pts = new float[]{0f, 0f, 1f, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return Math.abs(pts[2] - pts[0]);
    }
}
