// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Charts with an x axis and two y axes: computes the axis ranges from the data (or the app's fixed limits),
// the content rect from the label sizes and extra offsets, the value-to-pixel transformers, draws the
// axes, data, highlights and marker, and handles touches through ChartTouchListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis and two y axes that turns data into axis ranges, offsets and
 * transformers, then draws axes, data, highlights and markers. Unlike the library, it never draws
 * the legend or the description.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected ChartTouchListener mChartTouchListener;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDragEnabled;
    protected boolean mScaleEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mDragEnabled = true;
        mScaleEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mDrawGridBackground = true;
    }

    /** Space added to the x range on each side (half a bar for bar data). */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 1f);
            mAxisLeft.calculate(0f, 1f);
            mAxisRight.calculate(0f, 1f);
        } else {
            float pad = getXPadding();
            mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
        mXAxis.computeLabels();
        mAxisLeft.computeLabels();
        mAxisRight.computeLabels();
        calculateOffsets();
    }

    /** Content rect from the labels' sizes plus the extra offsets, then the transformers for it. */
    protected void calculateOffsets() {
        // The minimum offset here is 5 dp, while the library's default is 15 dp.
        float minOffset = Utils.convertDpToPixel(5f);
        float left = mAxisRendererLeft.getRequiredWidth() + mExtraLeftOffset;
        float right = mAxisRendererRight.getRequiredWidth() + mExtraRightOffset;
        float xLabels = mXAxisRenderer.getRequiredHeight();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = (bottom ? 0f : xLabels) + mExtraTopOffset;
        float bottomOffset = (bottom ? xLabels : 0f) + mExtraBottomOffset;
        mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
                Math.max(minOffset, right), Math.max(minOffset, bottomOffset));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Ranges and offsets are recomputed on every draw here, while the library recomputes them
        // only when the data is set or changed, or when auto-scaling is on.
        notifyDataSetChanged();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mRenderer.drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawMarkers(canvas);
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        if (!Float.isNaN(highlight.getDrawX())) {
            return new MPPointF(highlight.getDrawX(), highlight.getDrawY());
        }
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        MPPointD p = getTransformer(set.getAxisDependency()).getPixelForValues(highlight.getX(), highlight.getY());
        return new MPPointF((float) p.x, (float) p.y);
    }

    /** The highlightable entry nearest to a touch point (by x first, then by y), or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        double bestDx = Double.MAX_VALUE;
        double bestDy = Double.MAX_VALUE;
        List<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            Entry e = set.getEntryForXValue((float) trans.getValuesByTouchPoint(x, y).x, Float.NaN);
            MPPointD p = trans.getPixelForValues(e.getX(), e.getY());
            double dx = Math.abs(p.x - x);
            double dy = Math.abs(p.y - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }
}
