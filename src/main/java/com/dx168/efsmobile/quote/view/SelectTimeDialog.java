/*
 * Dialog that wraps a CalendarView for choosing a single date, opening on the current date with a
 * year-and-month title. The title follows both page swipes and selections, and each selection is
 * forwarded to an optional external listener. The toSpecifyDate overloads jump the calendar to a
 * given date, but only after onCreate has created the calendar view. The show method resizes the
 * window relative to the screen width.
 */
package com.dx168.efsmobile.quote.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.CalendarUtil;
import com.dx168.efsmobile.quote.widget.CalendarView;
import com.dx168.efsmobile.quote.widget.OnSingleChooseListener;

import org.joda.time.DateTime;

public class SelectTimeDialog extends Dialog {

    /**
     * Read at selection time, so it may be set before or after the dialog is created.
     */
    private OnSingleChooseListener onSingleChooseListener;
    private CalendarView calendarView;
    private TextView title;

    public SelectTimeDialog(Context context) {
        super(context, R.style.style_common_dialog);
    }

    public void setOnSingleChooseListener(OnSingleChooseListener onSingleChooseListener) {
        this.onSingleChooseListener = onSingleChooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_time);
        title = findViewById(R.id.title);
        calendarView = findViewById(R.id.calendar);
        findViewById(R.id.iv_next_month).setOnClickListener((v) -> calendarView.nextMonth());
        findViewById(R.id.iv_last_month).setOnClickListener((v) -> calendarView.lastMonth());

        // The array holds year, month and day in that order, as the title and init strings below
        // show.
        int[] ymd = CalendarUtil.getCurrentDate();

        // The calendar is set to open on the current month ("year.month") with today
        // ("year.month.day") preselected, and init() must run after both setters.
        calendarView.setInitDate(ymd[0] + "." + ymd[1])
                .setSingleDate(ymd[0] + "." + ymd[1] + "." + ymd[2]).init();

        title.setText(ymd[0] + "年" + ymd[1] + "月");

        calendarView.setOnSingleChooseListener((view, date) -> {
            title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
            if (onSingleChooseListener != null) {
                onSingleChooseListener.onSingleChoose(view, date);
            }
        });
        calendarView.setOnPagerChangeListener(date -> {
            title.setText(date[0] + "年" + date[1] + "月");
        });
    }

    public void toSpecifyDate(int[] ymd) {
        if (calendarView != null) {
            // Posting defers the jump until the view's queue runs it; before onCreate calendarView
            // is null and the call does nothing.
            calendarView.post(() -> {
                calendarView.toSpecifyDate(ymd[0], ymd[1], ymd[2]);
            });
        }
    }

    public void toSpecifyDate(int ymd) {
        if (calendarView != null) {
            // Unpacks a date built as ((year << 8) + month) << 8 + day: the day comes from the low
            // byte, the month from the next byte and the year from the remaining high bits.
            int day = ymd & 0x000000ff;
            int month = (ymd >> 8) & 0x000000ff;
            int year = ymd >> 16;
            calendarView.post(() -> {
                calendarView.toSpecifyDate(year, month, day);
            });
        }
    }

    public void toSpecifyDate(DateTime time) {
        int day = time.getDayOfMonth();
        int month = time.getMonthOfYear();
        int year = time.getYear();
        // Packs the date in the format the int overload unpacks; month up to 12 and day up to 31
        // each fit in 8 bits, so the fields don't overlap.
        toSpecifyDate((((year << 8) + month) << 8) + day);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), on the window now being displayed.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = DensityUtil.getScreenWidth(getContext().getResources());
        // Width is 464/600 of the screen width; a 1080 px screen gives (int)(1080 × 0.7733) = 835
        // px.
        params.width = (int) (width * (464.0f / 600));
        getWindow().setBackgroundDrawableResource(R.drawable.bg_time_select);
        getWindow().setAttributes(params);
    }

}
