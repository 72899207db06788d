/*
 * Draws candlestick data sets onto an Android canvas, along with per-candle value labels,
 * highlight crosshairs and arrow-marked labels for the highest high and lowest low in view.
 * initBuffers must run before drawing: it sizes one shadow buffer and one body buffer per data
 * set. drawDataSet then feeds each buffer the visible entries, turns them into pixels and paints
 * each candle. drawDataSet also records candle width and gap, which xDistanceBetweenData and the
 * two getters return. Every candle shares one mRenderPaint, so each branch sets color, style,
 * stroke and path effect before it draws.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.R;
import com.nortevio.chart.base.animation.ChartAnimator;
import com.nortevio.chart.base.buffer.CandleBodyBuffer;
import com.nortevio.chart.base.buffer.CandleShadowBuffer;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CustomCandleStyle;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.CandleDataProvider;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

public class CandleStickChartRenderer extends DataRenderer {
    /**
     * Supplies the data, transformers, axis bounds and context; the constructor reads the arrow
     * drawables through its context.
     */
    protected CandleDataProvider mChart;

    /**
     * Indexed by data set position in the candle data, in step with mBodyBuffers; both are rebuilt
     * by initBuffers.
     */
    private CandleShadowBuffer[] mShadowBuffers;
    private CandleBodyBuffer[] mBodyBuffers;

    /**
     * Pixel width of the first visible body and the gap to the next one, written on each
     * drawDataSet call and zero until then.
     */
    private float candleWidth;
    private float candleSpace;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    /**
     * Taken from the left arrow only, so both arrows are placed as if they shared its height.
     */
    private float halfBitmapHeight;
    private float bitmapWidth;
    private int padding;

    /**
     * The casts to BitmapDrawable mean both arrow resources must be bitmap drawables, or
     * construction throws ClassCastException.
     */
    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        this.leftBitmap = ((BitmapDrawable) ContextCompat.getDrawable(mChart.getContext(), R.drawable.ic_chart_left_arrow)).getBitmap();
        this.rightBitmap = ((BitmapDrawable) ContextCompat.getDrawable(mChart.getContext(), R.drawable.ic_chart_right_arrow)).getBitmap();
        this.halfBitmapHeight = this.leftBitmap.getHeight() / 2f;
        this.padding = (int) Utils.convertDpToPixel(2f);
        // Arrow width plus the 2dp padding; e.g. a 16px arrow with 4px padding at density 2 gives
        // 20.
        this.bitmapWidth = this.leftBitmap.getWidth() + padding;
    }

    /**
     * Must run again whenever the number of data sets or their value counts change, since the
     * buffer sizes are fixed here.
     */
    public void initBuffers() {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            // Empty arrays keep drawDataSet's index check failing cleanly instead of reading null
            // buffers.
            mShadowBuffers = new CandleShadowBuffer[0];
            mBodyBuffers = new CandleBodyBuffer[0];
            return;
        }
        mShadowBuffers = new CandleShadowBuffer[candleData.getDataSetCount()];
        mBodyBuffers = new CandleBodyBuffer[candleData.getDataSetCount()];
        for (int i = 0; i < mShadowBuffers.length; i++) {
            CandleDataSet set = candleData.getDataSetByIndex(i);
            // Four floats per value: the body buffer holds left, top, right, bottom and the shadow
            // buffer holds high x, high y, low x, low y.
            mShadowBuffers[i] = new CandleShadowBuffer(set.getValueCount() * 4);
            mBodyBuffers[i] = new CandleBodyBuffer(set.getValueCount() * 4);
        }
    }

    @Override
    public void drawData(Canvas c) {
        List<CandleDataSet> dataSet = mChart.getCandleData().getDataSets();
        for (CandleDataSet set : dataSet) {
            if (set.isVisible()) {
                drawDataSet(c, set);
            }
        }
    }

    /**
     * Runs in three passes: it fills both buffers for the visible range, measures candle spacing,
     * finds the extremes among type-0 entries, then draws each candle and the two extreme labels.
     */
    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        if (mBodyBuffers == null || dataSet.getEntryCount() < 1) {
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        int dataSetIndex = mChart.getCandleData().getIndexOfDataSet(dataSet);
        // Returns early when the set is not found or was added after initBuffers last sized the
        // arrays.
        if (dataSetIndex < 0 || dataSetIndex > mBodyBuffers.length - 1) {
            return;
        }
        List<CandleEntry> entries = dataSet.getYVals();
        Entry entryFrom = dataSet.getEntryForXIndex(mMinX);
        Entry entryTo = dataSet.getEntryForXIndex(mMaxX);
        // Converts the visible x range into entry positions, clamped to 0 and to the list size;
        // maxx is exclusive.
        int minx = Math.max(dataSet.getEntryIndex(entryFrom), 0);
        int maxx = Math.min(dataSet.getEntryIndex(entryTo) + 1, entries.size());
        int range = maxx - minx;
        int countToDraw = 4 * range;
        // Limits drawing to the animated share of the range; e.g. minx 10, maxx 30, phaseX 0.5
        // gives range 20, countToDraw 80 and dataEnd ceil(10 + 10) = 20.
        int dataEnd = (int) Math.ceil((range * phaseX) + minx);
        if (mShadowBuffers == null || dataSetIndex >= mShadowBuffers.length) {
            return;
        }
        CandleShadowBuffer shadow = mShadowBuffers[dataSetIndex];
        if (shadow == null) {
            return;
        }
        // Phases and limits must be set before feed, so the buffer fills only entries minx to maxx
        // with animated values.
        shadow.setPhases(phaseX, phaseY);
        shadow.limitFrom(minx);
        shadow.limitTo(maxx);
        shadow.feed(entries);
        // Converts the buffer in place from chart values to pixels; the draw loop reads these
        // pixel values.
        trans.pointValuesToPixel(shadow.buffer);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        CandleBodyBuffer body = mBodyBuffers[dataSetIndex];
        body.setBodySpace(dataSet.getBodySpace());
        body.setPhases(phaseX, phaseY);
        body.limitFrom(minx);
        body.limitTo(maxx);
        body.feed(entries);
        trans.pointValuesToPixel(body.buffer);
        // Buffer slot 0 holds the first visible candle's left edge and slot 2 its right edge; slot
        // 4 is the next candle's left edge.
        float leftX = body.buffer[0];
        float rightX = body.buffer[2];
        float nextLeftX = rightX;
        if (dataSet.getEntryCount() > 1) {
            nextLeftX = body.buffer[4];
        }
        // For example, left 100, right 112 and next left 116 give candleWidth 12 and candleSpace
        // 4, so xDistanceBetweenData returns 16.
        this.candleWidth = rightX - leftX;
        this.candleSpace = nextLeftX - rightX;
        // Start values that any real high or low replaces; they stay unchanged if no visible entry
        // has candle type 0.
        float maxHigh = -Float.MAX_VALUE;
        float minLow = Float.MAX_VALUE;
        for (int i = 0; i < countToDraw; i += 4) {
            CandleEntry e = entries.get((i / 4) + minx);
            if (e.getCandleType() == 0) {
                if (e.getHigh() > maxHigh) {
                    maxHigh = e.getHigh();
                }
                if (e.getLow() < minLow) {
                    minLow = e.getLow();
                }
            }
        }
        // Each flag ensures only one high label and one low label per data set, even when several
        // candles tie on the extreme.
        boolean isDrawHigh = false;
        boolean isDrawLow = false;
        for (int i2 = 0; i2 < countToDraw; i2 += 4) {
            int xIndex = (i2 / 4) + minx;
            CandleEntry e2 = entries.get(xIndex);
            // 只绘制可见范围内的蜡烛
            if (fitsBounds(e2.getXIndex(), mMinX, dataEnd)) {
                float bodyLeft = body.buffer[i2];
                float bodyTop = body.buffer[i2 + 1];
                float bodyRight = body.buffer[i2 + 2];
                float bodyBottom = body.buffer[i2 + 3];
                float high = e2.getHigh();
                float low = e2.getLow();
                float high_x = shadow.buffer[i2];
                float high_y = shadow.buffer[i2 + 1];
                float low_x = shadow.buffer[i2 + 2];
                float low_y = shadow.buffer[i2 + 3];
                // Start with the series color for this index; the branches below override it only
                // when the entry or the series supplies a color, otherwise it stays.
                mRenderPaint.setColor(dataSet.getColor(xIndex));
                // Resets the stroke here because a custom candle drawn earlier may have left it at
                // 0.5dp.
                mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
                // 自定义蜡烛线
                boolean isCustomCandle = e2.getCandleType() == 1 && dataSet.getCustomCandleStyle() != null;
                // Compares the two body y values in pixels; when the first exceeds the second the
                // decreasing colors and style apply.
                if (bodyTop > bodyBottom) {
                    if (e2.getColor() != null) {
                        // 如果自身有颜色，则使用自身的颜色
                        mRenderPaint.setColor(e2.getColor());
                    } else if (dataSet.getDecreasingColor() != -1) {
                        // 如果下跌色不为空，就使用下跌色
                        mRenderPaint.setColor(dataSet.getDecreasingColor());
                    }
                    if (e2.getPaintStyle() != null) {
                        // 如果自身有paint style，则使用自身的paint style
                        mRenderPaint.setStyle(e2.getPaintStyle());
                    } else {
                        // 使用系列的paint style
                        mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                    }
                    if (isCustomCandle) {
                        CustomCandleStyle customCandleStyle = dataSet.getCustomCandleStyle();
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(customCandleStyle.decreasingFillColor);
                        // Fills the body first, then the lines below repeat the rectangle as a
                        // dashed border using the border color.
                        c.drawRect(bodyLeft, bodyBottom, bodyRight, bodyTop, mRenderPaint);
                        mRenderPaint.setStyle(Paint.Style.STROKE);
                        mRenderPaint.setColor(customCandleStyle.decreasingBorderColor);
                        mRenderPaint.setPathEffect(customCandleStyle.dashPathEffect);
                        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                    }
                    // The smaller pixel y is passed as the rectangle's top, hence bodyBottom
                    // before bodyTop in this branch.
                    c.drawRect(bodyLeft, bodyBottom, bodyRight, bodyTop, mRenderPaint);
                    // The upper shadow ends at bodyBottom and the lower one starts at bodyTop, so
                    // neither line crosses the body.
                    c.drawLine(high_x, high_y, high_x, bodyBottom, mRenderPaint);
                    c.drawLine(low_x, bodyTop, low_x, low_y, mRenderPaint);
                    if (isCustomCandle) {
                        // Clears the dash effect so later candles on the shared paint do not
                        // inherit it.
                        mRenderPaint.setPathEffect(null);
                    }
                } else if (bodyTop < bodyBottom) {
                    if (e2.getColor() != null) {
                        mRenderPaint.setColor(e2.getColor());
                    } else if (dataSet.getIncreasingColor() != -1) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor());
                    }
                    if (e2.getPaintStyle() != null) {
                        // 如果自身有paint style，则使用自身的paint style
                        mRenderPaint.setStyle(e2.getPaintStyle());
                    } else {
                        // 使用系列的paint style
                        mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                    }
                    if (isCustomCandle) {
                        CustomCandleStyle customCandleStyle = dataSet.getCustomCandleStyle();
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(customCandleStyle.increasingFillColor);
                        c.drawRect(bodyLeft, bodyTop, bodyRight, bodyBottom, mRenderPaint);
                        mRenderPaint.setStyle(Paint.Style.STROKE);
                        mRenderPaint.setColor(customCandleStyle.increasingBorderColor);
                        mRenderPaint.setPathEffect(customCandleStyle.dashPathEffect);
                        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                    }
                    c.drawRect(bodyLeft, bodyTop, bodyRight, bodyBottom, mRenderPaint);
                    c.drawLine(high_x, high_y, high_x, bodyTop, mRenderPaint);
                    c.drawLine(low_x, bodyBottom, low_x, low_y, mRenderPaint);
                    if (isCustomCandle) {
                        mRenderPaint.setPathEffect(null);
                    }
                } else {
                    if (e2.getColor() != null) {
                        mRenderPaint.setColor(e2.getColor());
                    } else if (dataSet.getImmobileColor() != -1) {
                        mRenderPaint.setColor(dataSet.getImmobileColor());
                    }
                    if (e2.getPaintStyle() != null) {
                        // 如果自身有paint style，则使用自身的paint style
                        mRenderPaint.setStyle(e2.getPaintStyle());
                    } else {
                        // 使用系列的paint style
                        mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                    }
                    if (isCustomCandle) {
                        CustomCandleStyle customCandleStyle = dataSet.getCustomCandleStyle();
                        mRenderPaint.setPathEffect(customCandleStyle.dashPathEffect);
                        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
                    }
                    c.drawLine(bodyLeft, bodyTop, bodyRight, bodyBottom, mRenderPaint);
                    c.drawLine(high_x, high_y, low_x, low_y, mRenderPaint);
                    if (isCustomCandle) {
                        mRenderPaint.setPathEffect(null);
                    }
                }
                // Picks the first visible candle whose high reaches maxHigh; if the extremes came
                // only from type-0 entries, another type can match too.
                if (high >= maxHigh && !isDrawHigh) {
                    String highPrice = DataHelper.setNum(null, high);
                    int width = Utils.calcTextWidth(extremeValuePaint, highPrice);
                    // Candles on the right half of the chart get their label and right arrow drawn
                    // to the left of the candle, keeping the text inside the chart; e.g. high_x
                    // 300, text width 40, padding 4, bitmapWidth 20 puts the text at 236 and the
                    // arrow at 280.
                    if (high_x >= mViewPortHandler.getChartWidth() / 2f) {
                        c.drawText(highPrice, high_x - width - padding - bitmapWidth, high_y + halfBitmapHeight, extremeValuePaint);
                        c.drawBitmap(rightBitmap, high_x - bitmapWidth, high_y - halfBitmapHeight, extremeLinePaint);
                    } else {
                        c.drawText(highPrice, high_x + bitmapWidth + padding, high_y + halfBitmapHeight, extremeValuePaint);
                        c.drawBitmap(leftBitmap, high_x + padding, high_y - halfBitmapHeight, extremeLinePaint);
                    }
                    isDrawHigh = true;
                }
                if (low <= minLow && !isDrawLow) {
                    String lowPrice = DataHelper.setNum(null, low);
                    int width2 = Utils.calcTextWidth(extremeValuePaint, lowPrice);
                    // Uses high_x for the low label too; only the y position differs from the high
                    // label.
                    if (high_x >= mViewPortHandler.getChartWidth() / 2f) {
                        c.drawText(lowPrice, high_x - width2 - padding - bitmapWidth, low_y + halfBitmapHeight, extremeValuePaint);
                        c.drawBitmap(rightBitmap, high_x - bitmapWidth, low_y - halfBitmapHeight, extremeLinePaint);
                    } else {
                        c.drawText(lowPrice, high_x + bitmapWidth + padding, low_y + halfBitmapHeight, extremeValuePaint);
                        c.drawBitmap(leftBitmap, high_x + padding, low_y - halfBitmapHeight, extremeLinePaint);
                    }
                    isDrawLow = true;
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        // Draws values only when few enough are shown; e.g. max visible count 100 at scaleX 2
        // allows up to 199 y values.
        if (candleData.getYValCount() < mChart.getMaxVisibleCount() * mViewPortHandler.getScaleX()) {
            List<CandleDataSet> dataSets = candleData.getDataSets();
            for (int i = 0; i < dataSets.size(); i++) {
                CandleDataSet dataSet = dataSets.get(i);
                if (dataSet.isDrawValuesEnabled()) {
                    applyValueTextStyle(dataSet);
                    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                    List<CandleEntry> entries = dataSet.getYVals();
                    Entry entryFrom = dataSet.getEntryForXIndex(mMinX);
                    Entry entryTo = dataSet.getEntryForXIndex(mMaxX);
                    int minx = Math.max(dataSet.getEntryIndex(entryFrom), 0);
                    int maxx = Math.min(dataSet.getEntryIndex(entryTo) + 1, entries.size());
                    // Returns x,y pairs for entries minx to maxx, so pair j/2 maps back to entry
                    // j/2 + minx.
                    float[] positions = trans.generateTransformedValuesCandle(entries, mAnimator.getPhaseX(), mAnimator.getPhaseY(), minx, maxx);
                    float yOffset = Utils.convertDpToPixel(5f);
                    for (int j = 0; j < positions.length; j += 2) {
                        float x = positions[j];
                        float y = positions[j + 1];
                        // Stops at the first point past the right edge, so later points are never
                        // checked.
                        if (!mViewPortHandler.isInBoundsRight(x)) {
                            break;
                        }
                        if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsY(y)) {
                            CandleEntry entry = entries.get((j / 2) + minx);
                            // Shows the entry's high value 5dp above its transformed point.
                            c.drawText(dataSet.getValueFormatter().getFormattedValue(entry.getHigh(), entry, mViewPortHandler), x, y - yOffset, mValuePaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices, BarLineChartBase chart) {
        // Each highlight draws a vertical line at its x index across the full y range, plus a
        // horizontal line at the close value across the full x range.
        CandleData candleData = this.mChart.getCandleData();
        for (int i = 0; i < indices.length; i++) {
            int xIndex = indices[i].getXIndex();
            CandleDataSet set = candleData.getDataSetByIndex(indices[i].getDataSetIndex());
            if (set != null && set.isHighlightEnabled()) {
                mHighlightPaint.setColor(set.getHighLightColor());
                CandleEntry e = set.getEntryForXIndex(xIndex);
                if (e != null) {
                    float closeValue = e.getClose();
                    // Scales the close by the Y animation phase, so the horizontal line follows
                    // the candles while they animate.
                    float y = closeValue * mAnimator.getPhaseY();
                    float min = this.mChart.getYChartMin();
                    float max = this.mChart.getYChartMax();
                    // Laid out as two segments for Canvas.drawLines: four values for the vertical
                    // line, then four for the horizontal one.
                    float[] pts = {
                            xIndex, max,
                            xIndex, min,
                            this.mChart.getXChartMin(), y,
                            this.mChart.getXChartMax(), y
                    };
                    this.mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                    c.drawLines(pts, mHighlightPaint);
                    // 组合图表额外绘制高亮标签
                    if (this.mChart instanceof CombinedChart) {
                        ((CombinedChart) this.mChart).drawHighlightLabel(c, e, pts[0], pts[5]);
                    }
                }
            }
        }
    }

    /**
     * Pixel step from one candle to the next, taken from the last drawDataSet call and zero before
     * any draw.
     */
    @Override
    public float xDistanceBetweenData() {
        return candleWidth + candleSpace;
    }

    public float getCandleWidth() {
        return candleWidth;
    }

    public float getCandleSpace() {
        return candleSpace;
    }

    /**
     * Has no body; the bitmaps and buffers stay referenced until the renderer is dropped.
     */
    public void release() {
    }
}
