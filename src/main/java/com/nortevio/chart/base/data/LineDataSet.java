/*
 * Holds the style of one line series: stroke width, circle markers, an optional dash, and an area
 * fill. LineChartRenderer reads these when it draws the set. The fill only takes effect when it is
 * enabled and the visible part of the line has more than one point.
 */
package com.nortevio.chart.base.data;

import android.graphics.DashPathEffect;

import com.nortevio.chart.base.formatter.DefaultFillFormatter;
import com.nortevio.chart.base.formatter.FillFormatter;
import com.nortevio.chart.base.utils.Utils;

import java.util.List;

/**
 * 折线数据集。填充时，若指定了另一条线的名称则填充两线之间，否则填充到 FillFormatter 给出的位置。
 */
public class LineDataSet extends BarLineScatterCandleDataSet<Entry> {

    private float mLineWidth = 2.5f;
    private float mCircleSize = 8f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private DashPathEffect mDashPathEffect;
    private boolean mDrawFilled = false;
    private int mFillColor = 0xFF8CEAFF;
    /**
     * This is the fill's alpha, from 0 to 255, applied after the fill color is set. 85 is one
     * third of full opacity.
     */
    private int mFillAlpha = 85;
    /**
     * Null means the fill goes toward the position given by mFillFormatter. The renderer also uses
     * that position when no line with this label has visible points.
     */
    private String mFilledToLineLabel;
    private final FillFormatter mFillFormatter = new DefaultFillFormatter();

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * 线宽，单位dp，限制在 0.2 到 10 之间
     */
    public void setLineWidth(float width) {
        // The width is clamped before conversion. For example, 15 becomes 10 and 0 becomes 0.2.
        width = Math.max(0.2f, Math.min(width, 10f));
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    /**
     * 圆点半径，单位dp
     */
    public void setCircleSize(float size) {
        // This value is not clamped. It is used as the circle radius, and the hole is drawn at
        // half of it.
        mCircleSize = Utils.convertDpToPixel(size);
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        this.mDrawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.mDrawCircleHole = enabled;
    }

    /**
     * 虚线：线段长、间隔长（dp）与起始相位
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // The array holds one on length and one off length, repeated along the path. The phase
        // shifts where that pattern starts.
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        this.mDrawFilled = filled;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        this.mFillColor = color;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public String getFilledToLineLabel() {
        return mFilledToLineLabel;
    }

    /**
     * 填充到同一 LineData 中名称为 label 的那条线
     */
    public void setDrawFilledToLineLabel(String label) {
        this.mFilledToLineLabel = label;
    }

    public FillFormatter getFillFormatter() {
        return mFillFormatter;
    }
}
