// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Draws a y axis: its line, grid lines, zero line and labels outside the content (left or right side).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends Renderer {
    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler);
        mYAxis = yAxis;
        mTrans = trans;
    }

    private void applyLabelStyle() {
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
    }

    /** Width the labels need beside the content. */
    public float getRequiredWidth() {
        if (!mYAxis.needsOffset()) {
            return 0f;
        }
        applyLabelStyle();
        float max = 0f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        // The widest label plus a fixed 10 dp, where MPAndroidChart's axis adds twice its x offset
        // and keeps the result within its min and max widths.
        return max + Utils.convertDpToPixel(10f);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mYAxis.getGridColor());
            // The grid stroke is fixed at 1 pixel here, while MPAndroidChart uses the axis's grid
            // line width.
            mLinePaint.setStrokeWidth(1f);
            for (float v : mYAxis.mEntries) {
                float y = mTrans.pixelY(v);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            mLinePaint.setColor(mYAxis.getZeroLineColor());
            mLinePaint.setStrokeWidth(mYAxis.getZeroLineWidth());
            float y = mTrans.pixelY(0f);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mLinePaint.setColor(mYAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.needsOffset()) {
            return;
        }
        applyLabelStyle();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(5f);
        // Labels are always placed outside the content, 5 dp past its edge, unlike MPAndroidChart,
        // which can also place them inside the chart.
        float x = left ? mViewPortHandler.contentLeft() - gap : mViewPortHandler.contentRight() + gap;
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, mTrans.pixelY(mYAxis.mEntries[i]) + baselineShift, mAxisLabelPaint);
        }
    }
}
