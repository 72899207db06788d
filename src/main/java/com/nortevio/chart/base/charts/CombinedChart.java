/*
 * Combines bar, candle and line data in one chart: the layer order lives in mDrawOrder, and the
 * CombinedChartRenderer built in init() is handed this chart. Highlighting can follow another
 * chart: showHighlight lets the source chart resolve the touch, keeps only its x index, picks one
 * of this chart's own sets in highlightAtXIndex and passes the result to highlightValues. After
 * the base highlights are drawn, drawHighlights calls a label hook that subclasses fill in.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarLineScatterCandleDataSet;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.interfaces.CandleDataProvider;
import com.nortevio.chart.base.interfaces.LineDataProvider;
import com.nortevio.chart.base.renderer.CombinedChartRenderer;
import com.nortevio.chart.base.utils.Utils;

/**
 * 组合图：同一坐标系里按绘制顺序画柱、K线、折线。
 * 手势联动时，按另一张图（或自身）在触摸点处的x下标显示高亮。
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, CandleDataProvider {

    public enum DrawOrder {
        BAR, CANDLE, LINE
    }

    /**
     * 子类在 init() 里、调用 super.init() 之前设置；这里不给初值，以免构造完成后覆盖子类的设置。
     */
    protected DrawOrder[] mDrawOrder;

    private Paint mHighlightLabelPaint;
    private Paint mHighlightLabelBgPaint;

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters here: the default draw order is filled in only when still null, then
     * super.init() runs, then the combined renderer is assigned, so it replaces any renderer the
     * base init sets up.
     */
    @Override
    protected void init() {
        if (mDrawOrder == null) {
            mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.CANDLE, DrawOrder.LINE};
        }
        super.init();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightLabelPaint.setColor(Color.WHITE);
        mHighlightLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mHighlightLabelBgPaint = new Paint();
        mHighlightLabelBgPaint.setColor(Color.DKGRAY);
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    /**
     * Null or empty arrays are ignored and the current order stays. Otherwise the caller's array
     * itself is stored, so later edits to its elements change the order without another call.
     */
    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) {
            return;
        }
        mDrawOrder = order;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    /**
     * True only when the data exists and reports a positive point count, so data whose sets hold
     * no entries counts as absent; the bar and candle checks follow the same rule.
     */
    public boolean hasLineData() {
        return getLineData() != null && getLineData().getYValCount() > 0;
    }

    public boolean hasBarData() {
        return getBarData() != null && getBarData().getYValCount() > 0;
    }

    public boolean hasCandleData() {
        return getCandleData() != null && getCandleData().getYValCount() > 0;
    }

    /**
     * 按 chart 在触摸点处的x下标显示高亮；chart 不是自身时，取自身在该下标处第一个可高亮的数据集。
     */
    public void showHighlight(MotionEvent ev, BarLineChartBase chart) {
        if (mDataNotSet || mData == null || chart == null) {
            return;
        }
        Highlight h = chart.getHighlightByTouchPoint(ev.getX(), ev.getY());
        // A highlight from another chart carries that chart's data-set index, which does not refer
        // to this chart's sets, so only the x index is kept. A touch at x index 12 on the source
        // chart becomes Highlight(12, i) for a set here, or null when no set qualifies; null
        // clears the highlight.
        if (h != null && chart != this) {
            h = highlightAtXIndex(h.getXIndex());
        }
        highlightValues(h == null ? null : new Highlight[]{h});
    }

    /**
     * Scans sets in index order and returns the first with highlighting on that yields an entry at
     * xIndex. Example: set 0 has highlighting off and set 1 has a point at 7, so xIndex 7 gives
     * Highlight(7, 1).
     */
    private Highlight highlightAtXIndex(int xIndex) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarLineScatterCandleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.isHighlightEnabled() && set.getEntryForXIndexWithNull(xIndex) != null) {
                return new Highlight(xIndex, i);
            }
        }
        return null;
    }

    public void hideHighlight() {
        highlightValues(null);
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        // The base highlights are drawn first, so the hook's label lands on top of them.
        super.drawHighlights(canvas);
        drawHighlightLabel(canvas);
    }

    /**
     * 高亮时的额外标签，子类按需绘制（如副图跟随分时主图的高亮）
     */
    public void drawHighlightLabel(Canvas canvas) {
    }

    /**
     * K线高亮点的标签，默认与普通数据点相同
     */
    public void drawHighlightLabel(Canvas c, CandleEntry entry, float x, float y) {
        // The cast selects the Entry overload; without it the call would resolve to this same
        // method and recurse forever.
        drawHighlightLabel(c, (Entry) entry, x, y);
    }

    /**
     * 高亮点的数值标签：用左轴的格式化，贴在与高亮点相对的一侧，纵向以 y 为中心。
     */
    public void drawHighlightLabel(Canvas c, Entry entry, float x, float y) {
        if (entry == null || Float.isNaN(y)) {
            return;
        }
        String text = mAxisLeft.getFormattedLabel(entry.getVal());
        float padding = Utils.convertDpToPixel(2f);
        float width = mHighlightLabelPaint.measureText(text) + padding * 2;
        Paint.FontMetrics fm = mHighlightLabelPaint.getFontMetrics();
        // Box height is the font's ascent-to-descent span plus padding above and below. Ascent is
        // negative, so descent - ascent is positive.
        float height = fm.descent - fm.ascent + padding * 2;
        // A point in the left half puts the box against the right content edge, and the reverse.
        // Example: contentLeft 0 and contentWidth 400 give a midpoint of 200, so x = 150 draws at
        // contentRight - width and x = 250 draws at contentLeft.
        boolean onRight = x < mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2f;
        float left = onRight ? mViewPortHandler.contentRight() - width : mViewPortHandler.contentLeft();
        float top = y - height / 2f;
        c.drawRect(left, top, left + width, top + height, mHighlightLabelBgPaint);
        c.drawText(text, left + padding, top + padding - fm.ascent, mHighlightLabelPaint);
    }
}
