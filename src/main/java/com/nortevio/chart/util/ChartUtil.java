/*
 * Builds the intraday chart models, all coloured from the global ThemeConfig kline theme. These
 * are the price and average line data with a price and a percent Y axis, the time X axis for
 * one-day and five-day views, and the volume bars, with an open-interest line in the five-day
 * variant. Price and average series go through convertQuotesToPoints, which flags the first point
 * of each trading day so that multi-day charts can tell days apart. The one-day bottom axis reads
 * session breaks from a TimerAxis and puts labels at session edges. Empty quote input yields chart
 * data built with null lines.
 */
package com.nortevio.chart.util;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.formatter.AxisValueFormatter;
import com.nortevio.chart.formatter.DefaultAxisYValueFormatter;
import com.nortevio.chart.formatter.PercentFormatter;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.model.XAxisValue;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * 盘中工具类
 */
public class ChartUtil {

    /**
     * Used when there are no breaks: a label is placed only if at least this many minutes remain
     * before the end time, or if it falls exactly on the end.
     */
    private static final int ninetyMinutes = 90;

    /**
     * Compared with formatted times in createBottomAxisOfAvg; a join whose two sides both format
     * to this value gets no label.
     */
    private static final String START_OF_DAY = "00:00:00";

    /**
     * With END_AM_TIME_OF_DAY_RIPAN this identifies a join where one entry ends at 10:15 and the
     * next starts at 10:30; that join gets no label.
     */
    private static final String START_AM_TIME_OF_DAY_RIPAN = "10:15";

    private static final String END_AM_TIME_OF_DAY_RIPAN = "10:30";

    /**
     * Builds a plain line: circles and circle holes are off, width is 1, the colour is the
     * caller's and the highlight colour comes from the theme.
     */
    public static LineDataSet newLineDataSet(List<Entry> entryList, YAxis.AxisDependency axisDependency,
                                             String label, int color) {
        LineDataSet dataSet = new LineDataSet(entryList, label);
        dataSet.setAxisDependency(axisDependency);
        dataSet.setDrawCircles(false);
        dataSet.setCircleSize(2);
        dataSet.setLineWidth(1);
        dataSet.setDrawCircleHole(false);
        dataSet.setColor(color);
        dataSet.setHighLightColor(ThemeConfig.themeConfig.kline.high_light_color);
        return dataSet;
    }


    /**
     * Running mean of the close values that keeps each point's x. For example, closes 10, 12, 14
     * become 10, 11, 12. The new points carry no crossTradeDate flag or data.
     */
    private static Line<DataEntry> getAvgLine(Line<DataEntry> closeLine) {
        List<DataEntry> closePoints = closeLine.getPoints();
        List<DataEntry> newPoints = new ArrayList<>(closePoints.size());
        int pointCount = 0;
        float totalPriceSum = 0;
        while (pointCount < closePoints.size()) {
            DataEntry dataEntry = closePoints.get(pointCount);
            totalPriceSum += dataEntry.yValue;
            pointCount++;
            newPoints.add(new DataEntry(dataEntry.xValue, totalPriceSum / pointCount));
        }
        return new Line(newPoints, Label.AVG);
    }

    /**
     * Shared by the one-day bottom axes. It renders a null value as an empty string and any other
     * value as HH:mm in that DateTime's zone.
     */
    private static final AxisValueFormatter avgAxisValueFormatter = new AxisValueFormatter<DateTime>() {

        @Override
        public String format(DateTime value) {
            return value == null ? "" : value.toString("HH:mm");
        }
    };


