/*
 * Draws the frame, grid lines and axis labels of a chart, reading the value axes, the timer axis
 * and the content size from chartView. A subclass supplies the range and the left and right axis
 * values through setMinMaxValue, generateLeftAxisValues and generateRightAxisValues, which
 * calculate runs in that order before sizing the bottom axis and setting the calculated flag.
 * Drawing is split into two passes: drawAxisLinesBottom draws the frame and grid, and
 * drawAxisLinesTop draws the left, right and bottom labels. TAG_AVG_ONE charts place vertical
 * lines by minutes elapsed across the timer axis segments, while other charts split the width into
 * five equal columns.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.view.ChartView;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public abstract class AxisRenderer<T extends IChartViewInterface> {

    protected static final int AXIS_LINE_COLOR = 0xFFE1E7F2;
    protected static final int AXIS_BORDER_COLOR = 0xFF1F3B57;

    /**
     * Indices into linePaints and labelPaints. Index 0 is used in this class only to measure the
     * label ascent and descent in the constructor.
     */
    protected static final int LEFT = 1;
    protected static final int RIGHT = 2;
    protected static final int BOTTOM = 3;
    protected static final int LABEL_SIZE = 16;
    protected final String TAG = getClass().getSimpleName();

    protected float min;
    protected float max;
    protected float rightMin;
    protected float rightMax;
    protected T chartView;

    protected int horizontalLinesNumber = 3;
    protected int verticalLinesNumber = 11;
    protected float paddingValue = 0;
    protected boolean mDrawBottomLabels = true;

    protected int lineColor = AXIS_LINE_COLOR;
    protected int borderColor = AXIS_BORDER_COLOR;
    protected int labelTextSize = LABEL_SIZE;
    protected float axisLabelAscent;
    protected float axisLabelDecent;

    /**
     * Number of minute slots spanned by the bottom axis, set by calculateTotalPoints.
     * computeXPositionOfDateTime divides the width by this value minus one.
     */
    protected int totalPointsOfBottomAxis;

    /**
     * Each side keeps its own paint, so a color set for one side does not leak into another. The
     * constructor gives all four the same stroke width, text size and typeface.
     */
    protected Paint[] linePaints = {new Paint(), new Paint(), new Paint(), new Paint()};
    protected Paint[] labelPaints = {new Paint(Paint.ANTI_ALIAS_FLAG),
            new Paint(Paint.ANTI_ALIAS_FLAG),
            new Paint(Paint.ANTI_ALIAS_FLAG),
            new Paint(Paint.ANTI_ALIAS_FLAG)};

    private boolean calculated;
    private final int chartTag;
    /**
     * Text of the tag drawn at a crossDayNight vertical line. Its half width and height are
     * measured once in the constructor, so drawing does not re-measure it.
     */
    private final String dayNightTag = " 夜盘   日盘 ";
    private final float halfTextWidth;
    private final float textHeight;
    private final Paint tagPaint;
    private final float rectHeight;


    /**
     * When defaultSize is not null, it replaces LABEL_SIZE for all four label paints. The ascent
     * and descent are read only after the size and typeface are set, so they match the labels
     * actually drawn. The tag text is 10dp and its box is 15dp high.
     */
    public AxisRenderer(Context context, int chartTag, final T chartView, Integer defaultSize) {
        this.chartTag = chartTag;
        float tagSize = SysUtils.dp2px(chartView.getContext(), 10);
        rectHeight = SysUtils.dp2px(chartView.getContext(), 15);
        for (int index = 0; index < 4; index++) {
            linePaints[index].setColor(lineColor);
            linePaints[index].setStrokeWidth(2);
            if (defaultSize != null) {
                labelTextSize = defaultSize;
            }
            labelPaints[index].setTextSize(labelTextSize);
            labelPaints[index].setTypeface(FontCustomUtil.getDinMediumFont(context));
        }
        axisLabelAscent = this.labelPaints[0].ascent();
        axisLabelDecent = this.labelPaints[0].descent();
        this.chartView = chartView;
        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color);
        tagPaint.setTextSize(tagSize);
        textHeight = Utils.calcTextHeight(tagPaint, dayNightTag);
        halfTextWidth = tagPaint.measureText(dayNightTag) / 2f;
    }

    /**
     * Grid pass: the frame and horizontal lines come first, then the vertical lines chosen by
     * chart tag.
     */
    public final void drawAxisLinesBottom(Canvas canvas) {
        drawFrameLines(canvas);
        drawHorizontalLines(canvas);

        if (chartTag == ChartView.TAG_AVG_ONE) {
            drawVerticalLines(canvas);
        } else {
            drawVerticalLines5(canvas);
        }
    }

    /**
     * Outlines the content area in the border color using the LEFT paint. drawHorizontalLines sets
     * that paint's color again for each line, so it does not depend on the color left here.
     */
    protected void drawFrameLines(Canvas canvas) {
        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();
        Paint linePaint = linePaints[LEFT];
        linePaint.setColor(borderColor);
        canvas.drawLine(0, 0, width, 0, linePaint);
        canvas.drawLine(0, height, width, height, linePaint);
        canvas.drawLine(0, 0, 0, height, linePaint);
        canvas.drawLine(width, 0, width, height, linePaint);
    }

    protected abstract void generateLeftAxisValues();

    protected abstract void generateRightAxisValues();

    protected abstract void setMinMaxValue();

    public final void drawAxisLinesTop(Canvas canvas) {
        drawLeftLabels(canvas);
        drawRightLabels(canvas);
        drawBottomLabel(canvas);
    }

    private void drawVerticalLines5(Canvas canvas) {
        AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
        if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }
        Paint linePaint = linePaints[BOTTOM];
        linePaint.setColor(lineColor);
        int size = axisX.getValues().size();
        // Starts at 1, so no line lands on the left frame edge. With n bottom values, the lines
        // fall at width*1/5 through width*(n-1)/5.
        for (int index = 1; index < size; index++) {
            final float xPosition = computeXPositionOfDateTime5(index);
            canvas.drawLine(xPosition, 0, xPosition, chartView.getContentHeight(), linePaint);
        }
    }

    /**
     * Skipped entirely after setDrawBottomLabels(false). Both label hooks do nothing in this
     * class.
     */
    public final void drawBottomLabel(Canvas canvas) {
        if (!mDrawBottomLabels) {
            return;
        }
        if (chartTag == ChartView.TAG_AVG_ONE) {
            drawBottomLabels(canvas);
        } else {
            drawBottomLabels5(canvas);
        }
    }

    protected void drawBottomLabels(Canvas canvas) {

    }

    protected void drawBottomLabels5(Canvas canvas) {

    }

    /**
     * Example: width 500 and index 3 give 300. Index 6 would give 600, which is clamped to 500.
     */
    protected float computeXPositionOfDateTime5(int index) {
        float width = chartView.getContentWidth();
        float x = width / 5 * index;
        x = Math.min(x, width);
        return x;
    }

    public Paint getEmptyChartLabelPaint() {
        return labelPaints[LEFT];
    }

    /**
     * Requires getData() and its timer axis to be non-null. Any tag other than TAG_AVG_ONE
     * multiplies the minutes by five, so 240 minutes give 1200 points.
     */
    protected void calculateTotalPoints() {
        int minutes = chartView.getData().getTimerAxis().calculateTotalMinutes();
        totalPointsOfBottomAxis = chartTag == ChartView.TAG_AVG_ONE ? minutes : minutes * 5;
    }

    /**
     * The first label's baseline moves down by the negative ascent, so the text hangs below its
     * line. The last label is raised by the descent, so it sits above its line. Each middle label
     * is centered on its line: with ascent -12 and descent 3, a middle baseline lands at position
     * + 4.5.
     */
    protected void drawLeftLabels(Canvas canvas) {
        AxisY axisLeft = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
        if (axisLeft == null || ArrayUtils.isEmpty(axisLeft.getValues())) {
            return;
        }
        int size = axisLeft.getValues().size();
        YAxisValue yAxisValue = axisLeft.getValues().get(0);
        drawLeftAxisLabel(axisLeft.format(yAxisValue.getValue()), yAxisValue.getPosition() - axisLabelAscent, yAxisValue.getLabelColor(), canvas);
        for (int index = 1; index < size - 1; index++) {
            yAxisValue = axisLeft.getValues().get(index);
            float y = yAxisValue.getPosition();
            float bottom = y - (axisLabelAscent + axisLabelDecent) / 2f;
            drawLeftAxisLabel(axisLeft.format(yAxisValue.getValue()), bottom, yAxisValue.getLabelColor(), canvas);
        }
        yAxisValue = axisLeft.getValues().get(size - 1);
        drawLeftAxisLabel(axisLeft.format(yAxisValue.getValue()), yAxisValue.getPosition() - axisLabelDecent, yAxisValue.getLabelColor(), canvas);
    }

    /**
     * Places labels the same way as drawLeftLabels, but right-aligns the text to the content
     * width.
     */
    public void drawRightLabels(Canvas canvas) {
        AxisY axisRight = chartView.getData() == null ? null : chartView.getData().getAxisYRight();
        if (axisRight == null || ArrayUtils.isEmpty(axisRight.getValues())) {
            return;
        }
        int size = axisRight.getValues().size();
        YAxisValue yAxisValue = axisRight.getValues().get(0);
        drawRightAxisLabel(axisRight.format(yAxisValue.getValue()), yAxisValue.getPosition() - axisLabelAscent, yAxisValue.getLabelColor(), canvas);
        for (int index = 1; index < size - 1; index++) {
            yAxisValue = axisRight.getValues().get(index);
            float y = yAxisValue.getPosition();
            float bottom = y - (axisLabelAscent + axisLabelDecent) / 2f;
            drawRightAxisLabel(axisRight.format(yAxisValue.getValue()), bottom, yAxisValue.getLabelColor(), canvas);
        }
        yAxisValue = axisRight.getValues().get(size - 1);
        drawRightAxisLabel(axisRight.format(yAxisValue.getValue()), yAxisValue.getPosition() - axisLabelDecent, yAxisValue.getLabelColor(), canvas);
    }

    protected void drawRightAxisLabel(String text, float y, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[RIGHT];
        labelPaint.setColor(color);
        // The measured width makes the text end exactly at the right edge of the content.
        float len = labelPaint.measureText(text, 0, text.length());
        canvas.drawText(text, (chartView.getContentWidth() - len), y, labelPaint);
    }

    protected void drawLeftAxisLabel(String text, float y, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[LEFT];
        labelPaint.setColor(color);
        canvas.drawText(text, 0, y, labelPaint);
    }

    public final void drawVerticalLines(Canvas canvas) {
        Paint linePaint = linePaints[BOTTOM];
        linePaint.setColor(lineColor);
        final float contentHeight = chartView.getContentHeight();
        AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
        // Without bottom axis values, three fixed lines are drawn at 1/4, 1/2 and 3/4 of the
        // width. The interval doubles to 2w/4, then grows by half of that to 3w/4.
        if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
            float interval = chartView.getContentWidth() / 4f;
            canvas.drawLine(interval, 0, interval, contentHeight, linePaint);
            interval += interval;
            canvas.drawLine(interval, 0, interval, contentHeight, linePaint);
            interval += interval / 2f;
            canvas.drawLine(interval, 0, interval, contentHeight, linePaint);
            return;
        }
        for (XAxisValue value : axisX.getValues()) {
            DateTime time = value.getPosition();
            // A value without a time has no place on the minute scale and is skipped.
            if (time == null) {
                continue;
            }
            float xPosition = computeXPositionOfDateTime(time);
            // At a day/night crossing, the area left of the line is tinted and a rounded box sized
            // to the tag text is outlined at the bottom, centered on the line. The box is drawn
            // only on API 21 and above, where that drawRoundRect overload exists. The tag text is
            // then drawn inside the box.
            if (value.crossDayNight) {
                //#1ac1d0df   #9AA7BD
                tagPaint.setStyle(Paint.Style.FILL);
                tagPaint.setColor(Color.parseColor("#1ac1d0df"));
                canvas.drawRect(0, 0, xPosition, contentHeight, tagPaint);
                tagPaint.setStrokeWidth(2);
                tagPaint.setStyle(Paint.Style.STROKE);
                tagPaint.setColor(Color.parseColor("#9AA7BD"));
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.drawRoundRect(xPosition - halfTextWidth, contentHeight - rectHeight, xPosition + halfTextWidth, contentHeight, 2, 2, tagPaint);
                }
                tagPaint.setStyle(Paint.Style.FILL);
                tagPaint.setStrokeWidth(1);
                tagPaint.setColor(Color.parseColor("#1C2D3E"));
                // The baseline leaves equal space above and below the text height inside the box,
                // then moves up 2 pixels.
                canvas.drawText(dayNightTag, xPosition - halfTextWidth, contentHeight - (rectHeight - textHeight) / 2f - 2, tagPaint);
            }
            // The dash effect is set for each line and cleared right after, so only dashFlag lines
            // are dashed and the shared BOTTOM paint stays solid for later calls.
            linePaint.setPathEffect(value.dashFlag ? new DashPathEffect(new float[]{7, 10}, 0) : null);
            canvas.drawLine(xPosition, 0, xPosition, contentHeight, linePaint);
            linePaint.setPathEffect(null);
        }
    }

    /**
     * The first and last left-axis positions get the border color, and every line in between gets
     * the grid color. The color is set before each line because this paint is shared with
     * drawFrameLines.
     */
    protected void drawHorizontalLines(Canvas canvas) {
        AxisY axisLeft = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
        if (axisLeft == null || ArrayUtils.isEmpty(axisLeft.getValues())) {
            return;
        }
        Paint linePaint = linePaints[LEFT];
        int size = axisLeft.getValues().size();
        float position = axisLeft.getValues().get(0).getPosition();
        linePaint.setColor(borderColor);
        canvas.drawLine(0, position, chartView.getContentWidth(), position, linePaint);
        for (int index = 1; index < size - 1; index++) {
            YAxisValue average = axisLeft.getValues().get(index);
            float y = average.getPosition();
            linePaint.setColor(lineColor);
            canvas.drawLine(0, y, chartView.getContentWidth(), y, linePaint);
        }
        position = axisLeft.getValues().get(size - 1).getPosition();
        linePaint.setColor(borderColor);
        canvas.drawLine(0, position, chartView.getContentWidth(), position, linePaint);
    }

    /**
     * Order matters here. Axis values are generated from the range that setMinMaxValue sets, and
     * calculateTotalPoints needs chart data with a timer axis. isCalculated stays true until
     * setNotCalculated is called.
     */
    public void calculate() {
        setMinMaxValue();
        generateLeftAxisValues();
        generateRightAxisValues();
        calculateTotalPoints();
        calculated = true;
    }

    public final float getMin() {
        return min;
    }

    public final float getMax() {
        return max;
    }

    public final float getRightMin() {
        return rightMin;
    }

    public final float getRightMax() {
        return rightMax;
    }

    public final int getVerticalLinesNumber() {
        return verticalLinesNumber;
    }

    public final int getHorizontalLinesNumber() {
        return horizontalLinesNumber;
    }

    public final boolean isCalculated() {
        return calculated;
    }

    public final void setNotCalculated() {
        calculated = false;
    }

    public final void setBorderColor(int _color) {
        borderColor = _color;
    }

    public final void setLineColor(int _color) {
        this.lineColor = _color;
    }

    /**
     * Walks the timer axis segments in order, adding each full segment length until it reaches the
     * segment that contains time, where only the minutes from that segment's start are added. A
     * time in no segment gets the sum of all segments. Example: two 60-minute segments, a time 30
     * minutes into the second, and 121 total points give 90 minutes, minus 1 is 89, so x = 89 *
     * width / 120.
     */
    protected final float computeXPositionOfDateTime(DateTime time) {
        TimerAxis timerAxis = chartView.getData().getTimerAxis();
        float width = chartView.getContentWidth();

        int minutes = 0;
        for (TimerAxis.RestTime restTime : timerAxis.getRestTimeList()) {
            if (DateUtils.isGE(time, restTime.getStartTime()) && DateUtils.isLE(time, restTime.getEndTime())) {
                minutes += Minutes.minutesBetween(restTime.getStartTime(), time).getMinutes();
                break;
            }
            minutes += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
        }
        // the first minute maps to x = 0
        minutes -= 1;
        float x = minutes * width / (totalPointsOfBottomAxis - 1);

        // The clamp keeps a time past the last slot from drawing beyond the right edge.
        x = Math.min(x, width);
        return x;
    }

    public final int getTotalPointsOfBottomAxis() {
        return totalPointsOfBottomAxis;
    }

    /**
     * Full height of a bottom label: the descent minus the negative ascent.
     */
    public final float getBottomLabelHeight() {
        Paint paint = labelPaints[BOTTOM];
        return paint.descent() - paint.ascent();
    }

    public void setDrawBottomLabels(boolean enable) {
        mDrawBottomLabels = enable;
    }
}
