/*
 * Holds the canvas size, four edge offsets and the content rectangle derived from them, plus the
 * touch matrix that carries horizontal zoom and pan. Either setter recomputes the content rect, so
 * size and offsets can be given in either order. Transformer reads the offsets, content size and
 * touch matrix, and the bounds checks let renderers test points against the content rect.
 */
package com.nortevio.chart.base.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * 图表的可视区域：画布尺寸、四边留白与内容区域，以及横向缩放矩阵。
 * K线图（chart.base）与分时图（chart.view.ChartView）共用这一个类。
 */
public class ViewPortHandler {

    /** 横向缩放/平移用的触摸矩阵，未缩放时为单位矩阵 */
    protected final Matrix mMatrixTouch = new Matrix();

    /**
     * Never negative in width or height, because updateContentRect clamps right and bottom to no
     * less than left and top.
     */
    protected final RectF mContentRect = new RectF();

    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    /**
     * Scratch array for the touch matrix's nine values, reused by getScaleX and resetScaleX.
     */
    private final float[] matrixBuffer = new float[9];

    /**
     * 设置画布尺寸，内容区域按已有的留白重新计算。
     */
    public void setCanvasDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        updateContentRect();
    }

    /**
     * 设置四边留白，内容区域按当前画布尺寸重新计算。
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
        updateContentRect();
    }

    private void updateContentRect() {
        // Example: width 100 with left and right offsets of 60 gives right = max(60, 40) = 60, so
        // the content width is 0 rather than -20.
        mContentRect.set(mOffsetLeft, mOffsetTop,
                Math.max(mOffsetLeft, mChartWidth - mOffsetRight),
                Math.max(mOffsetTop, mChartHeight - mOffsetBottom));
    }

    public float offsetLeft() {
        return mOffsetLeft;
    }

    public float offsetRight() {
        return mOffsetRight;
    }

    public float offsetTop() {
        return mOffsetTop;
    }

    public float offsetBottom() {
        return mOffsetBottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /**
     * 当前横向缩放倍数，未缩放时为 1。
     */
    public float getScaleX() {
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_X];
    }

    /**
     * 去掉横向缩放与平移，回到整个内容区域。
     */
    public void resetScaleX() {
        // Only x scale and x translation are reset; y scale, y translation and skew keep their
        // values.
        mMatrixTouch.getValues(matrixBuffer);
        matrixBuffer[Matrix.MSCALE_X] = 1f;
        matrixBuffer[Matrix.MTRANS_X] = 0f;
        mMatrixTouch.setValues(matrixBuffer);
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        // 四舍五入到百分位，避免浮点误差把最底部的点判为越界
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y;
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x;
    }

    public boolean isInBoundsRight(float x) {
        // The same two-decimal truncation as the bottom check, so float error does not push the
        // rightmost point out.
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x;
    }
}
