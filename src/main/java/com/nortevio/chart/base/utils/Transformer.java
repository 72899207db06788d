/*
 * Converts chart values (x index, y value) to screen pixels by chaining three matrices:
 * value-to-pixel, then the view port's touch matrix, then the offset matrix. Both prepare methods
 * must run before any point, rect or path is mapped, and only after the view port has its size and
 * offsets, because they read the content size and offsets. pixelsToValue undoes the chain in
 * reverse order. It uses one reused buffer matrix, so its calls share that buffer.
 */
package com.nortevio.chart.base.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.nortevio.chart.base.data.CandleEntry;

import java.util.List;

/**
 * 数值坐标（x下标, y值）与屏幕像素之间的换算。
 * 数值先经过 valueToPx（平移到最小值并缩放到内容区域，y轴翻转），再经过视口的触摸矩阵，
 * 最后平移到内容区域的左下角。
 */
public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    /**
     * 分时副图等需要与主图对齐时，x方向按这个点数铺满，而不是按已有数据的个数铺满；小于2时不生效。
     */
    private int defaultDataNumber;

    private final Matrix mPixelToValueMatrixBuffer = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void setDefaultDataNumber(int defaultDataNumber) {
        this.defaultDataNumber = defaultDataNumber;
    }

    /**
     * 按x、y的最小值和跨度，把数值区间映射到内容区域。
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // Example: with defaultDataNumber 241 and 100 points (deltaX 99), deltaX widens to 240, so
        // the existing points fill only about the left 41% of the width.
        if (defaultDataNumber > 1) {
            deltaX = Math.max(deltaX, defaultDataNumber - 1);
        }
        // A zero span would divide by zero, so a scale of 1 is used instead.
        float scaleX = deltaX == 0 ? 1f : mViewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0 ? 1f : mViewPortHandler.contentHeight() / deltaY;
        // A tiny nonzero span can overflow the division to infinity, and that axis is collapsed to
        // scale 0.
        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        // The negative y scale flips the axis so that larger values sit higher. Example: with
        // yChartMin 10, deltaY 20 and content height 200, value 30 maps to -200 here, which is 200
        // px above the content bottom once the offset is applied.
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    /**
     * 把原点移到内容区域左下角
     */
    public void prepareMatrixOffset() {
        mMatrixOffset.reset();
        // The y shift is the content bottom, because y values are zero or negative after the flip.
        mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(),
                mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
    }

    /**
     * 蜡烛图数值标签的位置：每个实体的 (x下标, 最高价) 换算成像素，成对排列。
     */
    public float[] generateTransformedValuesCandle(List<CandleEntry> entries, float phaseX, float phaseY, int from, int to) {
        // Two floats are kept per entry, and phaseX scales how many entries are taken. Example:
        // from 0, to 10 and phaseX 0.5 give ceil(5) * 2 = 10 floats.
        int count = (int) Math.ceil((to - from) * phaseX) * 2;
        // The clamp keeps reads inside the list and stops the count going negative when from is
        // past the end.
        count = Math.max(0, Math.min(count, (entries.size() - from) * 2));
        float[] valuePoints = new float[count];
        for (int j = 0; j < count; j += 2) {
            CandleEntry e = entries.get(j / 2 + from);
            valuePoints[j] = e.getXIndex();
            valuePoints[j + 1] = e.getHigh() * phaseY;
        }
        pointValuesToPixel(valuePoints);
        return valuePoints;
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
        path.transform(mViewPortHandler.getMatrixTouch());
        path.transform(mMatrixOffset);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    /**
     * 像素坐标换算回数值坐标（就地修改）
     */
    public void pixelsToValue(float[] pixels) {
        Matrix tmp = mPixelToValueMatrixBuffer;
        tmp.reset();
        // The inverses are applied in the reverse of pointValuesToPixel's order: offset first,
        // then touch, then value.
        mMatrixOffset.invert(tmp);
        tmp.mapPoints(pixels);
        mViewPortHandler.getMatrixTouch().invert(tmp);
        tmp.mapPoints(pixels);
        mMatrixValueToPx.invert(tmp);
        tmp.mapPoints(pixels);
    }
}
