/*
 * Draws each visible line data set of a line chart provider. For the visible slice of entries it
 * paints an optional area fill, then the stroked path, then the circle markers. Paths are built in
 * value units with phaseY applied and are converted to pixels by the set's transformer. The same
 * slice drives the value labels. Each highlight draws a crosshair through the matching entry.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.LineDataProvider;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

/**
 * 折线渲染：可见范围内的点依次连线；可画圆点、虚线，可填充到另一条线或填充位置。
 */
public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;
    /**
     * White paint for the circle hole, drawn over the colored circle.
     */
    private final Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
        // 折线每次绘制时按可见范围生成路径，没有需要预先分配的缓冲区
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (LineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, lineData);
            }
        }
    }

    /**
     * [mMinX, mMaxX] 内按动画进度可见的点
     */
    private List<Entry> visibleEntries(LineDataSet set) {
        List<Entry> entries = set.getYVals();
        // The ends are the entries nearest to mMinX and mMaxX. On an empty set, getEntryIndex gets
        // null and returns -1; that becomes 0 for from and 0 for to, giving an empty slice.
        int from = Math.max(set.getEntryIndex(set.getEntryForXIndex(mMinX)), 0);
        int to = Math.min(set.getEntryIndex(set.getEntryForXIndex(mMaxX)) + 1, entries.size());
        // phaseX reveals points from the left. Example: from 10 and to 30 with phaseX 0.5 give
        // ceil(20 * 0.5 + 10) = 20, so entries 10 to 19.
        to = Math.min(to, (int) Math.ceil((to - from) * mAnimator.getPhaseX() + from));
        // subList returns a view backed by the set's list, not a copy. Math.max keeps the end from
        // falling below from.
        return entries.subList(from, Math.max(from, to));
    }

    /**
     * 连线路径；反向时从最后一个点画回第一个点（用于两线之间的填充）
     */
    private void addLinePath(Path path, List<Entry> entries, boolean reverse, boolean moveFirst) {
        float phaseY = mAnimator.getPhaseY();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(reverse ? entries.size() - 1 - i : i);
            // With moveFirst false, the first point is joined by a line to the path's current end.
            // That is how the target line gets appended to a fill.
            if (i == 0 && moveFirst) {
                path.moveTo(e.getXIndex(), e.getVal() * phaseY);
            } else {
                path.lineTo(e.getXIndex(), e.getVal() * phaseY);
            }
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet set, LineData lineData) {
        List<Entry> entries = visibleEntries(set);
        if (entries.isEmpty()) {
            return;
        }
        Transformer trans = mChart.getTransformer(set.getAxisDependency());

        // The fill is drawn first so the line lies on top of it. A single point cannot enclose an
        // area.
        if (set.isDrawFilledEnabled() && entries.size() > 1) {
            drawFill(c, set, entries, lineData, trans);
        }

        Path path = new Path();
        addLinePath(path, entries, false, true);
        trans.pathValueToPixel(path);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(path, mRenderPaint);
        // The effect is cleared so the dash doesn't carry over to fills, circles or other sets
        // that share this paint.
        mRenderPaint.setPathEffect(null);

        if (set.isDrawCirclesEnabled()) {
            drawCircles(c, set, entries, trans);
        }
    }

    /**
     * 指定了目标线名称且目标线存在时，填充两线之间的区域；否则填充到 FillFormatter 给出的位置。
     */
    private void drawFill(Canvas c, LineDataSet set, List<Entry> entries, LineData lineData, Transformer trans) {
        Path fill = new Path();
        addLinePath(fill, entries, false, true);
        // The target is looked up by label in the same LineData and is then cut to its own visible
        // slice.
        LineDataSet target = set.getFilledToLineLabel() == null ? null
                : lineData.getDataSetByLabel(set.getFilledToLineLabel(), false);
        List<Entry> targetEntries = target == null ? null : visibleEntries(target);
        if (targetEntries != null && !targetEntries.isEmpty()) {
            // The path runs along its own line forward and the target line backward, so close()
            // joins the two ends into one polygon.
            addLinePath(fill, targetEntries, true, false);
        } else {
            float fillMin = set.getFillFormatter().getFillLinePosition(set, mChart);
            // The path drops from the last point to the fill position and runs back to the first
            // x. Example: points from x 3 to x 8 with fillMin 0 add lines to (8, 0) and (3, 0).
            fill.lineTo(entries.get(entries.size() - 1).getXIndex(), fillMin);
            fill.lineTo(entries.get(0).getXIndex(), fillMin);
        }
        fill.close();
        trans.pathValueToPixel(fill);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getFillColor());
        // Alpha is set after the color because setColor also sets the paint's alpha. It is
        // restored to 255 for later draws with this paint.
        mRenderPaint.setAlpha(set.getFillAlpha());
        c.drawPath(fill, mRenderPaint);
        mRenderPaint.setAlpha(255);
    }

    private void drawCircles(Canvas c, LineDataSet set, List<Entry> entries, Transformer trans) {
        float[] pts = new float[2];
        float radius = set.getCircleSize();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getColor());
        for (Entry e : entries) {
            pts[0] = e.getXIndex();
            pts[1] = e.getVal() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pts);
            // Circles whose center lies left or right of the content area are skipped. The
            // vertical position isn't checked.
            if (!mViewPortHandler.isInBoundsLeft(pts[0]) || !mViewPortHandler.isInBoundsRight(pts[0])) {
                continue;
            }
            c.drawCircle(pts[0], pts[1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                // The hole has half the radius, which leaves a ring in the set color.
                c.drawCircle(pts[0], pts[1], radius / 2f, mCirclePaintInner);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        float yOffset = Utils.convertDpToPixel(5f);
        float[] pts = new float[2];
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (Entry e : visibleEntries(set)) {
                pts[0] = e.getXIndex();
                pts[1] = e.getVal() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pts);
                // A label is skipped when the point's y pixel falls outside the content area
                // vertically.
                if (mViewPortHandler.isInBoundsY(pts[1])) {
                    c.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, mViewPortHandler),
                            pts[0], pts[1] - yOffset, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        // 折线没有额外的装饰
    }

    /**
     * 高亮：过该点的竖线与横线；组合图再画高亮标签。
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices, BarLineChartBase chart) {
        LineData lineData = mChart.getLineData();
        for (Highlight h : indices) {
            Object set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
            // The highlight's data set index is looked up in the chart's full list. Sets that are
            // not in this line data are left to the other renderers.
            if (!(set instanceof LineDataSet) || lineData.getIndexOfDataSet((LineDataSet) set) < 0) {
                continue;
            }
            LineDataSet lineSet = (LineDataSet) set;
            if (!lineSet.isHighlightEnabled()) {
                continue;
            }
            Entry e = lineSet.getEntryForXIndexWithNull(h.getXIndex());
            if (e == null) {
                continue;
            }
            float y = e.getVal() * mAnimator.getPhaseY();
            // Four points: a vertical line through the x index across the y range, and a
            // horizontal line at the animated value across the x range. drawLines draws each group
            // of four floats as one segment.
            float[] pts = new float[]{
                    h.getXIndex(), mChart.getYChartMax(),
                    h.getXIndex(), mChart.getYChartMin(),
                    mChart.getXChartMin(), y,
                    mChart.getXChartMax(), y
            };
            mChart.getTransformer(lineSet.getAxisDependency()).pointValuesToPixel(pts);
            mHighlightPaint.setColor(lineSet.getHighLightColor());
            c.drawLines(pts, mHighlightPaint);
            // Only combined charts get the label, placed at the crosshair's x pixel and at the
            // horizontal line's y pixel.
            if (mChart instanceof CombinedChart) {
                ((CombinedChart) mChart).drawHighlightLabel(c, e, pts[0], pts[5]);
            }
        }
    }

    @Override
    public float xDistanceBetweenData() {
        // The pixel width of one x step under the left axis transformer.
        float[] pts = new float[]{0f, 0f, 1f, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return Math.abs(pts[2] - pts[0]);
    }
}
