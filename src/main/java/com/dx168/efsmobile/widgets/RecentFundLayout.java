/*
 * Shows a fund bar chart with start and end date labels. Each constructor inflates the row layout
 * and keeps references to the chart and both labels. setData reverses the given list in place.
 * Once the views exist, it hands the list to the chart and labels the trade dates of the first and
 * last entries. isInit lets setData draw at once after construction.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.data.FundResult;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.Collections;

public class RecentFundLayout extends FrameLayout {

    private FundBarChartView fundBarChartView;
    private TextView dateStartTv;
    private TextView dateEndTv;
    private FundResult data;

    public RecentFundLayout(Context context) {
        super(context);
        init(context);
    }

    public RecentFundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecentFundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set at the end of init(), which each constructor calls, so by the time any setData call
     * arrives it is true.
     */
    private boolean isInit = false;

    private void init(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_recentfund, null);
        dateStartTv = layout.findViewById(R.id.tv_dateStart);
        dateEndTv = layout.findViewById(R.id.tv_dateEnd);
        fundBarChartView = layout.findViewById(R.id.barChart);
        addView(layout);
        if (data != null) {
            draw();
        }
        isInit = true;
    }

    private void draw() {
        // The chart gets the whole list, but the dates are written only when there are at least
        // two entries; with zero or one, the labels keep their previous text. Example: entries
        // dated C, B, A arrive, are reversed to A, B, C, and give start A and end C.
        fundBarChartView.setData(data.dateFundBeanList);
        if (data.dateFundBeanList.size() > 1) {
            dateStartTv.setText(DateUtil.format(data.dateFundBeanList.get(0).tradedate, "yyyy/MM/dd"));
            dateEndTv.setText(DateUtil.format(data.dateFundBeanList.get(data.dateFundBeanList.size() - 1).tradedate, "yyyy/MM/dd"));
        }

    }

    public void setData(FundResult data) {
        // Compares identity, not equality; data must be non-null and carry a list, since it is
        // dereferenced below.
        boolean isSameData = data == this.data;
        this.data = data;
        // The caller's list is reversed in place; passing the same object again does not reverse
        // it a second time. After the reversal, draw() reads index 0 as the start date.
        if (!isSameData) {
            Collections.reverse(data.dateFundBeanList);
        }
        if (isInit) {
            draw();
        }
    }

}
