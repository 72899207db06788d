/*
 * Chart period types, each with a wire value, the minutes between adjacent bars and a display
 * name. The static helpers map between the three. They map a type to a quote-service PeriodType,
 * sort types into groups (VIP, intraday average, day-or-longer) and choose the index config.
 * Lookups by name or value scan every constant in declaration order.
 */
package com.nortevio.chart.model;

import android.text.TextUtils;

import com.nortevio.chart.index.IndexConfigType;
import com.alvelor.quote.Service;

/**
 * 返回的数据类型
 *
 */
public enum LineType {
    //分时
    avg("AVG", 1, "分时"),
    /**
     * Both intraday types use 1 minute between points.
     */
    avg5d("AVG5", 1, "五日"),

    k1m("1m", 1, "1分钟"),
    k3m("3m", 3, "3分钟"),
    k5m("5m", 5, "5分钟"),
    k15m("15m", 15, "15分钟"),
    k30m("30m", 30, "30分钟"),
    k60m("60m", 60, "60分钟"),
    k120m("120m", 120, "120分钟"),
    k180m("180m", 180, "180分钟"),
    k240m("240m", 240, "240分钟"),
    /**
     * Day and longer periods are in minutes: 1440 a day, 10080 a week, 43200 for a 30-day month,
     * 129600 for a quarter and 518400 for a 360-day year.
     */
    k1d("1d", 60 * 24, "日K"),
    k1w("1w", 60 * 24 * 7, "周K"),
    k1M("1M", 60 * 24 * 30, "月K"),
    k3M("3M", 60 * 24 * 90, "季K"),
    k1y("1y", 60 * 24 * 360, "年K"),

    //官方推荐
    bdw("bdw60m", 60, "波段王"),
    /**
     * The four recommended types all use 60-minute bars and map to Min60 in getPeriodType.
     */
    dkqs("dkqs60m", 60, "多空趋势"),
    hjjt("jt60m", 60, "黄金阶梯"),
    tj("tjx60m", 60, "太极线"),

    //更多
    mp("mp", -1, "更多"),

    //其他
    mm("mm", -2, "分时"),//模拟分时
    /**
     * The values -1, -2 and -3 on mp, mm and vip are below every real period, so isRZYJN is false
     * for them.
     */
    vip("vip", -3, "VIP")

    ;

    public String value;
    public int minutesOfAdjacentData;
    public String name;

    LineType(String value, int minutesOfAdjacentData, String name) {
        this.value = value;
        this.minutesOfAdjacentData = minutesOfAdjacentData;
        this.name = name;
    }

    /**
     * Matches the display name, not the wire value. Because avg and mm share the same name, that
     * name always resolves to avg, which is declared first. Returns null for empty input or no
     * match.
     */
    public static LineType getByName(String name) {
        if (TextUtils.isEmpty(name)) return null;
        for (LineType type : LineType.values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Matches the wire value, for example "15m" gives k15m. Returns null for empty input or no
     * match.
     */
    public static LineType getByValue(String value) {
        if (TextUtils.isEmpty(value)) return null;
        for (LineType type : LineType.values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns null for avg, avg5d, mp, mm and vip, which no case sets. A null argument throws,
     * because switching on a null enum throws NullPointerException.
     */
    public static Service.PeriodType getPeriodType(LineType lineType) {
        Service.PeriodType periodType = null;
        switch (lineType) {
            case k1m:
                periodType = Service.PeriodType.Min1;
                break;
            case k3m:
                periodType = Service.PeriodType.Min3;
                break;
            case k5m:
                periodType = Service.PeriodType.Min5;
                break;
            case k15m:
                periodType = Service.PeriodType.Min15;
                break;
            case k30m:
                periodType = Service.PeriodType.Min30;
                break;
            case k60m:
            case bdw:
            case dkqs:
            case hjjt:
            case tj:
                periodType = Service.PeriodType.Min60;
                break;
            case k120m:
                periodType = Service.PeriodType.Min120;
                break;
            case k180m:
                periodType = Service.PeriodType.Min180;
                break;
            case k240m:
                periodType = Service.PeriodType.Min240;
                break;
            case k1d:
                periodType = Service.PeriodType.Day;
                break;
            case k1w:
                periodType = Service.PeriodType.Week;
                break;
            case k1M:
                periodType = Service.PeriodType.Month;
                break;
            case k3M:
                periodType = Service.PeriodType.Season;
                break;
            case k1y:
                periodType = Service.PeriodType.Year;
                break;
        }
        return periodType;
    }

    /**
     * True for vip and the four recommended types. False for null and every other type.
     */
    public static boolean isVip(LineType lineType) {
        if (lineType == null) return false;
        switch (lineType) {
            case vip:
            case bdw:
            case tj:
            case dkqs:
            case hjjt:
                return true;
            default:
                return false;
        }
    }

    public static boolean isAvg(LineType lineType) {
        return lineType == LineType.avg || lineType == LineType.avg5d;
    }

    /**
     * 是否缩放日内右对齐, 比如日K、周K、月K等
     */
    public static boolean isRZYJN(LineType lineType) {
        // True when a bar spans at least a day. For example k1w has 10080 minutes, which is at
        // least 1440, so it is true, while k240m has 240, so it is false.
        if (lineType == null) return false;
        return lineType.minutesOfAdjacentData >= k1d.minutesOfAdjacentData;
    }

    /**
     * Only the two intraday average types get AVG. Every other type, including null, gets KLINE.
     */
    public static IndexConfigType getIndexConfigType(LineType lineType) {
        if (isAvg(lineType)) return IndexConfigType.AVG;
        return IndexConfigType.KLINE;
    }
}
