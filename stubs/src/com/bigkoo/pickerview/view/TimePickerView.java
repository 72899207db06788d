// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any reachable registry:
// a year-month-day picker shown over the activity's content, at its bottom, in the app's layout.
// Its WheelViews ("year", "month", "day") offer only the dates within the range; returnData
// reports the selected date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds a year-month-day picker from the app's layout and fills its year, month and day wheels
 * from the date range. It keeps each wheel's first month and first day, so a wheel index maps back
 * to a date, and a change of year or month refills the later wheels. Unlike Android-PickerView,
 * this stub has no hour, minute or second wheels. Its returnData also hands the listener a null
 * view, where the library passes the view given to show.
 */
public class TimePickerView {
    private final PickerOptions options;
    private final FrameLayout overlay;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final Calendar start;
    private final Calendar end;
    private int firstMonth;
    private int firstDay;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> dismiss());
        View content = LayoutInflater.from(context).inflate(options.layoutRes, overlay, false);
        content.setClickable(true);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        start = dateOrDefault(options.startDate, 1900, Calendar.JANUARY, 1);
        end = dateOrDefault(options.endDate, 2100, Calendar.DECEMBER, 31);
        yearWheel = wheel(content, "year");
        monthWheel = wheel(content, "month");
        dayWheel = wheel(content, "day");
        List<String> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
            years.add(y + options.labelYear);
        }
        yearWheel.setItems(years);
        yearWheel.setOnItemSelectedListener(index -> showDate(selectedYear(), selectedMonth(), selectedDay()));
        monthWheel.setOnItemSelectedListener(index -> showDate(selectedYear(), selectedMonth(), selectedDay()));
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        setDate(null);
    }

    private static Calendar dateOrDefault(Calendar date, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (date != null) {
            c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        } else {
            c.set(year, month, day);
        }
        return c;
    }

    private WheelView wheel(View content, String name) {
        Context context = options.context;
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id == 0 ? null : content.findViewById(id);
        if (!(view instanceof WheelView)) {
            throw new IllegalArgumentException("the picker layout has no WheelView with the id " + name);
        }
        WheelView wheel = (WheelView) view;
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setTextSize(options.textSizeContent);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        return wheel;
    }

    private int selectedYear() {
        return start.get(Calendar.YEAR) + yearWheel.getCurrentItem();
    }

    private int selectedMonth() {
        return firstMonth + monthWheel.getCurrentItem();
    }

    private int selectedDay() {
        return firstDay + dayWheel.getCurrentItem();
    }

    /** Fills the month and day wheels for the year and month, and selects the date, kept in range. */
    private void showDate(int year, int month, int day) {
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        firstMonth = firstYear ? start.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = lastYear ? end.get(Calendar.MONTH) : Calendar.DECEMBER;
        month = Math.max(firstMonth, Math.min(lastMonth, month));
        List<String> months = new ArrayList<>();
        for (int m = firstMonth; m <= lastMonth; m++) {
            months.add((m + 1) + options.labelMonth);
        }
        monthWheel.setItems(months);
        monthWheel.setCurrentItem(month - firstMonth);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        firstDay = firstYear && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = lastYear && month == end.get(Calendar.MONTH)
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(firstDay, Math.min(lastDay, day));
        List<String> days = new ArrayList<>();
        for (int d = firstDay; d <= lastDay; d++) {
            days.add(d + options.labelDay);
        }
        dayWheel.setItems(days);
        dayWheel.setCurrentItem(day - firstDay);
    }

    /** Selects the date (today when null), moved into the picker's range. */
    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : date;
        if (c.before(start)) {
            c = start;
        } else if (c.after(end)) {
            c = end;
        }
        int year = c.get(Calendar.YEAR);
        yearWheel.setCurrentItem(year - start.get(Calendar.YEAR));
        showDate(year, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        if (overlay.getParent() != null) {
            return;
        }
        Context context = options.context;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("the picker is shown over an activity");
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    /** Reports the selected date to the listener. */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear(), selectedMonth(), selectedDay());
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
