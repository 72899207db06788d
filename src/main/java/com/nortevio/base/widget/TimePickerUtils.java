/*
 * Builds and shows a wheel-style date picker dialog from the pickerview library and reports the
 * chosen date through ITimePickerListener as "yyyy-MM-dd" strings. Every show overload funnels
 * into the five-argument version, with the common layout as the default type and "yyyy-MM-dd" as
 * the default pattern when a date is given. The custom layout adds confirm and cancel buttons plus
 * three quick-range buttons for one week, two weeks and one month, which report a start date and
 * today with a matching RETURN_TYPE code and then dismiss. The built picker is stored in the
 * timePickerView field because the layout's click handlers reach it through that field after build
 * returns.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;

import com.nortevio.base.R;
import com.nortevio.base.interfaces.ITimePickerListener;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.ViewUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerUtils {
    /**
     * Codes passed as the first argument of returnDate: SINGLE carries one picked date, the other
     * three carry a start date and an end date.
     */
    public static final int RETURN_TYPE_SINGLE = 0;
    public static final int RETURN_TYPE_ONE_WEEK = 1;
    public static final int RETURN_TYPE_TWO_WEEK = 2;
    public static final int RETURN_TYPE_ONE_MONTH = 3;
    /**
     * Layout selectors: TYPE_COMMON picks lay_time_picker_common, and any other value picks
     * lay_time_picker_super.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_SUPER = 1;
    /**
     * Assigned by each show call and read later by the layout's click handlers, so a second show
     * on the same instance replaces the picker those handlers close.
     */
    public TimePickerView timePickerView;

    /**
     * Returns a new instance on every call rather than a shared one, so separate pickers do not
     * overwrite each other's timePickerView field.
     */
    public static TimePickerUtils getInstance() {
        return new TimePickerUtils();
    }

    public TimePickerView show(Context context, ITimePickerListener timePickerListener) {
        return show(context, TYPE_COMMON, timePickerListener, null, null);
    }

    public TimePickerView show(Context context, int type, ITimePickerListener timePickerListener) {
        return show(context, type, timePickerListener, null, null);
    }

    public TimePickerView show(Context context, ITimePickerListener timePickerListener, String date) {
        return show(context, TYPE_COMMON, timePickerListener, date, "yyyy-MM-dd");
    }

    public TimePickerView show(Context context, int type, ITimePickerListener timePickerListener, String date) {
        return show(context, type, timePickerListener, date, "yyyy-MM-dd");
    }

    public TimePickerView show(Context context, ITimePickerListener timePickerListener, String date, String pattern) {
        return show(context, TYPE_COMMON, timePickerListener, date, pattern);
    }

    public TimePickerView show(Context context, int type, final ITimePickerListener timePickerListener, String date, String pattern) {
        final Calendar startData = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the earliest selectable date is
        // 1 February 2000, at the current time of day.
        startData.set(2000, 1, 1);
        // The range ends at the moment of the call, so no future date can be picked.
        Calendar endData = Calendar.getInstance();

        // Runs when returnData is called from the confirm button; the picked date is always
        // reported as yyyy-MM-dd, whatever the pattern argument was.
        timePickerView = new TimePickerBuilder(context, (date1, v) -> {
            if (timePickerListener != null) {
                timePickerListener.returnDate(RETURN_TYPE_SINGLE, DateUtils.formatLong(date1.getTime(), "yyyy-MM-dd"));
            }
        }).setTextColorOut(0xffe1e7e1)
                .setLayoutRes(type == TYPE_COMMON ? R.layout.lay_time_picker_common : R.layout.lay_time_picker_super, view -> {
                    final AppCompatTextView tvOneWeek = (AppCompatTextView) view.findViewById(R.id.tv_one_week);
                    final AppCompatTextView tvTwoWeek = (AppCompatTextView) view.findViewById(R.id.tv_two_week);
                    final AppCompatTextView tvOneMonth = (AppCompatTextView) view.findViewById(R.id.tv_one_month);
                    // One typeface is applied to the year, month and day wheels; setWheelTypeface
                    // skips a wheel that is missing or a typeface that is null.
                    final Typeface typeface = FontCustomUtil.getDinMediumFont(context);
                    setWheelTypeface((WheelView) view.findViewById(R.id.year), typeface);
                    setWheelTypeface((WheelView) view.findViewById(R.id.month), typeface);
                    setWheelTypeface((WheelView) view.findViewById(R.id.day), typeface);

                    // Tapping a range button toggles its selected state and clears the other two
                    // when it turns on, but it reports the range and dismisses on every tap, even
                    // when it turns off.
                    ViewUtils.setOnClickListener(tvOneWeek, v -> {
                        boolean selected = ViewUtils.isSelected(tvOneWeek);
                        if (!selected) {
                            ViewUtils.setSelected(tvTwoWeek, false);
                            ViewUtils.setSelected(tvOneMonth, false);
                        }
                        ViewUtils.setSelected(tvOneWeek, !selected);
                        Calendar calendar = Calendar.getInstance();
                        // The start is six days back so that today counts as the seventh day: on
                        // the 15th the reported range is the 9th to the 15th.
                        calendar.add(Calendar.DAY_OF_MONTH, -(7 - 1));
                        if (timePickerListener != null) {
                            timePickerListener.returnDate(RETURN_TYPE_ONE_WEEK
                                    , DateUtils.formatLong(calendar.getTime().getTime(), "yyyy-MM-dd")
                                    , DateUtils.formatLong(new Date().getTime(), "yyyy-MM-dd"));
                        }
                        timePickerView.dismiss();
                    });

                    ViewUtils.setOnClickListener(tvTwoWeek, v -> {
                        boolean selected = ViewUtils.isSelected(tvTwoWeek);
                        if (!selected) {
                            ViewUtils.setSelected(tvOneWeek, false);
                            ViewUtils.setSelected(tvOneMonth, false);
                        }
                        ViewUtils.setSelected(tvTwoWeek, !selected);
                        Calendar calendar = Calendar.getInstance();
                        // Thirteen days back gives a fourteen-day span that includes today: on the
                        // 15th the range is the 2nd to the 15th.
                        calendar.add(Calendar.DAY_OF_MONTH, -(2 * 7 - 1));
                        if (timePickerListener != null) {
                            timePickerListener.returnDate(RETURN_TYPE_TWO_WEEK
                                    , DateUtils.formatLong(calendar.getTime().getTime(), "yyyy-MM-dd")
                                    , DateUtils.formatLong(new Date().getTime(), "yyyy-MM-dd"));
                        }
                        timePickerView.dismiss();
                    });

                    ViewUtils.setOnClickListener(tvOneMonth, v -> {
                        boolean selected = ViewUtils.isSelected(tvOneMonth);
                        if (!selected) {
                            ViewUtils.setSelected(tvOneWeek, false);
                            ViewUtils.setSelected(tvTwoWeek, false);
                        }
                        ViewUtils.setSelected(tvOneMonth, !selected);
                        Calendar calendar = Calendar.getInstance();
                        // Twenty-nine days back gives a thirty-day span including today, not a
                        // calendar month: on 30 March the start is 1 March.
                        calendar.add(Calendar.DAY_OF_MONTH, -(30 - 1));
                        if (timePickerListener != null) {
                            timePickerListener.returnDate(RETURN_TYPE_ONE_MONTH
                                    , DateUtils.formatLong(calendar.getTime().getTime(), "yyyy-MM-dd")
                                    , DateUtils.formatLong(new Date().getTime(), "yyyy-MM-dd"));
                        }
                        timePickerView.dismiss();
                    });

                    ViewUtils.setOnClickListener(view.findViewById(R.id.tv_confirm), v -> {
                        // returnData triggers the time-select callback above with the wheel's
                        // date, so confirm reports RETURN_TYPE_SINGLE before closing.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });

                    ViewUtils.setOnClickListener(view.findViewById(R.id.tv_cancel), v -> timePickerView.dismiss());
                })
                .setItemVisibleCount(5).setContentTextSize(22)
                .setRangDate(startData, endData)
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(0xffe1e7f1)
                .build();
        // The initial wheel position is parsed from date with pattern by DateUtils; the overloads
        // without a date pass null for both.
        timePickerView.setDate(DateUtils.convertDateString(date, pattern));
        timePickerView.show();
        return timePickerView;
    }

    /**
     * Returns quietly when either argument is null, so a layout without one of the wheel ids does
     * not fail here.
     */
    static void setWheelTypeface(WheelView wheelView, Typeface typeface) {
        if (wheelView == null || typeface == null) {
            return;
        }
        wheelView.setTypeface(typeface);
    }
}
