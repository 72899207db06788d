/*
 * Chart view that turns a data object into a drawing. setData stores the data, and
 * notifyDataSetChanged rebuilds the renderer buffers, recomputes the x and y ranges and then the
 * Transformer matrices; this order matters because the matrices read the ranges. onDraw prepares
 * the matrices again and then draws in layers: grid, clipped data, values, axes, highlights,
 * markers and description. Subclasses hook in through the onDrawExtra methods and must assign
 * mRenderer, or nothing is drawn. Touch events go to the BarLineChartTouchListener, which edits
 * the ViewPortHandler's touch matrix.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.chart.R;
import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.components.Legend;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarLineScatterCandleData;
import com.nortevio.chart.base.data.BarLineScatterCandleDataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.ChartHighlighter;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.BarLineScatterCandleDataProvider;
import com.nortevio.chart.base.listener.BarLineChartTouchListener;
import com.nortevio.chart.base.listener.OnChartGestureListener;
import com.nortevio.chart.base.renderer.DataRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

/**
 * 带X轴、左右Y轴的图表基类。
 * x方向：每个x下标占一格，下标 i 在格子中央，范围 [-0.5, x标签数 - 0.5]；
 * y方向：左右轴各自按数据与留白算出范围。两者经 Transformer 换算到内容区域。
 * 数据由渲染器绘制，触摸交给 BarLineChartTouchListener，再转给 OnChartGestureListener。
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleData<? extends BarLineScatterCandleDataSet<? extends Entry>>>
        extends View implements BarLineScatterCandleDataProvider {

    protected T mData;
    /**
     * Stays true until non-null data arrives; onDraw draws no chart content while it is set.
     */
    protected boolean mDataNotSet = true;

    protected float mXChartMin = 0f;
    protected float mXChartMax = 0f;
    /**
     * The x span in index units, set by calcMinMax and used for the matrices and the marker phase
     * check.
     */
    protected float mDeltaX = 1f;

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    protected ChartHighlighter<BarLineChartBase<T>> mHighlighter;
    protected MarkerView mMarkerView;

    /** 当前高亮的位置，null 表示没有高亮 */
    protected Highlight[] mIndicesToHighlight;

    /** 数据点总数低于它（乘以缩放倍数）时才画数值 */
    protected int mMaxVisibleCount = 100;

    private int mChartTag;
    private String mDescription;
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = false;
    private boolean mDrawHighlight = true;
    private boolean mClipHighlightToContent = false;
    /**
     * 非全屏（拖动）时x方向至少保持上一次的格数，数据少于一屏时不会被拉宽；全屏（缩放）时按数据铺满。
     */
    private boolean mFullScreen = false;
    /**
     * A value of 0 means nothing is kept, so the next data set alone decides the span.
     */
    private float mKeptDeltaX = 0f;

    private OnChartGestureListener mGestureListener;
    private BarLineChartTouchListener<BarLineChartBase<T>> mChartTouchListener;

    private Paint mGridBackgroundPaint;
    private Paint mBorderPaint;
    private Paint mGridPaint;
    private Paint mAxisLabelPaint;
    private Paint mDescPaint;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChartView, defStyle, 0);
        try {
            // chartTag defaults to 0 and is handed to the touch listener in init.
            mChartTag = a.getInt(R.styleable.ChartView_chartTag, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            a.recycle();
        }
        // init runs after the tag is read because it passes mChartTag on.
        init();
    }

    /**
     * 建立坐标轴、视口、换算器、高亮器、触摸监听与画笔。子类在这里建立渲染器。
     */
    protected void init() {
        // Clears the flag so onDraw is called for this view.
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mLegend = new Legend();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mHighlighter = new ChartHighlighter<BarLineChartBase<T>>(this);
        // The listener shares the viewport's touch matrix, so pan and zoom gestures change the
        // matrix that the drawing uses.
        mChartTouchListener = new BarLineChartTouchListener<BarLineChartBase<T>>(this, mViewPortHandler.getMatrixTouch());
        mChartTouchListener.setChartTag(mChartTag);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        // This colour is used only after setGridBackgroundColor turns the background on.
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    // ------------------------------------------------------------------ data

    public void setData(T data) {
        mData = data;
        mDataNotSet = data == null;
        // Old highlight indices may not exist in the new data, so they are dropped.
        mIndicesToHighlight = null;
        // Neither this method nor setData invalidates, so the chart repaints on the next draw.
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * 数据变化后重建缓冲区、重算范围与换算矩阵
     */
    public void notifyDataSetChanged() {
        if (mData == null) {
            // With no data the previous buffers, ranges and matrices are left as they are.
            return;
        }
        if (mRenderer != null) {
            // Buffers are rebuilt before the ranges so they fit the new entry count.
            mRenderer.initBuffers();
        }
        calcMinMax();
        // Must follow calcMinMax because it reads mDeltaX and the axis ranges.
        prepareMatrix();
    }

    public void clear() {
        mData = null;
        mDataNotSet = true;
        mIndicesToHighlight = null;
        // The next onDraw returns early, leaving the view blank.
        invalidate();
    }

    /**
     * 计算x、y的范围。
     */
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        // Each index sits in the middle of its slot: 60 labels give -0.5 to 59.5, a span of 60.
        mXChartMin = -0.5f;
        mXChartMax = mData.getXValCount() - 0.5f;
        mDeltaX = Math.abs(mXChartMax - mXChartMin);
        // Suppose 60 slots are kept and new data has 40 labels. Outside full-screen mode the span
        // stays 60 and mXChartMax becomes 59.5, so the 40 candles fill the left two thirds. In
        // full-screen mode the kept span drops to 40.
        if (mFullScreen || mDeltaX >= mKeptDeltaX) {
            mKeptDeltaX = mDeltaX;
        } else {
            mDeltaX = mKeptDeltaX;
            mXChartMax = mXChartMin + mDeltaX;
        }

        float leftMin = getYMinOfLeftAxis();
        float leftMax = getYMaxOfLeftAxis();
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        // The right side is NaN when no data set uses the right axis, and the right axis then
        // mirrors the left range.
        if (Float.isNaN(rightMin) || Float.isNaN(rightMax)) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        // This runs after the right fallback, so if both sides are NaN both stay NaN.
        if (Float.isNaN(leftMin) || Float.isNaN(leftMax)) {
            leftMin = rightMin;
            leftMax = rightMax;
        }
        // prepareMatrix later reads each axis's mAxisRange and mAxisMinimum.
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);
    }

    /**
     * 左轴数据的最小值，子类可按指标调整
     */
    protected float getYMinOfLeftAxis() {
        return mData.getYMin(YAxis.AxisDependency.LEFT);
    }

    protected float getYMaxOfLeftAxis() {
        return mData.getYMax(YAxis.AxisDependency.LEFT);
    }

    private void prepareMatrix() {
        // Both transformers share the same x mapping and viewport and differ only in their y
        // range.
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixOffset();
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are skipped so the viewport never collapses to nothing.
        if (w > 0 && h > 0) {
            mViewPortHandler.setCanvasDimens(w, h);
            prepareMatrix();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a renderer and data both exist, only the View background is drawn.
        if (mDataNotSet || mData == null || mRenderer == null) {
            return;
        }
        // The matrices are rebuilt each frame from the current ranges and viewport.
        prepareMatrix();

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        onDrawExtraUnderData(canvas);
        // Grid lines only; they go first so the data paints over them, and the axis labels come
        // later.
        drawYAxis(canvas, mAxisLeft, false);
        drawYAxis(canvas, mAxisRight, false);

        // Clipping keeps scrolled or zoomed data off the axis margins; restoreToCount removes the
        // clip before the next steps.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        onDrawExtraInContentRect(canvas);
        canvas.restoreToCount(clipRestoreCount);

        // Extras and values are drawn without the clip.
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, true);

        if (valuesToHighlight()) {
            int highlightRestoreCount = canvas.save();
            // Highlights are clipped only when setClipHighLightToContent has turned it on.
            if (mClipHighlightToContent) {
                canvas.clipRect(mViewPortHandler.getContentRect());
            }
            drawHighlights(canvas);
            canvas.restoreToCount(highlightRestoreCount);
        }
        drawMarkers(canvas);
        drawDescription(canvas);
        onDrawExtra(canvas);
    }

    /**
     * 画高亮
     */
    protected void drawHighlights(Canvas canvas) {
        if (mDrawHighlight) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight, this);
        }
    }

    /**
     * 在数据之下、坐标网格之前绘制
     */
    protected void onDrawExtraUnderData(Canvas canvas) {
    }

    /**
     * 在数据之后绘制，裁剪在内容区域内
     */
    protected void onDrawExtraInContentRect(Canvas canvas) {
    }

    /**
     * 最后绘制，在所有内容之上
     */
    protected void onDrawExtra(Canvas canvas) {
    }

    /**
     * 网格线（labels 为 false）或轴线与标签（labels 为 true）
     */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean labels) {
        // 右轴上没有数据集时没有可标注的数值
        if (!axis.isEnabled() || (axis.getAxisDependency() == YAxis.AxisDependency.RIGHT
                && Float.isNaN(mData.getYMin(YAxis.AxisDependency.RIGHT)))) {
            return;
        }
        Transformer trans = getTransformer(axis.getAxisDependency());
        float[] values = axis.getLabelValues();
        // Only y matters here; each x slot stays 0.
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[i * 2 + 1] = values[i];
        }
        trans.pointValuesToPixel(pts);
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        if (!labels) {
            if (!axis.isDrawGridLinesEnabled()) {
                return;
            }
            mGridPaint.setColor(axis.getGridColor());
            mGridPaint.setStrokeWidth(axis.getGridLineWidth());
            // The odd slots hold the pixel y of each label value.
            for (int i = 1; i < pts.length; i += 2) {
                canvas.drawLine(left, pts[i], right, pts[i], mGridPaint);
            }
            return;
        }
        boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(axis.getAxisLineWidth());
            // The axis line sits on the content edge on the axis's own side.
            float x = isLeft ? left : right;
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        applyAxisTextStyle(axis.getTypeface(), axis.getTextSize(), axis.getTextColor());
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float x;
        if (isLeft) {
            // Inside labels sit in the content area; outside labels sit in the margin and are
            // aligned so the text grows away from the axis.
            x = inside ? left + axis.getXOffset() : left - axis.getXOffset();
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        } else {
            x = inside ? right - axis.getXOffset() : right + axis.getXOffset();
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (int i = 0; i < values.length; i++) {
            float y = pts[i * 2 + 1];
            // 文字垂直居中于刻度，但不超出内容区域的上下边
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            // For example, with ascent -20 a tick at the very top gets baseline contentTop + 20,
            // so the glyphs stay inside.
            baseline = Math.max(baseline, mViewPortHandler.contentTop() - fm.ascent);
            baseline = Math.min(baseline, mViewPortHandler.contentBottom() - fm.descent);
            canvas.drawText(axis.getFormattedLabel(values[i]), x, baseline, mAxisLabelPaint);
        }
    }

    private void applyAxisTextStyle(Typeface typeface, float size, int color) {
        mAxisLabelPaint.setTypeface(typeface);
        mAxisLabelPaint.setTextSize(size);
        mAxisLabelPaint.setColor(color);
    }

    /**
     * X轴：轴线，以及非空的x标签（首尾标签向内对齐，彼此太近的跳过）
     */
    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            mGridPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), axisY, mViewPortHandler.contentRight(), axisY, mGridPaint);
        }
        List<String> xVals = mData.getXVals();
        // The axis line is still drawn when labels and grid are both off or when there are no
        // labels.
        if ((!mXAxis.isDrawLabelsEnabled() && !mXAxis.isDrawGridLinesEnabled()) || xVals.isEmpty()) {
            return;
        }
        applyAxisTextStyle(mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float baseline;
        if (bottom) {
            baseline = axisY + mXAxis.getYOffset() - fm.ascent;
            // If a label under the axis would pass the chart's bottom, it moves above the axis
            // into the content area; the top branch mirrors this.
            if (baseline + fm.descent > mViewPortHandler.getChartHeight()) {
                baseline = axisY - mXAxis.getYOffset() - fm.descent;
            }
        } else {
            baseline = axisY - mXAxis.getYOffset() - fm.descent;
            if (baseline + fm.ascent < 0) {
                baseline = axisY + mXAxis.getYOffset() - fm.ascent;
            }
        }
        // The gap is counted in widths of "0": spacing 2 with a 10 px digit gives 20 px.
        float minGap = mXAxis.getSpaceBetweenLabels() * mAxisLabelPaint.measureText("0");
        // Starting far left means the first label always passes the gap test.
        float lastRight = -Float.MAX_VALUE;
        float[] pts = new float[2];
        for (int i = 0; i < xVals.size(); i++) {
            String label = xVals.get(i);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            pts[0] = i;
            pts[1] = 0f;
            // The x index is mapped through the left transformer; the y result is not used.
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(mXAxis.getGridColor());
                mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                // Only non-empty labels get a grid line.
                canvas.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mGridPaint);
            }
            if (!mXAxis.isDrawLabelsEnabled()) {
                continue;
            }
            float width = mAxisLabelPaint.measureText(label);
            float x = pts[0] - width / 2f;
            x = Math.max(x, mViewPortHandler.contentLeft());
            // Clamping keeps edge labels inside the content: a 40 px label centred at contentLeft
            // + 5 starts at contentLeft.
            x = Math.min(x, mViewPortHandler.contentRight() - width);
            if (x < lastRight + minGap) {
                // A skipped label does not move lastRight, so the next label is measured against
                // the last one drawn.
                continue;
            }
            canvas.drawText(label, x, baseline, mAxisLabelPaint);
            lastRight = x + width;
        }
    }

    /**
     * 每个高亮点：刷新信息视图的内容，并把它画在该点处
     */
    private void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            int xIndex = highlight.getXIndex();
            // Skips points beyond the animated share: a span of 60 at phaseX 0.5 hides any xIndex
            // over 30.
            if (xIndex > mDeltaX * mAnimator.getPhaseX()) {
                continue;
            }
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            BarLineScatterCandleDataSet<?> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            // y is scaled by phaseY to match the animated drawing, then mapped through the
            // transformer of the set's own axis.
            float[] pos = new float[]{xIndex, e.getVal() * mAnimator.getPhaseY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            mMarkerView.refreshContent(e, highlight);
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (TextUtils.isEmpty(mDescription)) {
            return;
        }
        // Sits 10 dp in from the content's bottom-right corner; since the paint is right-aligned,
        // x is where the text ends.
        canvas.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - Utils.convertDpToPixel(10f),
                getHeight() - mViewPortHandler.offsetBottom() - Utils.convertDpToPixel(10f), mDescPaint);
    }

    // ------------------------------------------------------------------ highlight & touch

    /**
     * 触摸点处的高亮，数据为空或不在范围内时为null
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mDataNotSet || mData == null) {
            return null;
        }
        // Mapping the pixel to an entry is left to ChartHighlighter.
        return mHighlighter.getHighlight(x, y);
    }

    /**
     * 设置高亮位置并重绘；null 清除高亮
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public boolean valuesToHighlight() {
        // Only the first element is checked for null.
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the touch listener, and its result decides whether the event is
        // consumed.
        return mChartTouchListener.onTouch(this, event);
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.mGestureListener = listener;
    }

    // ------------------------------------------------------------------ settings & accessors

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        // The matrices are rebuilt at once; postInvalidate also works off the UI thread.
        prepareMatrix();
        postInvalidate();
    }

    /**
     * 取消横向缩放，并让下一次数据重新决定x方向的格数
     */
    public void resetScaleX() {
        mViewPortHandler.resetScaleX();
        // Clearing the kept span lets the next calcMinMax fit the data again.
        mKeptDeltaX = 0f;
        postInvalidate();
    }

    public void setFullScreen(boolean fullScreen) {
        // This takes effect at the next calcMinMax; nothing is recomputed here.
        this.mFullScreen = fullScreen;
    }

    public void setMarkerView(MarkerView markerView) {
        this.mMarkerView = markerView;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDrawBorders(boolean enabled) {
        this.mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
        // Setting a colour also turns the grid background on.
        mDrawGridBackground = true;
    }

    public void setDrawHighlight(boolean drawHighlight) {
        this.mDrawHighlight = drawHighlight;
    }

    public void setClipHighLightToContent(boolean clip) {
        this.mClipHighlightToContent = clip;
    }

    public int getChartTag() {
        return mChartTag;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // Any value other than RIGHT, null included, maps to the left transformer.
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    @Override
    public float getXChartMin() {
        return mXChartMin;
    }

    @Override
    public float getXChartMax() {
        return mXChartMax;
    }

    @Override
    public float getDeltaX() {
        return mDeltaX;
    }

    /**
     * 左轴范围的上限（K线、指标线都依附左轴）
     */
    @Override
    public float getYChartMax() {
        return mAxisLeft.mAxisMaximum;
    }

    @Override
    public float getYChartMin() {
        // This is the lower bound of the left axis range after calculate.
        return mAxisLeft.mAxisMinimum;
    }
}
