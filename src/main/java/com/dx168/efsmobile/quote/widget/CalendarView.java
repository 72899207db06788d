/*
 * Month calendar built on ViewPager, where each page index is one month counted from January of
 * START_YEAR. MonthAdapter creates pages lazily and keeps them in monthViews while they are
 * attached. Whenever selectedDate changes, every live page is refilled, so the highlight is
 * redrawn everywhere. setInitDate and setSingleDate only store values; nothing appears until
 * init() installs the adapter and jumps to the initial month. Taps and toSpecifyDate both go
 * through selectedDate and refreshMonths.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.databinding.ItemMonthLayoutBinding;
import com.dx168.efsmobile.quote.CalendarUtil;
import com.dx168.efsmobile.quote.entity.CalendarDateBean;

import java.util.Calendar;

/**
 * Month calendar, one month per page (swipe or lastMonth/nextMonth), from START_YEAR to END_YEAR.
 * A tap on a day selects it and tells the OnSingleChooseListener; a page change tells the
 * OnPagerChangeListener the {year, month} shown. Set it up with setInitDate(...).setSingleDate(...)
 * .init().
 */
public class CalendarView extends ViewPager {

    /**
     * Together with END_YEAR this gives 130 years, so 1560 pages.
     */
    private static final int START_YEAR = 1970;
    private static final int END_YEAR = 2099;
    /**
     * Sunday first, which matches fillMonth, where a Sunday offset is 0.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF2A4159;
    private static final int COLOR_SELECTED = 0xFF3D7EFF;

    /**
     * Filled by instantiateItem and emptied by destroyItem, so refreshMonths only touches pages
     * that are attached.
     */
    private final SparseArray<LinearLayout> monthViews = new SparseArray<>();
    /**
     * Defaults to today, so init() without setInitDate opens on the current month.
     */
    private int[] initDate = CalendarUtil.getCurrentDate();
    /**
     * Stays null until set; while null no cell is highlighted.
     */
    private int[] selectedDate;
    private OnSingleChooseListener onSingleChooseListener;
    private OnPagerChangeListener onPagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPagerChangeListener != null) {
                    // monthOf turns the page back into {year, month}.
                    onPagerChangeListener.onPagerChanged(monthOf(position));
                }
            }
        });
    }

    /**
     * The month shown first, as "year.month".
     */
    public CalendarView setInitDate(String date) {
        // Null or malformed text gives an empty array and leaves initDate unchanged; "2019.3"
        // gives {2019, 3, 1}.
        int[] parsed = parse(date);
        if (parsed.length >= 2) {
            initDate = new int[]{parsed[0], parsed[1], 1};
        }
        return this;
    }

    /**
     * The selected day, as "year.month.day".
     */
    public CalendarView setSingleDate(String date) {
        int[] parsed = parse(date);
        // Needs three parts: "2019.3.8" gives {2019, 3, 8}, while "2019.3" is ignored.
        if (parsed.length >= 3) {
            selectedDate = new int[]{parsed[0], parsed[1], parsed[2]};
        }
        return this;
    }

    /**
     * Call this after the setters, because pages are filled from selectedDate and the jump uses
     * initDate.
     */
    public void init() {
        setAdapter(new MonthAdapter());
        setCurrentItem(positionOf(initDate[0], initDate[1]), false);
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.onSingleChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.onPagerChangeListener = listener;
    }

    public void lastMonth() {
        // Stops at the first page, January 1970.
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextMonth() {
        // Stops at the last page, December 2099, and does nothing before init() has set an
        // adapter.
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    /**
     * Selects the given day (month 1-12) and shows its month.
     */
    public void toSpecifyDate(int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
        // Repaints the pages already attached; pages created later read selectedDate when they are
        // filled.
        refreshMonths();
        setCurrentItem(positionOf(year, month), false);
    }

    private static int[] parse(String date) {
        if (date == null) {
            return new int[0];
        }
        // Dot-separated with each part trimmed; a single non-numeric part empties the whole
        // result.
        String[] parts = date.trim().split("\\.");
        int[] values = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return new int[0];
        }
        return values;
    }

    private static int positionOf(int year, int month) {
        // March 2019 gives (2019 − 1970) × 12 + 3 − 1 = 590.
        int position = (year - START_YEAR) * 12 + month - 1;
        // Clamped to 0..1559, so dates outside 1970–2099 land on the first or last page.
        return Math.max(0, Math.min(position, (END_YEAR - START_YEAR + 1) * 12 - 1));
    }

    private static int[] monthOf(int position) {
        // Inverse of positionOf: 590 gives {1970 + 590 / 12, 590 % 12 + 1} = {2019, 3}.
        return new int[]{START_YEAR + position / 12, position % 12 + 1};
    }

    private void refreshMonths() {
        for (int i = 0; i < monthViews.size(); i++) {
            fillMonth(monthViews.valueAt(i), monthViews.keyAt(i));
        }
    }

    /**
     * ViewPager fills its parent by default; here it is as tall as a month page.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lays the pages out; the second takes the tallest one's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when the height is not fixed, such as wrap_content; with an exact height the first
        // pass stands.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured at the pager's width with unbounded height, which gives
                // its natural height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no pages attached yet the height comes out as 0.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * A month page: the weekday row, then six weeks of day cells (item_month_layout).
     */
    private LinearLayout createMonth(Context context) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = newRow(context);
        for (String weekDay : WEEK_DAYS) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(COLOR_TEXT);
            textView.setText(weekDay);
            header.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        month.addView(header);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Six rows of seven always suffice: at most 6 leading blanks plus 31 days is 37 cells,
        // within 42.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow(context);
            for (int d = 0; d < 7; d++) {
                ItemMonthLayoutBinding cell = ItemMonthLayoutBinding.inflate(inflater, row, false);
                cell.getRoot().setGravity(Gravity.CENTER);
                // The binding is kept in the view's tag, so fillMonth can reach the cell's views
                // on every refill.
                cell.getRoot().setTag(cell);
                row.addView(cell.getRoot(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            month.addView(row);
        }
        return month;
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private void fillMonth(LinearLayout month, int position) {
        int[] ym = monthOf(position);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence ym[1] − 1; clear() drops the time fields so only the
        // date matters.
        calendar.set(ym[0], ym[1] - 1, 1);
        // Columns from Sunday, 0 to 6; 1 March 2019 was a Friday, giving 5, so day 1 falls at
        // index 5.
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Between 28 and 31, leap years included.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] today = CalendarUtil.getCurrentDate();
        for (int index = 0; index < 42; index++) {
            // Child 0 is the weekday header, so week rows start at child 1.
            LinearLayout row = (LinearLayout) month.getChildAt(1 + index / 7);
            View cellView = row.getChildAt(index % 7);
            ItemMonthLayoutBinding cell = (ItemMonthLayoutBinding) cellView.getTag();
            // With firstWeekDay 5, index 5 gives day 1 and index 4 gives 0, a blank cell.
            int day = index - firstWeekDay + 1;
            if (day < 1 || day > days) {
                // Cells before the first and after the last day stay blank.
                cell.solarDay.setText("");
                cell.solarToday.setVisibility(INVISIBLE);
                cellView.setBackground(null);
                // Removing the listener does not reset clickability on a cell that an earlier fill
                // made clickable, so it is switched off explicitly.
                cellView.setOnClickListener(null);
                cellView.setClickable(false);
                continue;
            }
            // Compared field by field, so a selection in another month highlights nothing on this
            // page.
            boolean selected = selectedDate != null && selectedDate[0] == ym[0] && selectedDate[1] == ym[1] && selectedDate[2] == day;
            // Today is read once per fill, so a page left open past midnight keeps the old mark
            // until it is refilled.
            boolean isToday = today[0] == ym[0] && today[1] == ym[1] && today[2] == day;
            cell.solarDay.setText(String.valueOf(day));
            cell.solarDay.setTextColor(selected ? Color.WHITE : COLOR_TEXT);
            cell.solarToday.setText("今天");
            cell.solarToday.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
            cell.solarToday.setVisibility(isToday ? VISIBLE : INVISIBLE);
            cellView.setBackground(selected ? selectedBackground() : null);
            // The listener captures the year, month and day this fill drew, so a tap reports
            // exactly that date.
            final int chosenDay = day;
            cellView.setOnClickListener(v -> choose(v, ym[0], ym[1], chosenDay));
        }
    }

    private static GradientDrawable selectedBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(COLOR_SELECTED);
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(8);
        return drawable;
    }

    private void choose(View view, int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
        // Refreshed before notifying, so the highlight has already moved when the listener runs.
        refreshMonths();
        if (onSingleChooseListener != null) {
            CalendarDateBean bean = new CalendarDateBean();
            bean.setSolar(year, month, day);
            onSingleChooseListener.onSingleChoose(view, bean);
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 1560 pages, one per month from 1970 to 2099.
            return (END_YEAR - START_YEAR + 1) * 12;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout month = createMonth(container.getContext());
            fillMonth(month, position);
            // Registered so refreshMonths can repaint the page while it stays attached.
            monthViews.put(position, month);
            container.addView(month);
            return month;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed so destroyed pages are not refilled; a page that comes back is created and
            // filled anew.
            monthViews.remove(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
