/*
 * Date helpers built on Joda-Time DateTime and java.text. They give inclusive comparisons,
 * null-tolerant formatting of DateTimes and epoch times, and parsing of entered dates limited to a
 * fixed range.
 */
package com.nortevio.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 时间处理
 */
@SuppressWarnings("unused")
public class DateUtils {

    public static final String FORMAT_DATETIME_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    public static final long DAY_MILLS = 24 * 60 * 60 * 1000;

    /**
     * Inclusive: equal instants give true for both isLE and isGE. Joda-Time treats a null b as the
     * current time.
     */
    public static boolean isLE(DateTime a, DateTime b) {
        return !a.isAfter(b);
    }

    public static boolean isGE(DateTime a, DateTime b) {
        return !a.isBefore(b);
    }

    public static String formatDt(DateTime dt) {
        if (dt == null) {
            return "";
        }
        return dt.toString(FORMAT_DATETIME);
    }

    public static String formatDt(DateTime dt, String format) {
        if (dt == null) {
            return "";
        }
        return dt.toString(format);
    }

    public static String formatLong(long time, String format) {
        return formatDt(new DateTime(time), format);
    }


    /**
     * Takes epoch seconds, unlike formatLong, which takes milliseconds.
     */
    public static String formatShort(long time) {
        return formatDt(new DateTime(time * 1000), FORMAT_DATETIME);
    }

    public static String format(String pattern, long time) {
        String text = "";
        // A time of 0 returns an empty string, so the epoch instant itself is never formatted. An
        // invalid pattern is caught and also gives an empty string.
        if (time == 0) {
            return text;
        }
        try {
            text = new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 转换输入的时间
     */
    public static Calendar convertDateString(String text, String pattern) {
        // The accepted range runs from 2000-01-01 00:00 local time up to the moment of the call.
        // clear() zeroes the time fields before the date is set.
        Calendar mMinCalendar = Calendar.getInstance();
        mMinCalendar.clear();
        mMinCalendar.set(2000, Calendar.JANUARY, 1);
        Calendar mMaxCalendar = Calendar.getInstance();

        Calendar outCalendar = Calendar.getInstance();
        // Empty text, a parse failure or an out-of-range date all return the current time; for
        // example, "1999-12-31" with yyyy-MM-dd returns now.
        if (TextUtils.isEmpty(text)) {
            return outCalendar;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(text);
            if (date.before(mMinCalendar.getTime()) || date.after(mMaxCalendar.getTime())) {
                date = null;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            outCalendar.setTime(date);
        }
        return outCalendar;
    }

}
