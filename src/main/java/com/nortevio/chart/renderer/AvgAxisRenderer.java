/*
 * Draws the axes of an average-price line chart whose value range is centred on a reference price,
 * prePrice. calculate refreshes prePrice from the data before running the base calculation.
 * setMinMaxValue builds a range symmetric about prePrice, and generateLeftAxisValues splits it
 * into evenly spaced rows stored on the left Y axis. The line and label drawing methods read those
 * rows back: left labels show prices, and right labels show the percentage change from prePrice.
 * Bottom labels are placed either by time or by index.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.XAxisValue;
import com.nortevio.chart.model.YAxisValue;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

import org.joda.time.DateTime;

public class AvgAxisRenderer extends AxisRenderer<ILineChartDataProvider<AvgLineChartData<DataEntry>>> {

	/**
	 * Reference price: the centre of the value range and the base of the right-hand percentage
	 * labels.
	 */
	private float prePrice;

	public AvgAxisRenderer(Context context, int chartTag, int horizontalLinesNumber,
	                       ILineChartDataProvider<AvgLineChartData<DataEntry>> chartView, Integer defaultSize) {
		super(context, chartTag, chartView, defaultSize);
		// A negative count falls back to 5 rows; zero and positive counts are kept as given.
		if (horizontalLinesNumber < 0) {
			this.horizontalLinesNumber = 5;
		} else {
			this.horizontalLinesNumber = horizontalLinesNumber;
		}
	}

	@Override
	public void calculate() {
		// Without data, prePrice keeps its previous value.
		if (chartView.getData() != null) {
			prePrice = chartView.getData().getPrePrice();
		}
		super.calculate();
	}

	@Override
	public void setMinMaxValue() {
		List<Line> lines = chartView.getData() == null ? null : chartView.getData().getLines();
		if (ArrayUtils.isEmpty(lines)) {
			return;
		}
		float minLimitValue = Float.MAX_VALUE;
		// Float.MIN_VALUE is the smallest positive float, not the most negative one.
		float maxLimitValue = Float.MIN_VALUE;
		for (Line line : lines) {
			List<DataEntry> lineEntrys = line.getPoints();
			if (ArrayUtils.isEmpty(lineEntrys)) {
				continue;
			}
			for (DataEntry point : lineEntrys) {
				// Only positive values can lower the minimum, so zero or negative points are
				// ignored on that side.
				if (point.yValue < minLimitValue && point.yValue > 0) {
					minLimitValue = point.yValue;
				}
				if (point.yValue > maxLimitValue) {
					maxLimitValue = point.yValue;
				}
			}
		}
		// Using the larger distance to either extreme makes the range symmetric about prePrice.
		// For example, with prePrice 10, points from 9.5 to 10.8 and paddingValue 0.1, tmp is 0.8,
		// giving min 9.12 and max 10.88.
		float tmp = Math.max(Math.abs(minLimitValue - prePrice), Math.abs(maxLimitValue - prePrice));
		min = prePrice - tmp * (1 + paddingValue);
		max = prePrice + tmp * (1 + paddingValue);
		// The range is empty when tmp is 0, for example when every point equals prePrice. A band
		// of plus or minus 1% is used instead: 9.9 to 10.1 for prePrice 10.
		if (min == max) {
			min = prePrice * 0.99f;
			max = prePrice * 1.01f;
		}
	}

	@Override
	public void generateLeftAxisValues() {
		AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
		// Returning before the clear leaves the previous rows in place.
		if ((Float.isInfinite(min) || Float.isInfinite(max) || axisY == null)) {
			return;
		}
		List<YAxisValue> axisValues = axisY.getValues();
		axisValues.clear();
		// Rows run from max at the top to min at the bottom, one cell height apart. With min 9.12,
		// max 10.88 and 5 rows, the step is 0.44 and the values are 10.88, 10.44, 10.00, 9.56 and
		// 9.12.
		float stepValue = (max - min) / (horizontalLinesNumber - 1);

		// With an odd row count, the median row falls on prePrice because the range is symmetric.
		// It takes labelColor, rows above it take labelColorUp, and rows below take
		// labelColorBelow.
		int medianLine = horizontalLinesNumber / 2;
		int labelColor = axisY.getLabelColor();
		int labelColorUp = axisY.getLabelColorUp();
		int labelColorBelow = axisY.getLabelColorBelow();
		for (int i = 0; i < horizontalLinesNumber; ++i) {
			int currentColor = (i == medianLine) ? labelColor
					: ((i < medianLine) ? labelColorUp : labelColorBelow);
			axisValues.add(
					new YAxisValue((max - i * stepValue), currentColor, (float) i * chartView.getCellHeight()));
		}
	}

	/**
	 * The right-hand labels are computed from the left axis rows in drawRightLabels.
	 */
	@Override
	protected void generateRightAxisValues() {
		//不画右边坐标轴
	}

	@Override
	protected void drawHorizontalLines(Canvas canvas) {
		AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
		if (axisY == null || ArrayUtils.isEmpty(axisY.getValues())) {
			return;
		}
		// The paint is shared across lines, so its dash effect and colour are reset before each
		// edge line. This stops the middle line's dashed style from leaking onto them.
		Paint linePaint = linePaints[LEFT];
		int size = axisY.getValues().size();
		//第一条线，在坐标轴上
		YAxisValue axisValue = axisY.getValues().get(0);
		linePaint.setPathEffect(null);
		linePaint.setColor(lineColor);
		canvas.drawLine(0, axisValue.getPosition(), chartView.getContentWidth(), axisValue.getPosition(), linePaint);
		//除第一条线和最后一条线外，平均分布其他的个数量水平线
		for (int i = 1; i < size - 1; ++i) {
			axisValue = axisY.getValues().get(i);
			float lineY = axisValue.getPosition();
			// The row at index (size - 1) / 2 gets the theme's dash colour. It is dashed 7 on and
			// 10 off, except in a 3-row layout where it stays solid.
			int verticalLine = (axisY.getValues().size() - 1) / 2;
			if (i == verticalLine) {
				linePaint.setColor(ThemeConfig.themeConfig.kline.dash_axis_label_color);
				linePaint.setPathEffect(horizontalLinesNumber == 3 ? null : new DashPathEffect(new float[]{7, 10}, 0));
			} else {
				linePaint.setColor(lineColor);
				linePaint.setPathEffect(null);
			}
			canvas.drawLine(0, lineY, chartView.getContentWidth(), lineY, linePaint);
		}
		//最后一条线 在坐标轴上
		axisValue = axisY.getValues().get(size - 1);
		linePaint.setPathEffect(null);
		linePaint.setColor(lineColor);
		canvas.drawLine(0, axisValue.getPosition(), chartView.getContentWidth(), axisValue.getPosition(),
				linePaint);
	}

	@Override
	protected void drawLeftLabels(Canvas canvas) {
		AxisY axisY = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
		if (axisY == null || ArrayUtils.isEmpty(axisY.getValues())) {
			return;
		}
		int size = axisY.getValues().size();
		YAxisValue value = null;
		String valueText = null;
		float positionY = 0;

		// Only the top, middle and bottom rows get labels. The top label is offset by the ascent
		// and the bottom one by the descent, so each sits against its line, and the middle one is
		// centred on its line.
		value = axisY.getValues().get(0);
		valueText = axisY.format(value.getValue());
		positionY = value.getPosition() - axisLabelAscent;
		drawLeftAxisLabel(valueText, positionY, value.getLabelColor(), canvas);
		// The middle label needs at least 3 rows. With 1 or 2 rows, only the end labels are drawn.
		if ((size - 1) / 2 > 0) {
			value = axisY.getValues().get((size - 1) / 2);
			positionY = value.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
			valueText = axisY.format(value.getValue());
			drawLeftAxisLabel(valueText, positionY, value.getLabelColor(), canvas);
		}
		value = axisY.getValues().get(size - 1);
		valueText = axisY.format(value.getValue());
		positionY = value.getPosition() - axisLabelDecent;
		drawLeftAxisLabel(valueText, positionY, value.getLabelColor(), canvas);
	}

	@Override
	public void drawRightLabels(Canvas canvas) {
		AxisY leftAxis = chartView.getData() == null ? null : chartView.getData().getAxisYLeft();
		if (leftAxis == null || ArrayUtils.isEmpty(leftAxis.getValues())) {
			return;
		}
		int size = leftAxis.getValues().size();
		YAxisValue value = null;
		float positionY = 0;

		value = leftAxis.getValues().get(0);
		positionY = value.getPosition() - axisLabelAscent;
		drawRightAxisLabel(value.getValue(), positionY, value.getLabelColor(), canvas);

		value = leftAxis.getValues().get(size - 1);
		positionY = value.getPosition() - axisLabelDecent;
		drawRightAxisLabel(value.getValue(), positionY, value.getLabelColor(), canvas);
	}

	private void drawRightAxisLabel(float floatValue, float positionY, int labelColor, Canvas canvas) {
		Paint paint = labelPaints[RIGHT];
		paint.setColor(labelColor);
		float referenceLine = prePrice;
		// Percentage change from prePrice. For example, with prePrice 10 and a value of 10.88, the
		// label shows 8.8.
		float value = (floatValue - referenceLine) / referenceLine * 100;
		String valueText = chartView.getData().getAxisYRight().format(value);
		// Subtracting the measured text width puts the label's end at the right edge of the
		// content.
		canvas.drawText(valueText,
				// offset
				chartView.getContentWidth() - paint.measureText(valueText, 0, valueText.length()), positionY, paint);
	}

	@Override
	protected void drawBottomLabels(Canvas canvas) {
		AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
		if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
			return;
		}
		Paint paint = labelPaints[BOTTOM];
		paint.setColor(axisX.getLabelColor());

		float width = chartView.getContentWidth();
		float height = chartView.getHeight();

		ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
		float bottomOffset = viewPortHandler == null ? 0 : viewPortHandler.offsetBottom();

		for (XAxisValue value : axisX.getValues()) {
			String description = value.getValue();
			final DateTime time = value.getPosition();
			if (time == null) {
				continue;
			}
			// Labels at the left edge are left-aligned, those exactly at the content width are
			// right-aligned, and all others are centred, so edge labels stay inside the chart.
			float positionX = Math.max(0, computeXPositionOfDateTime(time));

			float height2 = Utils.calcTextHeight(paint, description);
			if (positionX == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (positionX == width) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {
				paint.setTextAlign(Paint.Align.CENTER);
			}
			if (!TextUtils.isEmpty(description) && description.contains("/")) {
				// Only the text after the first "/" is shown.
				description = description.substring(description.indexOf("/") + 1);
			}
			// The baseline is centred in the bottom offset band. With height 300, offset 40 and
			// text height 12, it lands at 286.
			canvas.drawText(description, positionX, height - (bottomOffset - height2) / 2, paint);
		}
	}

	@Override
	protected void drawBottomLabels5(Canvas canvas) {
		AxisX axisX = chartView.getData() == null ? null : chartView.getData().getAxisXBottom();
		if (axisX == null || ArrayUtils.isEmpty(axisX.getValues())) {
			return;
		}
		Paint paint = labelPaints[BOTTOM];
		paint.setColor(axisX.getLabelColor());
		int count = axisX.getValues().size();
		float width = chartView.getContentWidth();
		float height = chartView.getHeight();
		ViewPortHandler viewPortHandler = chartView.getViewPortHandler();
		float bottomOffset = viewPortHandler == null ? 0 : viewPortHandler.offsetBottom();
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; ++i) {
			String description = axisX.getValues().get(i).getValue();
			// Labels are placed by index rather than time, then shifted right by a tenth of the
			// content width: 100 for a width of 1000.
			float positionX = Math.max(0, computeXPositionOfDateTime5(i));
			positionX += width / 10;
			float height2 = Utils.calcTextHeight(paint, description);
			// A null or empty description is drawn as an empty string.
			canvas.drawText(TextUtils.isEmpty(description) ? "" : description, positionX,
					height - (bottomOffset - height2) / 2, paint);
		}
	}
}
