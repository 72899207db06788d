// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Draws the x axis: its line, grid lines and labels at the axis's label values (bottom or top of the content).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends Renderer {
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
    }

    private void applyLabelStyle() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Height the labels need below (or above) the content. */
    public float getRequiredHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        applyLabelStyle();
        return Utils.textHeight(mAxisLabelPaint) + mXAxis.getYOffset();
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        // Grid lines keep the paint's default stroke width and no dash effect, unlike
        // MPAndroidChart, which applies the axis's grid line width and dash path effect.
        for (float v : mXAxis.mEntries) {
            float x = mTrans.pixelX(v);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // Any position other than BOTTOM puts the line at the top, where MPAndroidChart also
        // handles the both-sided and inside positions.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelStyle();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.contentBottom() + mXAxis.getYOffset()
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float[] entries = mXAxis.mEntries;
        // Every entry gets a label at rotation 0 with no bounds check, whereas MPAndroidChart
        // skips labels outside the content and turns them by the axis's label rotation angle.
        for (int i = 0; i < entries.length; i++) {
            String label = mXAxis.getFormattedLabel(i);
            float x = mTrans.pixelX(entries[i]);
            float half = mAxisLabelPaint.measureText(label) / 2f;
            boolean last = i == entries.length - 1;
            if (i == 0 && mXAxis.isAvoidFirstLastClippingEnabled() && x - half < mViewPortHandler.contentLeft()) {
                x = mViewPortHandler.contentLeft() + half;
            } else if (last && x + half > mViewPortHandler.contentRight() && (mXAxis.isAvoidFirstLastClippingEnabled()
                    || (mXAxis.isForceLabelsEnabled() && mXAxis.isAvoidLastForceClippingEnabled()))) {
                x = mViewPortHandler.contentRight() - half;
            }
            drawLabel(c, label, x, y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
