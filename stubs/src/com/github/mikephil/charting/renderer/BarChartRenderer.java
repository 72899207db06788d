// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Draws each bar data set as rectangles from zero to the value, bar width wide, centred on x;
// value texts above (or inside) the bars, and highlighted bars in their set's highlight colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library, bars are never stacked and are all drawn whatever the animation's x phase.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    /** Index of the first bar set among the chart's data sets (line sets come first in a combined chart). */
    protected int mDataSetIndexOffset;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    public void setDataSetIndexOffset(int offset) {
        mDataSetIndexOffset = offset;
    }

    private RectF barRect(Transformer trans, BarEntry e, float barWidth) {
        float y = e.getY() * mAnimator.getPhaseY();
        return new RectF(trans.pixelX(e.getX() - barWidth / 2f), trans.pixelY(Math.max(y, 0f)),
                trans.pixelX(e.getX() + barWidth / 2f), trans.pixelY(Math.min(y, 0f)));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF rect = barRect(trans, set.getEntryForIndex(i), data.getBarWidth());
                if (mChart.isDrawBarShadowEnabled()) {
                    // Fixed grey, where the library uses each set's bar shadow colour, which
                    // defaults to this grey.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(rect.left, mViewPortHandler.contentTop(), rect.right, mViewPortHandler.contentBottom(), mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(rect, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float gap = Utils.convertDpToPixel(4.5f);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            float textHeight = Utils.textHeight(mValuePaint);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF rect = barRect(trans, e, data.getBarWidth());
                boolean positive = e.getY() >= 0;
                float y;
                if (mChart.isDrawValueAboveBarEnabled()) {
                    y = positive ? rect.top - gap : rect.bottom + gap + textHeight;
                } else {
                    y = positive ? rect.top + gap + textHeight : rect.bottom - gap;
                }
                mValuePaint.setColor(set.getValueTextColor(i));
                // The index passed counts the combined chart's line sets first; the library passes
                // the index within the bar data.
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, s + mDataSetIndexOffset, mViewPortHandler),
                        rect.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex() - mDataSetIndexOffset);
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            RectF rect = barRect(mChart.getTransformer(set.getAxisDependency()), e, data.getBarWidth());
            mHighlightPaint.setColor(set.getHighLightColor());
            // Fixed, where the library takes the set's highlight alpha, 120 by default.
            mHighlightPaint.setAlpha(120);
            c.drawRect(rect, mHighlightPaint);
            high.setDraw(rect.centerX(), rect.top);
        }
    }
}
