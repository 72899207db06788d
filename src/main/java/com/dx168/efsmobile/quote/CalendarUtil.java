package com.dx168.efsmobile.quote;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the calendar dialog as {year, month (1-12), day} and as "yyyy-MM-dd" text.
 */
public class CalendarUtil {

    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * "2019-03-08" gives {2019, 3, 8}; text that is not such a date gives today.
     */
    public static int[] getDayData(String dayText) {
        if (dayText != null) {
            String[] parts = dayText.trim().split("-");
            if (parts.length == 3) {
                try {
                    return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return getCurrentDate();
    }

    /**
     * {2019, 3, 8} gives "2019-03-08".
     */
    public static String getDayText(int[] solar) {
        return String.format(Locale.US, "%04d-%02d-%02d", solar[0], solar[1], solar[2]);
    }
}
