/*
 * Shows the trading account's fund figures and keeps them current. onCreate binds the views, loads
 * the arrow drawables and skin colors, fills in the date and account, and registers a fund-query
 * callback with TradeDataHelper. It then starts a loop that re-sends the fund query every two
 * seconds. Each successful result flows through update, which formats the values into the text
 * views and colors two of them by sign. The refresh icon sends one query on demand, and three
 * handle icons collapse or expand the detail sections; onDestroy stops the loop, removes the
 * callback and unbinds the views, in that order.
 */
package com.dx168.efsmobile.trade.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.widget.SkinFontTextView;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.network.Command;

import skin.support.content.res.SkinCompatResources;

public class FundDetailActivity extends TradeBaseAcvtivity implements RotateRefreshImageView.RotateRefreshListener {

    public NBSTraceUnit _nbs_trace;

    private Unbinder bind;

    /**
     * Interval in milliseconds between automatic fund queries, and also the delay before the first
     * one.
     */
    private static final int DELAY = 2 * 1000;

    RotateRefreshImageView ivRefresh;
    TextView tvDate;
    SkinFontTextView tvDqqy;
    SkinFontTextView tvQcqy;
    SkinFontTextView tvSzqy;
    TextView tvAccount;
    SkinFontTextView tvKyzj;
    LinearLayout llDetail1;
    SkinFontTextView tvZyk;
    SkinFontTextView tvZjsyl;
    SkinFontTextView tvPcyk;
    SkinFontTextView tvPcykl;
    SkinFontTextView tvDsfyl;
    LinearLayout llDetail2;
    SkinFontTextView tvBzj;
    SkinFontTextView tvGdbzj;
    SkinFontTextView tvDjzj;
    SkinFontTextView tvSxf;
    SkinFontTextView tvDjsxf;
    SkinFontTextView tvCj;
    SkinFontTextView tvRj;
    SkinFontTextView tvKqzj;
    LinearLayout llDetail3;
    CommonTitlebar titlebar;

