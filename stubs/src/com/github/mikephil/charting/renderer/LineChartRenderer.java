// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Draws each line data set as a path through its entries (with optional fill and circles), its values,
// and highlight lines through a highlighted entry.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws straight segments only, with a fixed 4 dp circle radius and a hole of half that, where the
 * library honours each set's line mode and circle radii.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private List<ILineDataSet> dataSets() {
        LineData data = mChart.getLineData();
        return data == null ? java.util.Collections.emptyList() : data.getDataSets();
    }

    private int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : dataSets()) {
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float phaseY = mAnimator.getPhaseY();
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * phaseY);
                if (i == 0) {
                    line.moveTo((float) p.x, (float) p.y);
                } else {
                    line.lineTo((float) p.x, (float) p.y);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, mChart)
                        : mChart.getAxis(set.getAxisDependency()).getAxisMinimum();
                float bottom = trans.pixelY(fillY);
                Path fill = new Path(line);
                fill.lineTo(trans.pixelX(set.getEntryForIndex(count - 1).getX()), bottom);
                fill.lineTo(trans.pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // Fixed, where the library takes the set's fill alpha, 85 by default.
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                float radius = Utils.convertDpToPixel(4f);
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * phaseY);
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle((float) p.x, (float) p.y, radius, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(android.graphics.Color.WHITE);
                        c.drawCircle((float) p.x, (float) p.y, radius / 2f, mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        List<ILineDataSet> sets = dataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                mValuePaint.setColor(set.getValueTextColor(i));
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler),
                        (float) p.x, (float) p.y - Utils.convertDpToPixel(5f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (Highlight high : indices) {
            // Used directly as an index into the line data; the library's Highlight also names
            // which chart data it belongs to.
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    /** A vertical line through x and, if the set wants it, a horizontal one through y, inside the content rect. */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
    }

    /** Whether the entry belongs to the set and lies in the part the animation has shown so far. */
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        if (e == null) {
            return false;
        }
        @SuppressWarnings("unchecked")
        int index = set.getEntryIndex(e);
        return index >= 0 && index < set.getEntryCount() * mAnimator.getPhaseX();
    }
}
