/*
 * Base class for the chart renderers. It sets up the shared paints and holds the animator, the
 * viewport and the visible x index range. calcXBounds must run before a draw pass so that [mMinX,
 * mMaxX] matches the current view. Subclasses then filter entries with fitsBounds and apply the
 * animation phases themselves.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarLineScatterCandleData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.BarLineScatterCandleDataProvider;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

/**
 * 数据渲染器的基类：画笔、动画进度、视口，以及当前可见的x下标范围 [mMinX, mMaxX]。
 */
public abstract class DataRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;

    /** 画数据用 */
    protected Paint mRenderPaint;
    /** 画高亮线用 */
    protected Paint mHighlightPaint;
    /** 画数值用 */
    protected Paint mValuePaint;
    /** 画最高、最低价文字用 */
    protected Paint extremeValuePaint;
    /** 画最高、最低价箭头用 */
    protected Paint extremeLinePaint;

    /**
     * The inclusive visible x index range, filled by calcXBounds. It stays at 0 and 0 until the
     * first call.
     */
    protected int mMinX = 0;
    protected int mMaxX = 0;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;

        // Subclasses change this paint's style, color and width on each draw, so every draw sets
        // what it needs instead of relying on these defaults.
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));

        extremeValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extremeValuePaint.setColor(Color.rgb(126, 133, 145));
        extremeValuePaint.setTextSize(Utils.convertDpToPixel(10f));

        extremeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 按内容区域左右边缘对应的x值算出可见的x下标范围，并限制在数据的x标签个数之内。
     */
    public void calcXBounds(BarLineScatterCandleDataProvider chart) {
        BarLineScatterCandleData data = chart.getData();
        int xValCount = data == null ? 0 : data.getXValCount();
        float[] pts = new float[]{mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
        // The edge pixels are converted in place to chart values, using the left axis for every
        // data set.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        // Example: edges mapping to x -0.7 and 40.3 with 30 x labels give floor -1 clamped up to
        // 0, and ceil 41 cut down to 29, so the range is [0, 29].
        mMinX = Math.max((int) Math.floor(pts[0]), 0);
        mMaxX = Math.min((int) Math.ceil(pts[2]), Math.max(xValCount - 1, 0));
        // When the view lies past the last label, mMinX can exceed the clamped mMaxX. The range
        // then collapses to the single index mMinX.
        if (mMaxX < mMinX) {
            mMaxX = mMinX;
        }
    }

    /**
     * 按数据集设置数值文字的样式
     */
    protected void applyValueTextStyle(DataSet set) {
        mValuePaint.setColor(set.getColor());
    }

    /**
     * 是否在 [min, max] 之内
     */
    protected boolean fitsBounds(float val, float min, float max) {
        // Both ends are included, so an entry exactly at mMaxX is still drawn.
        return val >= min && val <= max;
    }

    /**
     * 建立与数据个数相关的缓冲区
     */
    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices, BarLineChartBase chart);

    /**
     * 相邻两个数据点之间的像素距离
     */
    public abstract float xDistanceBetweenData();
}