    /**
     * Created in initCallBack and removed in onDestroy; keeping the reference is what lets the
     * same instance be unregistered.
     */
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallBack;
    /**
     * Arrows shown on a section's handle: downArrow once the section is collapsed, upArrow once it
     * is expanded.
     */
    private Drawable upArrow;
    private Drawable downArrow;
    /**
     * Text colors for positive, negative and zero values, read through the skin resources so they
     * follow the active skin.
     */
    private int raiseColor;
    private int downColor;
    private int equalColor;
    /**
     * Decimal places passed to BigDecimalUtil.format for every amount and percentage.
     */
    private static final int SCALE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);

        // initRes runs before the callback is registered, so the colors that update uses are set
        // before the first result can arrive.
        initRes();
        initView();
        initCallBack();
        // Starts the periodic refresh; refreshRun re-posts itself after each run.
        UIHandler.get().postDelayed(refreshRun, DELAY);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Records an analytics event each time the page comes to the foreground.
        SensorsAnalyticsData.sensorsCommonClick(this, "capital_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initCallBack() {
        // Each successful FundResult is passed straight to update, which rewrites every figure on
        // the page.
        fundCallBack = new TradeDataHelper.DataUpdateCallback<FundResult>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_FUND;
            }

            @Override
            public void onSuccess(FundResult result) {
                update(result);
            }

            @Override
            public void onFailure(String error) {
            }
        };
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallBack, true);
    }

    private void initView() {
        titlebar.setOnLeftClick(view -> finish());
        ivRefresh.setRefreshListener(this);

        String tradeDate = TradeDataHelper.getInstance().getTradeDate();
        // When no trade date is known, the date view keeps its layout text; otherwise a yyyyMMdd
        // value is rewritten with dashes as yyyy-MM-dd.
        if (!TextUtils.isEmpty(tradeDate)) {
            tvDate.setText(DateUtil.reformat(tradeDate, "yyyyMMdd", "yyyy-MM-dd"));
        }

        // The account is passed through TradeCalculator.encrptAccount before it is displayed.
        tvAccount.setText(TradeCalculator.encrptAccount(TradeDataHelper.getInstance().getAccount()));
    }

    private void initRes() {
        upArrow = getResources().getDrawable(R.drawable.ic_trade_fund_arrow_up);
        downArrow = getResources().getDrawable(R.drawable.ic_trade_fund_arrow_down);

        raiseColor = SkinCompatResources.getColor(this, R.color.quote_rise_textColor);
        downColor = SkinCompatResources.getColor(this, R.color.quote_fall_textColor);
        equalColor = SkinCompatResources.getColor(this, R.color.common_quote_default);
    }

    private void update(FundResult result) {
        setValue(tvDqqy, result.CurrInterest);
        setValue(tvQcqy, result.PreBalance);
        setValue(tvSzqy, result.CurrInterest);
        setValue(tvKyzj, result.Available);

        setValue(tvZyk, result.PositionProfit);
        // Rate fields arrive as fractions and are scaled to percent before formatting, so 0.1234
        // becomes 12.34 and is shown as "12.34%".
        tvZjsyl.setText(BigDecimalUtil.format(result.UtilizationOfFunds * 100, SCALE) + "%");
        setValue(tvPcyk, result.CloseProfit);
        tvPcykl.setText(BigDecimalUtil.format(result.CloseProfitRate * 100, SCALE) + "%");
        tvDsfyl.setText(BigDecimalUtil.format(result.MTMFloatProfitRate * 100, SCALE) + "%");


        setValue(tvBzj, result.CurrMargin);
        setValue(tvGdbzj, result.FrozenMargin);
        setValue(tvDjzj, result.FrozenCash);
        setValue(tvSxf, result.Commission);
        setValue(tvDjsxf, result.FrozenCommission);
        setValue(tvCj, result.Withdraw);
        setValue(tvRj, result.Deposit);
        setValue(tvKqzj, result.WithdrawQuota);

        // Only these two values get a sign color, with zero as the threshold; the other views keep
        // their layout color.
        setColor(tvDqqy, result.CurrInterest, 0);
        setColor(tvZyk, result.PositionProfit, 0);

    }

    private void setValue(TextView tv, double value) {
        tv.setText(BigDecimalUtil.format(value, SCALE));
    }

    /**
     * Picks raiseColor when value is above compareValue, downColor when it is below, and
     * equalColor when they are equal; for example, -5.0 against 0 gives downColor.
     */
    private void setColor(TextView tv, double value, double compareValue) {
        if (value > compareValue) {
            tv.setTextColor(raiseColor);
        } else if (value < compareValue) {
            tv.setTextColor(downColor);
        } else {
            tv.setTextColor(equalColor);
        }
    }


    //定时刷新
    private Runnable refreshRun = new Runnable() {
        @Override
        public void run() {
            // Each tick only sends the query; the response arrives through fundCallBack, not here.
            TradeDataHelper.getInstance().query(Command.QUERY_FUND);
            // Rescheduling here keeps the loop running every DELAY ms until onDestroy removes
            // refreshRun.
            UIHandler.get().postDelayed(refreshRun, DELAY);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop before the callback is removed and the views are unbound, so no further
        // query is scheduled from this activity.
        UIHandler.get().removeCallbacks(refreshRun);
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallBack);
        bind.unbind();
    }

    /**
     * Target of the click listeners that the view binding sets on the three handle icons; each id
     * toggles its own detail section.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_handle_1:
                handleDetailLayout((ImageView) view, llDetail1);
                break;
            case R.id.iv_handle_2:
                handleDetailLayout((ImageView) view, llDetail2);
                break;
            case R.id.iv_handle_3:
                handleDetailLayout((ImageView) view, llDetail3);
                break;
        }
    }

    /**
     * The arrow is chosen from the state before the toggle: a visible section becomes GONE and
     * shows downArrow, and a hidden one becomes VISIBLE and shows upArrow.
     */
    private void handleDetailLayout(ImageView ivHandle, LinearLayout llDetail) {
        boolean isVisible = llDetail.getVisibility() == View.VISIBLE;
        ivHandle.setImageDrawable(isVisible ? downArrow : upArrow);
        llDetail.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Sends one fund query; the new values come back through fundCallBack in the same way as
        // the periodic ones.
        TradeDataHelper.getInstance().query(Command.QUERY_FUND);

        // After a fixed 1500 ms the spinning icon is stopped and a toast is shown, whether or not
        // the query has answered. The null check covers the case where unbind has already cleared
        // ivRefresh.
        UIHandler.get().postDelayed(() -> {
            if (ivRefresh != null && ivRefresh.isRefreshing()) {
                ivRefresh.finishRefresh();
            }

            ToastUtil.getInstance().showToast("刷新成功");
        }, 1500);

    }

    /**
     * These lifecycle and key overrides only wrap the superclass call with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