    /**
     * 分钟
     *
     * @param quoteDataList
     * @param decimalDigits
     * @param preClosePrice
     * @return
     */
    public static AvgLineChartData<DataEntry> createAvgLineData(List<QuoteData> quoteDataList, final int decimalDigits, float preClosePrice) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return new AvgLineChartData<>(null, decimalDigits, preClosePrice);
        }
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<Line<DataEntry>> lines = new ArrayList<>();
        List<DataEntry> closePoints = convertQuotesToPoints(quoteDataList, new Function<QuoteData, Float>() {
            @Override
            public Float apply(QuoteData input) {
                return input.getClose();
            }
        });
        Line<DataEntry> closeLine = new Line<>(closePoints, Label.CLOSE);
        closeLine.setColor(kline.close_line_color);

        //是否有均价数据
        boolean hasAvg = !FluentIterable.from(quoteDataList).allMatch(new Predicate<QuoteData>() {
            @Override
            public boolean apply(QuoteData input) {
                return input.getAvg() == 0;
            }
        });
        if (hasAvg) {
            Line<DataEntry> avgLine;
            boolean isShowAvgLine = FluentIterable.from(quoteDataList).firstMatch(new Predicate<QuoteData>() {
                @Override
                public boolean apply(QuoteData input) {
                    return input.getAvg() > 0;
                }
            }).isPresent();
            if (isShowAvgLine) {
                avgLine = new Line<>(convertQuotesToPoints(quoteDataList, new Function<QuoteData, Float>() {
                    @Override
                    public Float apply(QuoteData input) {
                        return input.getAvg();
                    }
                }), Label.AVG);
            } else {
                avgLine = getAvgLine(closeLine);
            }
            avgLine.setColor(kline.avg_line_color);
            lines.add(avgLine);
        }
        lines.add(closeLine);

        AvgLineChartData<DataEntry> avgLineChartData = new AvgLineChartData<>(lines, decimalDigits, preClosePrice);

        AxisY leftAxis = avgLineChartData.getAxisYLeft();
        leftAxis.setFormatter(new DefaultAxisYValueFormatter(decimalDigits));
        leftAxis.setLabelColor(kline.axis_label_color);
        leftAxis.setLabelColorUp(kline.axis_label_color_up);
        leftAxis.setLabelColorBelow(kline.axis_label_color_below);

        AxisY rightAxis = avgLineChartData.getAxisYRight();
        rightAxis.setFormatter(new PercentFormatter());
        rightAxis.setLabelColor(kline.axis_label_color);

        return avgLineChartData;
    }


    /**
     * 5天下面的坐标轴
     *
     * @param dayList
     * @return
     */
    public static AxisX createBottomAxisOfAvg5d(final List<Long> dayList) {
        AxisX bottomAxis = new AxisX();
        List<XAxisValue> axisValues = new ArrayList<>();
        if (!ArrayUtils.isEmpty(dayList)) {
            for (long day : dayList) {
                axisValues.add(new XAxisValue(new DateTime(day * 1000L).toString("yyyyMMdd")));
            }
            int size = ArrayUtils.getSize(axisValues);
            for (int i = size; i < 5; i++) {
                axisValues.add(new XAxisValue(""));
            }
        }
        bottomAxis.setValues(axisValues);
        bottomAxis.setLabelColor(ThemeConfig.themeConfig.kline.bottom_axis_label_color);
        return bottomAxis;
    }

    /**
     * 创建分钟图底部坐标轴
     *
     * @param axisTimer axisTimer
     * @return
     */
    public static AxisX createBottomAxisOfAvg(TimerAxis axisTimer) {
        return createBottomAxisOfAvg(axisTimer, false);
    }

    /**
     * 分钟图
     *
     * @param markSession
     * @return
     */
    public static AxisX createBottomAxisOfAvg(TimerAxis axisTimer, boolean markSession) {
        AxisX bottomAxisX = new AxisX();
        bottomAxisX.setFormatter(avgAxisValueFormatter);
        List<XAxisValue> axisValues = new ArrayList<>();
        bottomAxisX.setValues(axisValues);
        bottomAxisX.setLabelColor(ThemeConfig.themeConfig.kline.bottom_axis_label_color);
        if (axisTimer.getRestTimeList().isEmpty()) {
            DateTime startTime = axisTimer.getOpenTime();
            DateTime endTime = axisTimer.getEndTime();
            Minutes minutes = Minutes.minutesBetween(startTime, endTime);
            if (minutes.getMinutes() % 480 != 0) {
                axisValues.add(new XAxisValue(bottomAxisX.format(endTime), endTime));
            }
            // The loop keeps going while the current time is at or before the end and either
            // equals the end or leaves at least ninetyMinutes before it.
            while ((startTime.isBefore(endTime) || startTime.isEqual(endTime))
                    && (startTime.isEqual(endTime) || !startTime.plusMinutes(ninetyMinutes).isAfter(endTime))) {
                axisValues.add(new XAxisValue(bottomAxisX.format(startTime), startTime));
                startTime = startTime.plusHours(8);
            }
            return bottomAxisX;
        }

        // From here on, the list has at least one entry. The first label is the first entry's
        // start and the last label is the last entry's end.
        List<TimerAxis.RestTime> restTimeList = axisTimer.getRestTimeList();
        XAxisValue first = new XAxisValue(bottomAxisX.format(restTimeList.get(0).getStartTime()), restTimeList.get(0).getStartTime());
        axisValues.add(first);

        int lastIndex = restTimeList.size() - 1;
        // One label per join between entry i and entry i+1. The text shows when the next entry
        // starts, but the label sits at entry i's end time, so a single tick marks each join.
        for (int i = 0; i < lastIndex; i++) {
            TimerAxis.RestTime time = restTimeList.get(i);
            String startTime = bottomAxisX.format(time.getEndTime());
            String endTime = bottomAxisX.format(restTimeList.get(i + 1).getStartTime());
            if ((TextUtils.equals(startTime, START_OF_DAY) && TextUtils.equals(endTime, START_OF_DAY))
                    || TextUtils.equals(startTime, START_AM_TIME_OF_DAY_RIPAN)
                    && TextUtils.equals(endTime, END_AM_TIME_OF_DAY_RIPAN)) {
                continue;
            }
            // A join leading to 09:00 or 09:15 is flagged as a session mark, and only when
            // markSession is true.
            boolean markBoolean = TextUtils.equals(endTime, "09:00") || TextUtils.equals(endTime, "09:15");
            axisValues.add(new XAxisValue(endTime, time.getEndTime(), markSession && markBoolean));

        }
        XAxisValue last = new XAxisValue(bottomAxisX.format(restTimeList.get(restTimeList.size() - 1).getEndTime()),
                restTimeList.get(restTimeList.size() - 1).getEndTime());
        axisValues.add(last);
        return bottomAxisX;
    }

    /**
     * @param list
     * @return
     */
    public static VolumeChartData createVolumeLineData(List<QuoteData> list) {
        if (ArrayUtils.isEmpty(list)) {
            return new VolumeChartData(null);
        }
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<Line<VolumeDataEntry>> volumeLines = new ArrayList<>();
        ImmutableList<VolumeDataEntry> volumePoints = FluentIterable.from(list).transform(new Function<QuoteData, VolumeDataEntry>() {
            @Override
            public VolumeDataEntry apply(QuoteData input) {
                int color = input.getClose() - input.getOpen() >= 0 ? kline.candle_increasing_color : kline.candle_decreasing_color;
                VolumeDataEntry e = new VolumeDataEntry(input.getTime().getMillis(), input.getVolume());
                e.lineColor = color;
                e.data = input;
                return e;
            }
        }).toList();
        volumeLines.add(new Line<>(volumePoints, Label.VOLUME));

        VolumeChartData volumeChartData = new VolumeChartData(volumeLines);
        AxisY leftAxis = volumeChartData.getAxisYLeft();
        leftAxis.setLabelColor(kline.axis_label_color);
        leftAxis.setFormatter(DefaultAxisYValueFormatter.DEFAULT_FORMATTER_ZERO);
        return volumeChartData;
    }

    /**
     * @param list
     * @return
     */
    public static VolumeChartData createVolumeLineData5(List<QuoteData> list) {
        if (ArrayUtils.isEmpty(list)) {
            return new VolumeChartData(null);
        }
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<Line<VolumeDataEntry>> volumeLines = new ArrayList<>();

        ImmutableList<VolumeDataEntry> volumePoints = FluentIterable.from(list).transform(new Function<QuoteData, VolumeDataEntry>() {
            @Override
            public VolumeDataEntry apply(QuoteData input) {
                int color = input.getClose() >= input.getOpen() ? kline.candle_increasing_color : kline.candle_decreasing_color;
                VolumeDataEntry e = new VolumeDataEntry(input.getTime().getMillis(), input.getVolume());
                e.lineColor = color;
                e.data = input;
                return e;
            }
        }).toList();

        Line volumeLine = new Line<>(volumePoints, Label.VOLUME);
        volumeLine.setColor(kline.volume_line_color);
        volumeLines.add(volumeLine);

        // If no quote has a positive holding, every hold point gets NaN instead of its value,
        // rather than drawing a line along zero.
        boolean isFmcHoldEmpty = FluentIterable.from(list).allMatch(new Predicate<QuoteData>() {
            @Override
            public boolean apply(QuoteData input) {
                return input.getHolding() <= 0;
            }
        });
        ImmutableList<VolumeDataEntry> holdPoints = FluentIterable.from(list).transform(new Function<QuoteData, VolumeDataEntry>() {
            @Override
            public VolumeDataEntry apply(QuoteData input) {
                VolumeDataEntry e = new VolumeDataEntry(input.getTime().getMillis(), isFmcHoldEmpty ? Float.NaN : input.getHolding());
                e.lineColor = kline.hold_volume_line_color;
                return e;
            }
        }).toList();

        Line holdLine = new Line<>(holdPoints, Label.HOLD_VOLUME);
        holdLine.setColor(kline.hold_volume_line_color);
        volumeLines.add(holdLine);

        VolumeChartData volumeChartData = new VolumeChartData(volumeLines);
        AxisY leftAxis = volumeChartData.getAxisYLeft();
        leftAxis.setLabelColor(kline.axis_label_color);
        leftAxis.setFormatter(DefaultAxisYValueFormatter.DEFAULT_FORMATTER_ZERO);

        AxisY rightAxis = volumeChartData.getAxisYRight();
        rightAxis.setLabelColor(kline.axis_label_color);
        rightAxis.setFormatter(DefaultAxisYValueFormatter.DEFAULT_FORMATTER_ZERO);

        return volumeChartData;
    }

    /**
     * x is the quote time in millis and y is the extracted value. lastTd starts at 0, so the first
     * point is always flagged crossTradeDate, as is every point where the trading day changes. For
     * example, days D1, D1, D2 give true, false, true. Each quote needs a non-null time and
     * trading day.
     */
    private static List<DataEntry> convertQuotesToPoints(List<QuoteData> quoteDataList, Function<QuoteData, Float> function) {
        List<DataEntry> closePoints = new ArrayList<DataEntry>(quoteDataList.size());
        long lastTd = 0;
        for (QuoteData quoteData : quoteDataList) {
            DataEntry e = new DataEntry(quoteData.getTime().getMillis(), function.apply(quoteData).floatValue());
            long td = quoteData.getTradingDay().getMillis();
            if (lastTd != td) {
                e.crossTradeDate = true;
            }
            e.data = quoteData;
            closePoints.add(e);
            lastTd = td;
        }
        return closePoints;
    }
}
