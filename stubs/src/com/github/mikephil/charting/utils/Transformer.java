// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Maps values to pixels inside the ViewPortHandler's content rect, for the x range and one y axis's range.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window: x from xMin over deltaX, y from yMin over deltaY. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        mXMin = xMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(pixelX(x), pixelY(y));
    }

    /** The inverse: the values at a pixel position. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        double vx = mXMin + (x - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mXRange;
        double vy = mYMin + (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight() * mYRange;
        return new MPPointD(vx, vy);
    }
}
