/*
 * Static helpers that convert between epoch milliseconds, Date objects and pattern strings,
 * compare calendar days, shift dates by months or days, and build short relative-time labels. Most
 * methods build a new SimpleDateFormat on each call. getDateFormat instead keeps one per thread in
 * a ThreadLocal, and isToday(String) and isYesterday parse with it. A parse failure is handled
 * differently by each method: string2Millis returns -1, ratePlanString2Date returns the current
 * time, reformat returns an empty string, and isToday(String) and isYesterday throw. Every day and
 * month result depends on the device's default time zone.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class DateUtil {

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    public static final String HUIZHUO_POINT_PATTERN = "HH:mm";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String WARNING_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";
    public static final String VIDEO_PATTERN = "MM-dd HH:mm";


    /**
     * Holds one yyyy-MM-dd parser per thread, because SimpleDateFormat keeps mutable parse state.
     * It stays empty until getDateFormat first runs on that thread.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public static String millis2String(final long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    public static String millis2String(final long millis, final String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    public static long string2Millis(final String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }


    /**
     * A ParseException is printed and turned into -1. Callers that need to tell failure apart must
     * check for -1 before using the value as a time.
     */
    public static long string2Millis(final String time, final String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int monthOfYear(final long millis) {

        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so a March instant reads 2 and returns 3. The result is
        // always in 1–12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int dayOfMonth(final long millis) {

        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDay(final long millis1, final long millis2) {
        Date date1 = new Date(millis1);
        Date date2 = new Date(millis2);
        // Compares the two instants as yyyyMMdd strings in the default zone. Two instants one
        // minute apart on either side of midnight give different strings and return false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date1).equals(sdf.format(date2));
    }

    public static Date ratePlanString2Date(String dateStr) {

        // Preset to now, so a string that doesn't match yyyy/MM silently yields the current time
        // instead of an exception.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");

        try {
            date = sdf.parse(dateStr);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String ratePlanCalculateMonths(Date date, int delta){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A positive delta moves back in time and a negative delta moves forward. Calendar.add
        // pins the day to the end of a shorter month, so the 31st minus one month lands on the
        // 30th when the target month has 30 days.
        calendar.add(Calendar.MONTH, -delta);

        Date dateTmp = calendar.getTime();

        SimpleDateFormat sdf = null;

        // Month indices 0–8 (January–September) use single-letter M, so month 3 prints as "3/"
        // followed by a two-digit year.
        if (calendar.get(Calendar.MONTH) < 9) {
            sdf = new SimpleDateFormat("M/yy");
        } else {
            sdf = new SimpleDateFormat("MM/yy");
        }

        return sdf.format(dateTmp);
    }

    public static String ratePlanCalculateMonths(Date date, int delta, String dateFormat){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same month shift as the overload above, but the result is formatted with the pattern the
        // caller passes.
        calendar.add(Calendar.MONTH, -delta);

        Date dateTmp = calendar.getTime();

        SimpleDateFormat sdf = null;

        sdf = new SimpleDateFormat(dateFormat);

        return sdf.format(dateTmp);
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(String dateStr) throws ParseException {
        // Parses with the shared per-thread yyyy-MM-dd format and throws ParseException on a
        // mismatch. The result is true only when both the year and the day-of-year equal the
        // current ones.
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar today = Calendar.getInstance();

        today.setTime(getDateFormat().parse(dateStr));

        if ( today.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0) {

            return true;
        }
        return false;
    }

    /**
     * Declares ParseException but never parses; it compares the instant's year and day-of-year
     * with now in the default zone.
     */
    public static boolean isToday(long millis) throws ParseException {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar today = Calendar.getInstance();

        today.setTime(new Date(millis));

        if ( today.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == 0) {

            return true;
        }
        return false;
    }

    public static String getXDayBefore(int x){
        // Steps back x fixed 86,400,000 ms days. The product x*24*60*60 is computed as an int
        // before it is multiplied by 1000L, so x must stay below about 24,855 to avoid int
        // overflow.
        return millis2String(System.currentTimeMillis() - x*24*60*60*1000L,"yyyy-MM-dd");
    }

    /**
     * 是否是昨天
     */
    public static boolean isYesterday(String dateStr) throws ParseException {

        // Parses with the per-thread format. It returns true only when the parsed date has the
        // same year as now and a day-of-year exactly one less.
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));

        Calendar yesterday = Calendar.getInstance();

        yesterday.setTime(getDateFormat().parse(dateStr));

        if (yesterday.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR) == -1) {

            return true;
        }
        return false;
    }

    /**
     * Creates the thread's instance lazily with Locale.CHINA. Each caller on the same thread gets
     * the same object, so a setting a caller changes on it persists for later callers.
     */
    public static SimpleDateFormat getDateFormat() {

        if (null == DateLocal.get()) {

            DateLocal.set(new SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.CHINA));
        }

        return DateLocal.get();
    }

    /**
     * Millisecond lengths used by formatHomeNewsPublishTime.
     */
    private static final long ONE_MINUTE = 60*1000L;
    private static final long ONE_HOUR = 60*ONE_MINUTE;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String JUST_NOW = "刚刚";

    /**
     * For a time on today's calendar date: up to 10 minutes gives JUST_NOW, up to 60 gives the
     * minute count plus ONE_MINUTE_AGO, and anything more gives whole hours, so 150 minutes gives
     * 2 plus ONE_HOUR_AGO. Any other date prints as MM-dd HH:mm. A later time today gives negative
     * minutes and so JUST_NOW.
     */
    public static String formatTime(long time) {

        final DateTime dateTime = new DateTime(time);
        final DateTime today = new DateTime();
        final String dayForDateTime = dateTime.toString("yyyyMMdd");
        final String dayForNow = today.toString("yyyyMMdd");

        if (TextUtils.equals(dayForDateTime, dayForNow)) {
            // Joda truncates to whole minutes, so 10 min 59 s still counts as 10.
            int minutes = Minutes.minutesBetween(dateTime, new DateTime()).getMinutes();

            if (minutes <= 10) {
                return JUST_NOW;
            } else if (minutes <= 60) {
                return minutes + ONE_MINUTE_AGO;
            } else {
                return (minutes/60) + ONE_HOUR_AGO;
            }
        } else {

            return dateTime.toString(VIDEO_PATTERN);
        }
    }

    public static String format(long dateTime, String pattern) {

        // Zero is treated as "no time" and gives an empty string rather than the epoch.
        if (0 == dateTime) {
            return "";
        }

        // Uses the default zone, with a pattern in Joda syntax.
        final LocalDateTime localDateTime = new LocalDateTime(dateTime);

        return localDateTime.toString(DateTimeFormat.forPattern(pattern));
    }

    public static String formatHomeNewsPublishTime(long publishTime) {
        Date publishDate = new Date(publishTime);
        Date now = new Date();


        // A publish time in the future gives a negative difference, which also lands here; its
        // minute count is at most 10, so it shows JUST_NOW.
        if ((now.getTime() - publishDate.getTime()) < ONE_HOUR)
        {
            long pastTimeMinLong = toMinutes((now.getTime() - publishDate.getTime()));
            String agoTimeStr;
            if (pastTimeMinLong <= 10) {
                agoTimeStr = JUST_NOW;
            } else {
                agoTimeStr = pastTimeMinLong + ONE_MINUTE_AGO;
            }
            return agoTimeStr;
        }

        else if (now.getTime() - publishDate.getTime() < 24 * ONE_HOUR && isSameDay(publishDate,now))
        {
            // Whole hours are truncated, so 3 h 59 min shows 3.
            return toHours((now.getTime() - publishDate.getTime()))+ONE_HOUR_AGO;
        }
        else
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat(VIDEO_PATTERN, Locale.CHINA);
            // DateFormat.format(Object) accepts the boxed long as a millisecond Number.
            return dateFormat.format(publishTime);
        }

    }

    /**
     * 判断两个日期是否在同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date1Str = dateFormat.format(date1);
        String date2Str = dateFormat.format(date2);
        return date1Str.equals(date2Str);
    }

    private static long toSeconds(long date) {
        // Integer division truncates at each step, so 7,199,999 ms becomes 7199 s, then 119 min,
        // then 1 h.
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static String getDateToString(long timeMills,String pattern) {
        Date date = new Date(timeMills);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Formats seconds as zero-padded mm:ss, for example 125 → "02:05". Minutes are not capped at
     * 59, so 3600 → "60:00".
     */
    public static String getCoinCountdownStr(long countdownSecond){
        StringBuilder sb = new StringBuilder();
        long minute = countdownSecond/60;
        long second = countdownSecond%60;
        if (minute < 10){
            // A zero prints as "00", and 1–9 get a leading "0".
            sb.append(minute==0?"00":"0"+String.valueOf(minute));
        }else{
            sb.append(String.valueOf(minute));
        }
        sb.append(":");

        if (second < 10){
            sb.append(second==0?"00":"0"+String.valueOf(second));
        }else{
            sb.append(String.valueOf(second));
        }
        return sb.toString();
    }

    /**
     *
     *  获取今天以外的第几天日期
     */
    public static String getCoinDate(long timeMils,int dayCount){
        Date date = new Date(timeMils);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adding Calendar.DATE rolls over month and year ends, so the 31st plus 1 gives the 1st of
        // the next month.
        calendar.add(Calendar.DATE,dayCount);
        date = calendar.getTime();
        return format.format(date);
    }

    /**
     * 将指定的时间字符串从srcPattern时间格式转换为指定的dstPattern时间格式
     */
    public static String reformat(String datatime, String srcPattern, String dstPattern) {
        // Any failure, including a null input or a bad pattern, is printed and returns "".
        try {
            SimpleDateFormat formatter = new SimpleDateFormat (dstPattern);
            SimpleDateFormat parser = new SimpleDateFormat(srcPattern); //例如：srcPattern="yyyy-MM-dd"
            return formatter.format(parser.parse(datatime));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Returns, as yyyy-MM-dd, the current date on Saturday or Sunday and the preceding Saturday on
     * Monday to Friday.
     */
    public static String getWeekChangeDay() throws Exception {
        final String TAG = "getWeekChangeDay";
        SimpleDateFormat format =  new SimpleDateFormat( "yyyy-MM-dd");
        //获得当前日期
        Calendar cal=Calendar.getInstance();
        Log.d(TAG, "要计算日期为:" + format.format(cal.getTime()));
        //判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会出问题，计算到下一周去了
        int dayWeek=cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK 1 is Sunday. Moving to Saturday keeps the Monday-based step below from
        // jumping into the next week.
        if(1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        //获得当前日期是一个星期的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "原获得当前日期是一个星期的第几天：" + dayWeek);

        //根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        Log.d(TAG,"获得当前日期是一个星期的第几天："+day);
        // getFirstDayOfWeek is MONDAY (2), and after the Sunday step day is 2–7. Adding 2 - day
        // lands on that week's Monday; for Wednesday (4) it adds -2.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        Log.d(TAG, "所在周星期一的日期："+format.format(cal.getTime()));
        Log.d(TAG, cal.getFirstDayOfWeek() + "-" + day + "+6=" + ((cal.getFirstDayOfWeek() - day) + 6));
        // day is always 2–7 here, so default is never reached. For Monday to Friday, Monday + 5 is
        // Saturday, and minus one week gives the previous Saturday. For Saturday, Monday + 5 is
        // the same Saturday.
        switch (day){
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                cal.add(Calendar.DATE, 5);
                Log.d(TAG, "所在周星期六的日期："+format.format(cal.getTime()));
                //所在周星期六减去1周是上周星期六
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                Log.d(TAG, "上周周星期六的日期："+"上周"+format.format(cal.getTime()));

                break;
            case 7:
                cal.add(Calendar.DATE, 5);
                Log.d(TAG, "所在周星期六的日期："+format.format(cal.getTime()));
                break;
            default:
                break;
        }

        return format.format(cal.getTime());
    }
}
