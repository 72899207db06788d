/*
 * Renders the lower indicator pane of a quote chart. buildChartData takes a window [start, end) of
 * the data provider's quote list and builds bar sets from index lines flagged as bars. It also
 * builds a line set through buildLineData, and the two are combined with bars drawn under lines.
 * The left Y axis range, label count and formatter are tuned per indicator name, and time-share
 * (avg) line types add time grid lines, bottom labels and night-session shading. The highlight
 * labels take their entry or position from the main views passed to the two setters, so this
 * pane's highlight follows whichever main chart is attached.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.PercentFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.XAxisValue;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * 描述:子图，这里放置指标<br/>
 */
public class SubKlineChartView extends BaseKlineChartView {
    /**
     * When set, its current candle entry replaces the entry passed to drawHighlightLabel, so the
     * bottom date matches the main k-line chart.
     */
    private MainKlineChartView mainKlineChartView;
    /**
     * drawHighlightLabel(Canvas) draws nothing while this is null.
     */
    private AvgChartView mainAvgChartView;

    // -----Left Axis (MACD, RSI, KDJ)------- //
    private final DefaultYAxisValueFormatter macdValueFormatter = new DefaultYAxisValueFormatter(2);
    /**
     * Used for the KDJ and RSI axes, whose ranges getYMinOfLeftAxis and getYMaxOfLeftAxis pin near
     * 0 to 100.
     */
    private final YAxisValueFormatter percentValueFormatter = new PercentFormatter(0);
    private final DefaultYAxisValueFormatter defaultAxisFormatter = new DefaultYAxisValueFormatter(2);

    // -----Bottom Axis ---------//
    private final Paint linePaint;
    /**
     * Text alignment is changed for every label in drawBottomLabel, so it carries whatever
     * alignment was set last.
     */
    private final Paint labelPaint;
    /**
     * onDrawExtraUnderData overwrites its colour and style for shading, and later draws keep those
     * settings.
     */
    private final Paint tagPaint;

    public SubKlineChartView(Context context) {
        this(context, null);
    }

