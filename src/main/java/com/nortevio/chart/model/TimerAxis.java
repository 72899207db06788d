/*
 * Builds the trading-session timeline for one trading day. The exchange gives session bounds as
 * signed HHmm numbers: negative values belong to the previous trading date and others to the
 * current one. buildTimerAxis anchors both dates at midnight in the given offset zone and turns
 * each start/end pair into a RestTime. From those sessions it gives open time, close time and
 * total minutes. buildTradeTime renders the sessions as a readable schedule string. A static map
 * keyed by code holds axes for lookup and clearing.
 */
package com.nortevio.chart.model;

import android.util.Log;

import com.alvelor.quote.StaticOuterClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimerAxis {
    private static final String TAG = "TimerAxis";

    /**
     * Static and shared by every caller. It is a plain HashMap, so access from more than one
     * thread is not guarded here.
     */
    private static final Map<String, TimerAxis> timerAxisCache = new HashMap<>();

    /**
     * Sessions in the order the durations list gives them. getOpenTime and getEndTime rely on that
     * order.
     */
    private final List<RestTime> restTimeList;

    /**
     * 开盘日期
     */
    private final DateTime startOfTradeDate;
    /**
     * 昨日交易日期
     */
    private final DateTime startOfLastTradeDate;

    public TimerAxis(DateTime startOfTradeDate, DateTime startOfLastTradeDate) {
        this.startOfTradeDate = startOfTradeDate;
        this.startOfLastTradeDate = startOfLastTradeDate;
        this.restTimeList = new ArrayList<>();
    }

    /**
     * durations is a flat list read two at a time as start, end, start, end. Fewer than two
     * entries logs an error and returns null.
     */
    public static TimerAxis buildTimerAxis(int timezone, DateTime tradingDay, DateTime lastTradingDay, List<Long> durations) {
        if (durations == null || durations.size() < 2) {
            Log.e(TAG, "===build timerAxis error, duration of tradeTime is error");
            return null;
        }
        // timezone is a whole-hour UTC offset, for example 8 gives +08:00.
        DateTimeZone dateTimeZone = DateTimeZone.forOffsetHours(timezone);
        // Both dates are cut to midnight in that zone, so parseTradeTime can add hours and minutes
        // straight onto them.
        DateTime startOfTradeDate = new DateTime(tradingDay, dateTimeZone).withTimeAtStartOfDay();
        DateTime startOfLastTradeDate = new DateTime(lastTradingDay, dateTimeZone).withTimeAtStartOfDay();
        TimerAxis timerAxis = new TimerAxis(startOfTradeDate, startOfLastTradeDate);
        int size = durations.size();
        for (int i = 0; i < size; i += 2) {
            DateTime startTime = timerAxis.parseTradeTime(durations.get(i));
            DateTime endTime = timerAxis.parseTradeTime(durations.get(i + 1));
            timerAxis.getRestTimeList().add(new RestTime(startTime, endTime));
        }
        return timerAxis;
    }

    /**
     * Returns null when nothing is stored for the code.
     */
    public static TimerAxis getTimerAxis(String code) {
        return timerAxisCache.get(code);
    }

    public static void clear(String code) {
        timerAxisCache.remove(code);
    }

    public static void clear() {
        timerAxisCache.clear();
    }

    /**
     * tradeDate and lastTradeDate are in epoch seconds and are scaled to milliseconds. Returns an
     * empty string when the axis cannot be built.
     */
    public static String buildTradeTime(long tradeDate, long lastTradeDate, StaticOuterClass.TradeTime tradeTime) {
        TimerAxis timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                new DateTime(tradeDate * 1000), new DateTime(lastTradeDate * 1000), tradeTime.getDurationList());
        if (timerAxis == null) return "";
        DateTime startTradeDate = timerAxis.getStartOfTradeDate();
        StringBuilder sb = new StringBuilder("");
        DateTimeFormatter startTimeFormat = DateTimeFormat.forPattern("HH:mm");
        List<TimerAxis.RestTime> restTimes = timerAxis.getRestTimeList();
        int size = restTimes == null ? 0 : restTimes.size();
        for (int i = 0; i < size; i++) {
            TimerAxis.RestTime restTime = restTimes.get(i);
            DateTime startOfStartTime = restTime.getStartTime().withTimeAtStartOfDay();
            // A session whose start falls on a day before the trading date is labeled as night.
            // For example, with durations -2100 and -2300 the start lands on the previous date's
            // 21:00 and gets the night prefix.
            if(startOfStartTime.isBefore(startTradeDate)) {
                sb.append("晚上");
            } else{
                // Day sessions get a leading space and a morning or afternoon prefix chosen by the
                // start hour, with 12 and later counting as afternoon. The night prefix has no
                // leading space.
                sb.append(restTime.getStartTime().getHourOfDay() < 12 ? " 上午" : " 下午");
            }
            sb.append(restTime.getStartTime().toString(startTimeFormat));
            sb.append("~");
            sb.append(restTime.getEndTime().toString(startTimeFormat));
        }
        return sb.toString();
    }

    /**
     * 开盘时间
     *
     * @return
     */
    public DateTime getOpenTime() {
        // Needs at least one session. An empty list throws IndexOutOfBoundsException.
        return getRestTimeList().get(0).getStartTime();
    }

    /**
     * 收盘时间
     *
     * @return
     */
    public DateTime getEndTime() {
        // The close is the end of the last session in list order, not the latest end time found.
        return getRestTimeList().get(restTimeList.size() - 1).getEndTime();
    }

    public List<RestTime> getRestTimeList() {
        return restTimeList;
    }

    public DateTime getStartOfTradeDate() {
        return startOfTradeDate;
    }

    public DateTime getStartOfLastTradeDate() {
        return startOfLastTradeDate;
    }

    /**
     * Reads the absolute value as digits: the last two are minutes and any before them are hours.
     * For example 930 gives 09:30 on the trading date, -2100 gives 21:00 on the previous trading
     * date, 5 gives 00:05, and 0 gives midnight of the trading date.
     */
    public DateTime parseTradeTime(long timeValue) {
        boolean isNightTime = timeValue < 0;
        int hour = 0;
        int min = 0;
        if (timeValue != 0) {
            String time = String.valueOf(Math.abs(timeValue));
            int length = time.length();
            // For one- or two-digit input the hour part is empty and becomes 0.
            String hourStr = time.substring(0, Math.max(0, length - 2));
            String minStr = time.substring(Math.max(0, length - 2));
            hour = hourStr.isEmpty() ? 0 : Integer.parseInt(hourStr);
            min = Integer.parseInt(minStr);
        }
        // Adds hours and minutes to the midnight anchor, so a value such as 2400 rolls over to the
        // next day's midnight.
        return (isNightTime ? startOfLastTradeDate : startOfTradeDate).plusHours(hour).plusMinutes(min);
    }

    /**
     * 计算一天总共多少分钟
     *
     * @return
     */
    public int calculateTotalMinutes() {
        int minutes = 0;
        for (RestTime restTime : getRestTimeList()) {
            // Sums whole minutes per session. For example, sessions 09:30–11:30 and 13:00–15:00
            // give 120 + 120 = 240. A session whose end is before its start adds a negative
            // amount.
            minutes += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
        }
        return minutes;
    }

    /**
     * One trading session, held as a start DateTime and an end DateTime that are never changed
     * after construction.
     */
    public static class RestTime {
        private DateTime startTime;
        private DateTime endTime;

        public RestTime(DateTime startTime, DateTime endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public DateTime getStartTime() {
            return startTime;
        }

        public DateTime getEndTime() {
            return endTime;
        }
    }
}
