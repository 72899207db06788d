/*
 * Computes the scales of a volume chart and draws its axes: the left scale comes from the points
 * of the VOLUME line, the right scale from the HOLD_VOLUME line. setMinMaxValue must run before
 * the generate methods, since it sets min, max, rightMin and rightMax, which they split into
 * evenly spaced YAxisValue entries stored on the chart data's left and right axes. The draw
 * methods read those stored entries back, labelling only the top value of each axis and drawing
 * only the top and bottom grid lines. Bottom labels come from the chart data's bottom X axis and
 * are placed either by date or by index.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

import org.joda.time.DateTime;

public class VolumeAxisRenderer extends AxisRenderer<IVolumeChartDataProvider> {
    /**
     * Pulls bottom labels 3dp up from their computed baseline.
     */
    private final float paddingTopBottom;

    public VolumeAxisRenderer(Context context, int chartTag, IVolumeChartDataProvider chartView, Integer defaultSize) {
        super(context, chartTag, chartView, defaultSize);
        this.paddingTopBottom = SysUtils.dp2px(context, 3);
    }


    @Override
    public void setMinMaxValue() {
        VolumeChartData data = chartView == null ? null : chartView.getData();
        Line<VolumeDataEntry> line = data == null ? null : data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> lineData = line == null ? null : line.getPoints();
        float maxVolume = Float.MIN_VALUE;
        if (!ArrayUtils.isEmpty(lineData)) {
            for (DataEntry data1 : lineData) {
                if (data1.yValue > maxVolume) {
                    maxVolume = data1.yValue;
                }
            }
        }
        // The left scale starts at zero, and the top gets paddingValue of extra headroom; for
        // example, a peak volume of 2000 with paddingValue 0.1 gives max 2200.
        min = 0;
        //最大值 * (1 + paddingValue)
        max = maxVolume * (paddingValue + 1);

        float minHoldVolume = Float.MAX_VALUE;
        VolumeChartData data2 = chartView == null ? null : chartView.getData();
        Line<VolumeDataEntry> holdVolumeLine = data2 == null ? null : data2.getLineByLabel(Label.HOLD_VOLUME);
        List<VolumeDataEntry> lineData2 = holdVolumeLine == null ? null : holdVolumeLine.getPoints();
        float maxHoldVolume = Float.MIN_VALUE;
        if (!ArrayUtils.isEmpty(lineData2)) {
            for (DataEntry holdEntry : lineData2) {
                if (holdEntry.yValue > maxHoldVolume) {
                    maxHoldVolume = holdEntry.yValue;
                }
                // Only positive hold values can become the right minimum, so zero entries do not
                // pull the right scale down to zero.
                if ((holdEntry.yValue > 0) & (holdEntry.yValue < minHoldVolume)) {
                    minHoldVolume = holdEntry.yValue;
                }
            }
        }
        // rightMax gets the same headroom as max.
        rightMin = minHoldVolume;
        rightMax = maxHoldVolume * (paddingValue + 1);
    }

    /**
     * Needs setMinMaxValue first. Replaces the right axis values with horizontalLinesNumber steps
     * from rightMax down to rightMin, one cell height apart; for example, rightMin 100, rightMax
     * 500 and five lines give 500, 400, 300, 200, 100 at 0, h, 2h, 3h, 4h.
     */
    @Override
    public void generateRightAxisValues() {
        AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYRight();
        if (Float.isInfinite(rightMin)
                || Float.isInfinite(rightMax)
                || axisY == null) {
            return;
        }

        List<YAxisValue> axisValues = axisY.getValues();
        // Clearing first keeps repeated calls from stacking old values onto the list.
        axisValues.clear();

        float valueSpace = (rightMax - rightMin) / (horizontalLinesNumber - 1);
        YAxisValue axisValue;

        int labelColor = axisY.getLabelColor();
        float chartHeight = chartView.getCellHeight();
        for (int i = 0; i < horizontalLinesNumber; i++) {
            axisValue = new YAxisValue(rightMax - i * valueSpace, labelColor, i * chartHeight);
            axisValues.add(axisValue);
        }
    }


    /**
     * Same layout as the right axis but built from min and max, so the first entry is the top of
     * the volume scale and the last is zero at the bottom.
     */
    @Override
    public void generateLeftAxisValues() {
        AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
        if (Float.isInfinite(min)
                || Float.isInfinite(max)
                || axisY == null) {
            return;
        }

        List<YAxisValue> axisValues = axisY.getValues();

        axisValues.clear();

        float valueSpace = (max - min) / (horizontalLinesNumber - 1);
        YAxisValue axisValue;
        float charHeight = chartView.getCellHeight();

        int labelColor = axisY.getLabelColor();
        for (int i = 0; i < horizontalLinesNumber; i++) {
            axisValue = new YAxisValue(max - i * valueSpace, labelColor, i * charHeight);
            axisValues.add(axisValue);
        }
    }

    /**
     * Labels only the first, topmost value; the baseline is shifted by axisLabelAscent from that
     * value's position.
     */
    @Override
    protected void drawLeftLabels(Canvas c) {
        AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
        if (axisY == null || ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        YAxisValue axisValue = axisY.getValues().get(0);

        drawLeftAxisLabel(axisY.format(axisValue.getValue()), axisValue.getPosition() - axisLabelAscent, axisValue.getLabelColor(), c);
    }

    /**
     * Same as the left side: only the top hold value gets a label.
     */
    @Override
    public void drawRightLabels(Canvas c) {
        AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYRight();
        if (axisY == null || ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        YAxisValue axisValue = axisY.getValues().get(0);
        drawRightAxisLabel(axisY.format(axisValue.getValue()), axisValue.getPosition() - axisLabelAscent, axisValue.getLabelColor(), c);
    }

    /**
     * Draws only the top and bottom grid lines across the content width, both in borderColor and
     * taken from the left axis values; with a single value the two lines coincide.
     */
    @Override
    protected void drawHorizontalLines(Canvas c) {
        AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
        if (axisY == null || ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }

        Paint linePaint = linePaints[LEFT];
        float width = chartView.getContentWidth();
        int horizontalLinesCount = axisY.getValues().size();
        //最上面的线
        YAxisValue axisValue = axisY.getValues().get(0);
        linePaint.setColor(borderColor);
        c.drawLine(0, axisValue.getPosition(), width, axisValue.getPosition(), linePaint);

        //底部的线
        linePaint.setColor(borderColor);
        axisValue = axisY.getValues().get(horizontalLinesCount - 1);
        c.drawLine(0, axisValue.getPosition(), width, axisValue.getPosition(), linePaint);
    }


    /**
     * Places labels by their index through computeXPositionOfDateTime5, clamps them at zero and
     * shifts each right by a tenth of the content width, all centred.
     */
    @Override
    protected void drawBottomLabels5(Canvas c) {
        AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
        if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }

        Paint labelPaint = labelPaints[BOTTOM];
        labelPaint.setColor(axisX.getLabelColor());

        int valuesCount = axisX.getValues().size();
        float cellSpace = chartView.getContentWidth();
        String label;
        float xPos;
        // Holds the value of getBottomLabelHeight; the baseline below adds half of bottomOffset
        // minus it.
        float labelWidth = getBottomLabelHeight();
        for (int i = 0; i < valuesCount; i++) {
            label = axisX.getValues().get(i).getValue();
            xPos = computeXPositionOfDateTime5(i);
            float startPos = Math.max(0, xPos);
            float x = cellSpace / 10 + startPos;
            labelPaint.setTextAlign(Paint.Align.CENTER);
            float bottomOffset = 0;
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            if (viewPortHandler != null) {
                bottomOffset = viewPortHandler.offsetBottom();
            }
            // A null label becomes empty so drawText always gets a string.
            if (TextUtils.isEmpty(label)) {
                label = "";
            }
            // Baseline example: content height 300, 9px padding, bottomOffset 40 and label height
            // 20 give 300 - 9 + 40 + 10 = 341.
            c.drawText(label, x, chartView.getContentHeight() - paddingTopBottom + bottomOffset + (bottomOffset - labelWidth) / 2, labelPaint);
        }
    }

    /**
     * Places labels by date; values without a date are skipped.
     */
    @Override
    protected void drawBottomLabels(Canvas c) {
        AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
        if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }

        Paint labelPaint = labelPaints[BOTTOM];
        labelPaint.setColor(axisX.getLabelColor());

        String label;
        DateTime position;
        float xPos;
        float contentWidth = chartView.getContentWidth();
        float labelWidth = getBottomLabelHeight();
        for (XAxisValue value : axisX.getValues()) {
            label = value.getValue();
            position = value.getPosition();
            if (position == null) {
                continue;
            }
            xPos = computeXPositionOfDateTime(position);
            xPos = Math.max(0, xPos);
            // Alignment keeps edge labels inside the chart: at x 0 the text starts there, at the
            // right edge it ends there, and elsewhere it is centred.
            if (xPos == 0) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (xPos == contentWidth) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Keeps only the text after the first slash, so a label "X/Y/Z" is drawn as "Y/Z".
            if (!TextUtils.isEmpty(label) && label.contains("/")) {
                label = label.substring(label.indexOf("/") + 1);
            }
            float bottomOffset = 0;
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
            if (viewPortHandler != null) {
                bottomOffset = viewPortHandler.offsetBottom();
            }
            if (TextUtils.isEmpty(label)) {
                label = "";
            }
            // Uses the same baseline formula as drawBottomLabels5.
            c.drawText(label, xPos, chartView.getContentHeight() - paddingTopBottom + bottomOffset + (bottomOffset - labelWidth) / 2, labelPaint);

        }
    }
}