    public SubKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubKlineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(2f);
        linePaint.setColor(ThemeConfig.themeConfig.kline.grid_color);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(FontCustomUtil.getDinMediumFont(context));
        labelPaint.setColor(ThemeConfig.themeConfig.kline.bottom_axis_label_color);
        boolean isSmallScreen = SysUtils.isSmallScreen(context);
        int textSizeByDP = (int) SysUtils.dp2px(context, ThemeConfig.themeConfig.kline.bottom_axis_label_size);
        // On small screens the text is 2 px smaller. For example, a 10 dp size at density 3 gives
        // 30 px, which becomes 28.
        labelPaint.setTextSize(isSmallScreen ? textSizeByDP - 2 : textSizeByDP);
        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color);
        tagPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.avg_label_text_size));

    }

    @Override
    protected CombinedData buildChartData(int start, int end) {
        Log.d(TAG, String.format("===buildChartData, start:%d, end:%d", start, end));
        List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();
        final CombinedData combinedData = new CombinedData(generateXVals(quoteDataList, start, end));
        IndexLine indexLine = IndexFactory.getIndexLine(indexName, lineType);
        BarData barData = buildBarData(start, end, indexLine, quoteDataList);
        LineData lineData = buildLineData(start, end, indexLine, quoteDataList);
        // Only one layer takes touch highlights: the bars if any bar value exists, otherwise the
        // lines.
        if (barData.getYValCount() > 0) {
            barData.setHighlightEnabled(true);
            lineData.setHighlightEnabled(false);
        } else {
            barData.setHighlightEnabled(false);
            lineData.setHighlightEnabled(true);
        }
        combinedData.setData(barData);
        combinedData.setData(lineData);
        return combinedData;
    }

    /**
     * generate x-values; only the first and last entries get a label
     */
    private List<String> generateXVals(List<QuoteData> quoteDataList, int start, int end) {
        List<String> xVals = new ArrayList<>();
        // subList needs 0 <= start <= end <= size, or it throws. For start 10 and end 15, the
        // result is a time label, three empty strings, then a time label.
        List<QuoteData> showQuoteDataList = quoteDataList.subList(start, end);
        int size = showQuoteDataList.size();
        for (int index = 0; index < size; index++) {
            if (index != 0 && index != size - 1) {
                xVals.add("");
            } else {
                // In avg mode every x-value stays empty because drawBottomLabel paints the time
                // labels itself.
                if (LineType.isAvg(lineType)) {
                    xVals.add("");
                } else {
                    xVals.add(showQuoteDataList.get(index).getTime()
                            .toString(LineType.isRZYJN(lineType) ? X_VALUE_PATTERN_DK : X_VALUE_PATTERN_MK));
                }
            }
        }
        return xVals;
    }

    @Override
    protected void init() {
        // Bars are drawn first so index lines appear on top of them.
        setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        super.init();
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // For SUBAVG the x range spans every x-value, from 0 to the count.
        if (getChartTag() == SUBAVG) {
            mXChartMin = 0;
            mXChartMax = mData == null ? 0 : mData.getXVals().size();
            mDeltaX = Math.abs(mXChartMax - mXChartMin);
            // A single-point or empty set would give a zero-width range. With line data it is
            // widened to 1.
            if (mDeltaX == 0 && hasLineData()) {
                mDeltaX = 1f;
            }
        }
        calcLeftAxisFormatterByMinMax();
    }

    private void calcLeftAxisFormatterByMinMax() {
    }

    @Override
    protected void onDrawExtraUnderData(Canvas canvas) {
        // This draws before the series, so the shading sits behind the data. For each
        // crossDayNight value, the area from the left edge to that value's x position is filled.
        if (!LineType.isAvg(lineType)) return;
        float bottomY = mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom();
        if (bottomAxis != null && !ArrayUtils.isEmpty(bottomAxis.getValues())) {
            for (XAxisValue xAxisValue : bottomAxis.getValues()) {
                DateTime time = xAxisValue.getPosition();
                if (time == null) continue;
                // computeXPositionOfDateTime returns a negative value for a time at the first
                // minute or earlier, so it is clamped to 0.
                float pxX = Math.max(0, computeXPositionOfDateTime(time));
                if (xAxisValue.crossDayNight) {
                    // 夜盘的样式
                    tagPaint.setColor(Color.parseColor("#1ac1d0df"));
                    tagPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(0, mViewPortHandler.offsetTop(), pxX, bottomY, tagPaint);
                }
            }
        }
    }

    @Override
    protected void onDrawExtraInContentRect(Canvas canvas) {
        drawBottomLabel(canvas);
    }

    @Override
    protected void onDrawExtra(Canvas canvas) {
        // startIndex and endIndex are passed through so the index label reflects the visible
        // window.
        if (mDataNotSet) return;
        drawIndexLabel(canvas, startIndex, endIndex);
    }

    protected void drawBottomLabel(Canvas canvas) {
        if (!LineType.isAvg(lineType)) return;
        // The full view width is used, the same width computeXPositionOfDateTime clamps to, so a
        // clamped position compares equal here.
        float contentWidth = getWidth();
        float measuredHeight = mViewPortHandler.getChartHeight();
        float bottomY = measuredHeight - mViewPortHandler.offsetBottom();
        float contentTop = mViewPortHandler.offsetTop();
        if (bottomAxis != null && !ArrayUtils.isEmpty(bottomAxis.getValues())) {
            for (XAxisValue xAxisValue : bottomAxis.getValues()) {
                String label = xAxisValue.getValue();
                DateTime time = xAxisValue.getPosition();
                if (time == null) continue;
                float pxX = Math.max(0, computeXPositionOfDateTime(time)); // 横坐标可能出现负数,进行容错处理
                // Labels at the edges are aligned inward so they are not cut off. For example, x 0
                // is left-aligned, x equal to the width is right-aligned, and anything else is
                // centred.
                if (pxX == 0) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                } else if (pxX == contentWidth) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    labelPaint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawLine(pxX, mViewPortHandler.offsetTop(), pxX, bottomY, linePaint);
                canvas.drawText(label, pxX, measuredHeight - 4, labelPaint);
            }
        } else {
            // Used when there are no bottom-axis values. It draws the open and close times at the
            // edges and grid lines at 1/4, 2/4 and 3/4 of the width. timerAxis must be non-null
            // here.
            float perXScaleWidth = contentWidth / 4;

            // 绘制开盘时间和第一根虚线
            labelPaint.setTextAlign(Paint.Align.LEFT);
            String openTime = timerAxis.getOpenTime().toString("HH:mm");
            canvas.drawText(openTime, 0, measuredHeight - 4, labelPaint);
            canvas.drawLine(perXScaleWidth, contentTop, perXScaleWidth, bottomY, linePaint);

            // 绘制第二根虚线
            perXScaleWidth += perXScaleWidth;
            canvas.drawLine(perXScaleWidth, contentTop, perXScaleWidth, bottomY, linePaint);

            // 绘制第三根虚线
            perXScaleWidth += perXScaleWidth / 2;
            canvas.drawLine(perXScaleWidth, contentTop, perXScaleWidth, bottomY, linePaint);

            // 绘制收盘时间
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            String endTime = timerAxis.getEndTime().toString("HH:mm");
            canvas.drawText(endTime, contentWidth, measuredHeight - 4, labelPaint);
        }
    }

    /**
     * Walks the segments of getRestTimeList in order, adding each full segment's minutes, until it
     * reaches the segment containing dateTime. It adds the partial minutes of that segment and
     * stops. A time outside every segment gets the sum of all of them. The total is mapped onto
     * totalPointsOfBottomAxis points and capped at the width. For example, segments 09:00–11:30
     * and 13:00–15:00 with time 13:30 give 150 + 30 = 180. With 271 points and width 540, x = 179
     * * 540 / 270 = 358.
     */
    protected final float computeXPositionOfDateTime(DateTime dateTime) {
        float measuredWidth = getWidth();
        int minutesBetweenTodayStartAndCurrent = 0;
        for (TimerAxis.RestTime restTime : timerAxis.getRestTimeList()) {
            if (DateUtils.isGE(dateTime, restTime.getStartTime())
                    && DateUtils.isLE(dateTime, restTime.getEndTime())) {
                minutesBetweenTodayStartAndCurrent += Minutes.minutesBetween(restTime.getStartTime(), dateTime).getMinutes();
                break;
            } else {
                minutesBetweenTodayStartAndCurrent += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
            }
        }
        return Math.min(
                (minutesBetweenTodayStartAndCurrent - 1) * measuredWidth / (totalPointsOfBottomAxis - 1),
                measuredWidth
        );
    }

    @Override
    protected float getYMinOfLeftAxis() {
        float yMin = super.getYMinOfLeftAxis();
        // Bar sets widen the range so every bar fits.
        if (hasBarData()) {
            yMin = Math.min(getBarData().getYMin(YAxis.AxisDependency.LEFT), yMin);
        } else if (TextUtils.equals(indexName, "RSI")) {
            yMin = 0;
        } else if (TextUtils.equals(indexName, "KDJ")) {
            yMin = Math.min(yMin, 10f);
        }
        return yMin;
    }

    @Override
    protected float getYMaxOfLeftAxis() {
        float yMax = super.getYMaxOfLeftAxis();
        if (hasBarData()) {
            // RSI always tops out at 100, and KDJ is raised to at least 90.
            yMax = Math.max(getBarData().getYMax(YAxis.AxisDependency.LEFT), yMax);
        } else if (TextUtils.equals("RSI", indexName)) {
            yMax = 100;
        } else if (TextUtils.equals("KDJ", indexName)) {
            yMax = Math.max(yMax, 90f);
        }
        return yMax;
    }

    @Override
    protected void updateLeftAxis() {
        YAxis yAxisLeft = getAxisLeft();
        int labelCount = 3;
        if (TextUtils.equals(indexName, "MACD")) {
            // MACD shows two left-axis labels, and every other index shows three.
            labelCount = 2;
        }
        yAxisLeft.setLabelCount(labelCount);
        // The escaped index name gets an axis with only its maximum labelled, starting at zero
        // with no padding and integer labels. Its right axis also has no padding.
        yAxisLeft.setShowOnlyMax(TextUtils.equals(indexName, "\u6210\u4ea4\u91cf"));
        if (TextUtils.equals(indexName, "\u6210\u4ea4\u91cf")) {
            yAxisLeft.setStartAtZero(true);
            yAxisLeft.setSpaceTop(0);
            yAxisLeft.setSpaceBottom(0);
            yAxisLeft.setValueFormatter(new DefaultYAxisValueFormatter(0));
            YAxis yAxisRight = getAxisRight();
            yAxisRight.setStartAtZero(false);
            yAxisRight.setSpaceTop(0);
            yAxisRight.setSpaceBottom(0);
        } else if (TextUtils.equals(indexName, "KDJ")
                || TextUtils.equals(indexName, "RSI")) {
            yAxisLeft.setStartAtZero(false);
            yAxisLeft.setSpaceTop(0);
            yAxisLeft.setSpaceBottom(0);
            yAxisLeft.setValueFormatter(percentValueFormatter);
        } else if (TextUtils.equals(indexName, "MACD")) {
            yAxisLeft.setStartAtZero(false);
            yAxisLeft.setSpaceTop(10);
            yAxisLeft.setSpaceBottom(10);
            yAxisLeft.setValueFormatter(macdValueFormatter);
        } else {
            yAxisLeft.setStartAtZero(false);
            yAxisLeft.setSpaceTop(10);
            yAxisLeft.setSpaceBottom(10);
            yAxisLeft.setValueFormatter(defaultAxisFormatter);
        }

        // KDJ labels are pinned to 20 and 80. Every other index resets them, so the custom labels
        // do not persist after switching index.
        if (TextUtils.equals(indexName, "KDJ")) {
            yAxisLeft.setCustomLabelMinMax(20f, 80f);
        } else {
            yAxisLeft.resetCustomLabelMinMax();
        }
    }

    @Override
    protected boolean isValidLineData(IndexLineData lineData, int index) {
        // NaN marks an index point that has no value, and such points are not treated as valid
        // line data.
        return !Float.isNaN(lineData.data[index]);
    }

    /**
     * return instance can not be null
     */
    private BarData buildBarData(int start, int end, IndexLine indexLine, List<QuoteData> quoteDataList) {
        // An empty BarData is returned rather than null, so buildChartData can always call
        // getYValCount.
        BarData barData = new BarData();
        barData.setDrawValues(false);
        if (indexLine == null) return barData;
        List<IndexLineData> mLines = indexLine.getLine(contractMarket, contractCode, lineType);
        if (mLines == null || mLines.isEmpty()) return barData;
        ThemeConfig.Kline klineTheme = ThemeConfig.themeConfig.kline;
        for (IndexLineData mLine : mLines) {
            if (!mLine.barLine) continue;

            final ArrayList<BarEntry> yValues = new ArrayList<>();
            final float[] lineData = mLine.data;
            // Index data shorter than the window cuts the loop short. For example, with start 100,
            // end 150 and data length 120, quotes 100 to 119 become bars at x 0 to 19.
            int lineEnd = Math.min(end, lineData.length);
            // A local position is advanced per line, so the bar entries are indexed from 0
            // while the quote lookups use absolute positions.
            for (int dataSetIndex = 0, i = start; i < lineEnd; i++, dataSetIndex++) {
                QuoteData currentQuoteData = quoteDataList.get(i);
                BarEntry barEntry = new BarEntry(lineData[i], dataSetIndex, currentQuoteData);
                if (TextUtils.equals(indexName, "\u6210\u4ea4\u91cf")) {
                    int preIndex = i - 1;
                    // The absolute index is used, so the first visible bar compares against the
                    // quote just before the window. Only quote 0 has no predecessor.
                    QuoteData preQuoteData = preIndex >= 0 ? quoteDataList.get(preIndex) : null;
                    setColorOfBarData(currentQuoteData, preQuoteData, barEntry);
                }
                yValues.add(barEntry);
            }

            final BarDataSet barDataSet = new BarDataSet(yValues, mLine.name);
            barDataSet.setBarSpacePercent(40f);
            barDataSet.setHighLightColor(ThemeConfig.themeConfig.kline.high_light_color);
            barDataSet.setIncreaseColor(klineTheme.candle_increasing_color);
            barDataSet.setDecreaseColor(klineTheme.candle_decreasing_color);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(mLine.color);
            barData.addDataSet(barDataSet);
        }
        return barData;
    }

    private void setColorOfBarData(QuoteData currentQuoteData, QuoteData preQuoteDate, BarEntry barEntry) {
        // Without a previous quote, the bar's own open is the reference. A close equal to the
        // reference counts as a rise.
        float preClose = preQuoteDate == null ?
                currentQuoteData.getOpen() :
                preQuoteDate.getClose();
        if (currentQuoteData.getClose() >= preClose) {
            // Rising bars get a border except on the SUBAVG pane.
            if (getChartTag() != SUBAVG) {
                barEntry.setDrawBorder(true);
            }
            barEntry.setColor(ThemeConfig.themeConfig.kline.candle_increasing_color);
        } else {
            barEntry.setColor(ThemeConfig.themeConfig.kline.candle_decreasing_color);
        }
    }

    @Override
    public void drawHighlightLabel(Canvas canvas, Entry entry, float px, float py) {
        if (drawBottomHighLabel) {
            // The cast that follows expects the entry's data to be a QuoteData.
            if (mainKlineChartView != null) entry = mainKlineChartView.getCandleEntry();
            String dateStr = DateUtils.format(LineType.isRZYJN(lineType)
                            ? X_VALUE_PATTERN_DK
                            : X_VALUE_PATTERN_MM_dd_HH_MM,
                    ((QuoteData) entry.getData()).getTime().getMillis());
            // NaN is passed as the y position, so only the bottom date label is drawn.
            highLightLabelRenderer.drawBottomHighlightLabel(canvas, px, Float.NaN, dateStr, getHeight());
        }
    }

    /**
     * 副图的高亮
     * 此处绑定的是主图分时图的Entry
     */
    @Override
    public void drawHighlightLabel(Canvas canvas) {
        if (mainAvgChartView == null) return;
        // Uses the main time-share chart's highlighted entry and x position, so the vertical line
        // here matches the main chart.
        DataEntry entry = mainAvgChartView.getDataEntry();
        if (entry == null) return;

        String dateStr = DateUtils.format("HH:mm", entry.xValue);
        // A negative x from the main chart is clamped to the left edge.
        float px = Math.max(0, mainAvgChartView.getPx());
        // 绘制高亮的竖线
        canvas.drawLine(px, 0, px, mainAvgChartView.getContentHeight(), mainAvgChartView.getHighlightPaint());
        // 绘制高亮的文本
        highLightLabelRenderer.drawBottomHighlightLabel(canvas, px, Float.NaN, dateStr, getHeight());
    }

    public void setMainKlineChartView(MainKlineChartView mainKlineChartView) {
        this.mainKlineChartView = mainKlineChartView;
    }

    public void setMainAvgChartView(AvgChartView mainAvgChartView) {
        this.mainAvgChartView = mainAvgChartView;
    }
}
