/*
 * Panel combining a ProfitChart, an account description line and a horizontal single-select row of
 * time ranges. Tapping a range takes its code from singleSelectBeans, turns it into a yyyyMMdd
 * start/end pair with getTimeRange, and reports both to the registered
 * TabRelatedTimeRangeListener. The component loads no data itself; results come back through
 * setData or showEmptyContent. updateAccountInfo fills the description line from a
 * SimTradeAccountBean.
 */
package com.dx168.efsmobile.trade.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.SingleSelectAdapter;
import com.dx168.efsmobile.trade.bean.SingleSelectBean;
import com.dx168.efsmobile.trade.divider.SingleSelectRVDivider;
import com.dx168.efsmobile.utils.DateUtil;
import com.obnoria.data.trade.SimTradeAccountBean;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.result.HistoryFundResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 历史查询-权益曲线图
 */
public class ProfitChartComponent extends LinearLayout {
    /**
     * Range codes double as month counts: setTimeRangeWithValue subtracts the code itself, so 12,
     * 6 and 3 go that many months back. 0 means from the first day of the current month, and -1
     * means no bounds.
     */
    public static final int ONE_YEAR = 12;
    public static final int MONTH_SIX = 6;
    public static final int MONTH_THREE = 3;
    public static final int MONTH_CURRENT = 0;
    public static final int TOTAL = -1;
    /**
     * Filled with the registration date and initial fund by updateAccountInfo.
     */
    public static final String STR_DES = "(创建时间：%s 初始资金：%s)";
    /**
     * The adapter reports a position in this list, and that position selects the code sent to the
     * listener.
     */
    private final List<SingleSelectBean> singleSelectBeans = Arrays.asList(
            new SingleSelectBean(true, "当月", MONTH_CURRENT),
            new SingleSelectBean("近三月", MONTH_THREE),
            new SingleSelectBean("近半年", MONTH_SIX),
            new SingleSelectBean("近一年", ONE_YEAR),
            new SingleSelectBean("总权益", TOTAL)
    );
    private final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private ProfitChart profitChart;
    private TabRelatedTimeRangeListener tabRelatedTimeRangeListener;
    private TextView tvDes;

    public ProfitChartComponent(Context context) {
        this(context, null);
    }

    public ProfitChartComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitChartComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.profit_chart_coponent, this);
        profitChart = (ProfitChart) findViewById(R.id.profit_chart);
        tvDes = (TextView) findViewById(R.id.tv_des);
        initRecycler();
    }

    private void initRecycler() {
        //TabRelatedTimeRange
        RecyclerView rvTimeRange = (RecyclerView) findViewById(R.id.rv_time_range);
        rvTimeRange.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SingleSelectAdapter tabRelatedTimeRangeAdapter = new SingleSelectAdapter(singleSelectBeans, getContext());
        rvTimeRange.setAdapter(tabRelatedTimeRangeAdapter);
        // Taps do nothing until a listener is registered.
        tabRelatedTimeRangeAdapter.setOnItemClickListener((view, position) -> {
            if (tabRelatedTimeRangeListener != null) {
                int type = singleSelectBeans.get(position).value;
                tabRelatedTimeRangeListener.onGetTimeRange(getTimeRange(type), type);
            }
        });

        rvTimeRange.addItemDecoration(new SingleSelectRVDivider(getContext()));
    }

    /**
     * The base date is the trade date from TradeDataHelper when that is non-empty, else the
     * current time. Returns start then end as yyyyMMdd; TOTAL gives two empty strings and an
     * unknown code leaves both null. Each known code also fires an analytics click event.
     */
    public String[] getTimeRange(int type) {
        String[] res = new String[2];
        /** 获取每一个时间点的Calendar实例 */
        Calendar calNow = Calendar.getInstance();
        String curDate = TradeDataHelper.getInstance().getTradeDate();

        Date date = new Date();
        if (!TextUtils.isEmpty(curDate)) {
            date.setTime(DateUtil.string2Millis(curDate, "yyyyMMdd"));
        }
        calNow.setTime(date);
        switch (type) {
            case MONTH_THREE:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "nearly_three_months");
                setTimeRangeWithValue(type, res, calNow);
                break;
            case MONTH_SIX:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "nearly_half_a_year");
                setTimeRangeWithValue(type, res, calNow);
                break;
            case ONE_YEAR:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "nearly_a_year");
                setTimeRangeWithValue(type, res, calNow);
                break;
            case TOTAL:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "total_equity");
                res[0] = "";
                res[1] = "";
                break;
            // The end is the base date itself. Adding MONTH_CURRENT (0) months leaves the month
            // unchanged and the day is then set to 1, so a base on the 17th gives the 1st through
            // the 17th of that month.
            case MONTH_CURRENT:
                res[1] = format.format(calNow.getTime());
                calNow.add(Calendar.MONTH, MONTH_CURRENT);
                calNow.set(Calendar.DAY_OF_MONTH, 1);
                res[0] = format.format(calNow.getTime());
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "current_month");
                break;
        }

        return res;
    }

    /**
     * The end is the trade date, taken before the months are subtracted, so Calendar's day clamping
     * only affects the start. Day 31 minus 3 months may clamp to day 30 for the start, and the end
     * stays on day 31.
     */
    private void setTimeRangeWithValue(int type, String[] res, Calendar calNow) {
        res[1] = format.format(calNow.getTime());
        // For example, code 6 moves a base date in August back to February.
        calNow.add(Calendar.MONTH, -type);
        res[0] = format.format(calNow.getTime());
    }

    public void setData(ArrayList<HistoryFundResult> historyFundResults) {
        profitChart.setProfitData(historyFundResults);
        // invalidate redraws after the data and axis changes made by setProfitData.
        profitChart.invalidate();
    }

    public void showEmptyContent() {
        // clear drops the chart's data so it shows its no-data text; the next setData then takes
        // the creation path in setProfitData.
        profitChart.clear();
    }

    public void setOnGetTabRelatedTimeRangeListener(TabRelatedTimeRangeListener tabRelatedTimeRangeListener) {
        this.tabRelatedTimeRangeListener = tabRelatedTimeRangeListener;
    }

    public interface TabRelatedTimeRangeListener {
        void onGetTimeRange(String[] dates, int type);
    }

    public void updateAccountInfo(SimTradeAccountBean accountBean) {
        // A null bean leaves the previous description on screen.
        if (accountBean == null){
            return;
        }
        String time = DateUtil.format(accountBean.getRegistTime(), "yyyy年M月dd");
        // The stored initial fund is divided by 100 before formatting, so a stored 1234500 becomes
        // 12345.0.
        String initialFund = DataHelper.setFormatNum(null, Float.valueOf(accountBean.getInitialFund() / 100f), 2);
        String des = String.format(STR_DES, time, initialFund);
        tvDes.setText(des);
    }
}
