/*
 * Draws an intraday line chart: drawChart strokes each line of the data, starting a new sub-path
 * wherever an entry crosses a trading date, and drawEmptyChart draws a border, a dashed midline
 * and labels at plus and minus one percent of prePrice. A touch goes to showHighlight, which turns
 * its x position into an index on the CLOSE line and invalidates; the redraw then runs
 * drawHighlight, which draws the crosshair and price label and caches the entry and its x pixel.
 * drawExtra then has the marker view forward that entry to the attached LatestQuoteView, which can
 * read it back through getPx and getDataEntry.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgHighlight;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.renderer.AvgAxisRenderer;
import com.nortevio.chart.util.MathUtil;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

public class AvgChartView extends ChartView<AvgLineChartData<DataEntry>> implements
        ILineChartDataProvider<AvgLineChartData<DataEntry>>, IGestureObserver {
    /**
     * Created with this view so it can later fetch the LatestQuoteView through getLatestQuoteView.
     */
    private final AvgInfoView mMarkerView;
    /**
     * Stays null until setLatestQuoteView is called; the marker then has nothing to refresh.
     */
    private LatestQuoteView latestQuoteView=null;
    /**
     * Entry and x pixel of the last highlight, written in drawHighlight and returned by the
     * getters at the end.
     */
    private DataEntry dataEntry;
    private float px;

    public AvgChartView(Context context) {
        this(context,null);
    }

    public AvgChartView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AvgChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mMarkerView = new AvgInfoView(context, this);
    }

    public LatestQuoteView getLatestQuoteView() {
        return latestQuoteView;
    }

    public void setLatestQuoteView(LatestQuoteView latestQuoteView) {
        this.latestQuoteView = latestQuoteView;
    }

    @Override
    protected AvgAxisRenderer createAxisRender() {
        return new AvgAxisRenderer(getContext(), chartTag, horLineNumber,this, getResources().getDimensionPixelSize(R.dimen.avg_label_text_size));
    }

    /**
     * Left empty, so range updates through this call have no effect on this chart.
     */
    @Override
    public void updateChart(int start, int end, String type) { }

    @Override
    protected void drawChart(Canvas canvas) {
        List<Line<DataEntry>> lines = data.getLines();
        for (Line<DataEntry> line : lines){
            // Each line's color is set on the shared paint before its path is built.
            linePaint.setColor(line.getColor());
            drawLine(canvas, line);
        }
    }

    protected void drawLine(Canvas canvas, Line<DataEntry> line){
        List<DataEntry> values = line == null ? null : line.getPoints();
        if (ArrayUtils.isEmpty(values)) return;
        // The x slot of an entry equals its list index, since drawing starts at index 0.
        int firstAvailableEntryIndex = 0;
        path.moveTo(computeXIndex(firstAvailableEntryIndex),computePy(values.get(firstAvailableEntryIndex).yValue));
        int xIndex = 0;
        for (int i = firstAvailableEntryIndex + 1; i < values.size(); i++){
            xIndex = firstAvailableEntryIndex + i;
            // A cross-date entry starts a new sub-path, so no segment joins the last point of one
            // day to the first of the next.
            if (values.get(i).crossTradeDate){
                //跨日数据，断开
                path.moveTo(computeXIndex(xIndex),computePy(values.get(i).yValue));
            } else {
                path.lineTo(computeXIndex(xIndex),computePy(values.get(i).yValue));
            }
        }
        canvas.drawPath(path,linePaint);
        // The path is shared between lines; without this reset the next line would also redraw
        // this one.
        path.reset();
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        super.drawExtra(canvas);
        drawMarkerView();
    }
    @Override
    protected void drawEmptyChart(Canvas canvas) {
        float width = getContentWidth();
        float height = getContentHeight();


        //画边框
        linePaint.setColor(borderColor);
        canvas.drawRect(0,0,width,height, linePaint);
        //横中线
        linePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        canvas.drawLine(0,height/2,width,height/2, linePaint);
        linePaint.setPathEffect(null);

        // Without an axis renderer only the border and midline are drawn.
        if (axisRenderer == null) return;
        Paint labelPaint = axisRenderer.getEmptyChartLabelPaint();
        // The label paint comes from the renderer, so its alignment and color are saved here and
        // restored below.
        Paint.Align oldAlign = labelPaint.getTextAlign();
        int color = labelPaint.getColor();

        // Example: prePrice 10.00 gives "10.10" on top and "9.90" at the bottom; prePrice 0 shows
        // "--" for both.
        String topText = prePrice == 0 ? "--" : String.format(Locale.getDefault(), "%.02f", prePrice * 1.01);
        String bottomText = prePrice == 0 ? "--" : String.format(Locale.getDefault(), "%.02f", prePrice * 0.99);
        // ascent is negative, so the top label's text top sits at y 0, and the bottom label's
        // descent sits on the bottom edge.
        float topY = 0 - labelPaint.ascent();
        float bottomY = height - labelPaint.descent();

        labelPaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color_up);
        canvas.drawText(topText,0, topY, labelPaint);
        canvas.drawText("1.00%",width - labelPaint.measureText("1.00%"), topY, labelPaint);

        labelPaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color_below);
        canvas.drawText(bottomText,0,bottomY, labelPaint);
        canvas.drawText("-1.00%",width - labelPaint.measureText("-1.00%"), bottomY, labelPaint);

        labelPaint.setTextAlign(oldAlign);
        labelPaint.setColor(color);

        axisRenderer.drawVerticalLines(canvas);
    }

    private void drawMarkerView() {
        if (highlight != null && mMarkerView != null) {
            int xIndex = highlight.getXIndex();
            // The marker gets an Entry whose x is the highlighted index; its y is 0.
            mMarkerView.refreshContent(new Entry(0, xIndex), highlight);
        }
    }

    @Override
    public void drawHighlight(Canvas canvas) {
        if (!drawHighlight) return;
        if (highlight == null) return;
        int xIndex = highlight.getXIndex();
        Line<DataEntry> dataLine = data.getLineByLabel(Label.CLOSE);
        List<DataEntry> dataEntries = (dataLine == null) ? null : dataLine.getPoints();
        if (ArrayUtils.isEmpty(dataEntries)) return;
        DataEntry dataEntry=dataEntries.get(xIndex);
        this.dataEntry=dataEntry;
        float hPx = 0;
        // The vertical line sits at the x slot of the highlighted index, and that pixel is kept in
        // px for getPx.
        float vPx = computeXIndex(xIndex);
        px=vPx;
        // If computePy throws, hPx stays 0 and the horizontal line is drawn along the top edge.
        try {
             hPx  = computePy(dataEntries.get(xIndex).yValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        canvas.drawLine(0,hPx, getWidth(),hPx, highlightPaint);
        canvas.drawLine(vPx,getHeight(),vPx,0, highlightPaint);
        if (highLightLabelRenderer != null) {
            int decimalDigits = data.getDecimalDigits();
            // With 2 decimal digits the format is "%.02f", so 12.3456 becomes "12.35".
            String label = String.format("%.0" + decimalDigits + "f", dataEntry.yValue);
            highLightLabelRenderer.drawLeftOrRightHighlightLabel(canvas, vPx, hPx, label);
        }
    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onChartLongClick() {

    }

    @Override
    public void onChartDraging() {

    }

    @Override
    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    @Override
    protected boolean shouldDraw() {
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }

    @Override
    public void showHighlight(MotionEvent e, BarLineChartBase previousKLine) {
        if (!shouldDraw()) return;
        Line<DataEntry> closeLine = data.getLineByLabel(Label.CLOSE);
        List<DataEntry> closeValues = (closeLine == null) ? null : closeLine.getPoints();
        if (ArrayUtils.isEmpty(closeValues)) return;
        //选中实际所属的x坐标
        int currentX = computePx(e.getX());
        //转换到数据的坐标
        int firstAvailableEntryIndex = 0;
        // MathUtil.between is given 0 and the close line's last index as its bounds for the touch
        // index.
        int dataIndex = MathUtil.between(firstAvailableEntryIndex, closeValues.size() - 1, currentX);
        highlight = new AvgHighlight(dataIndex,0);
        // The redraw runs drawHighlight and drawExtra with the new highlight.
        invalidate();
    }

    public float getPx() {
        return px;
    }

    public DataEntry getDataEntry() {
        return dataEntry;
    }
}
