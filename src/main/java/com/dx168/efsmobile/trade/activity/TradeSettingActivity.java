/*
 * Shows the trade settings screen, whose rows depend on a boolean extra saying whether the account
 * is simulated. start is the entry point that sets that extra, and initView reads it once during
 * onCreate. In real mode it wires the back-hand, quick-close and close-today rows and hides the
 * simulated-expense row; in simulated mode it does the reverse. The over-price row is wired in
 * both cases. onResume refreshes the two summary texts from TradeSettingHelper each time the
 * screen comes back to the front, so choices made in the screens it opens appear on return.
 */
package com.dx168.efsmobile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.databinding.ActivityTradeSettingBinding;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeSettingHelper;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class TradeSettingActivity extends TradeBaseAcvtivity {

    /**
     * Intent extra key shared by start and initView; the mode only carries over because both use
     * the same key.
     */
    private static final String KEY_SIM_TRADE = "key_sim_trade";

    public NBSTraceUnit _nbs_trace;

    ActivityTradeSettingBinding binding;

    /**
     * Launches the screen in simulated mode when isSimTrade is true and in real-account mode
     * otherwise.
     */
    public static void start(Context context, boolean isSimTrade) {
        Intent intent = new Intent(context, TradeSettingActivity.class);
        intent.putExtra(KEY_SIM_TRADE, isSimTrade);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        binding = ActivityTradeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Defaults to false, so an intent built without start, and therefore without the extra,
        // shows the real-account rows.
        boolean isSimTrade = getIntent().getBooleanExtra(KEY_SIM_TRADE, false);

        if (!isSimTrade) {
            // The back-hand row passes TYPE_BACK_HAND and the quick-close row TYPE_FAST_CLOSE to PriceSettingActivity.
            binding.rlBackHand.setOnClickListener(v -> PriceSettingActivity.start(this, PriceSettingActivity.TYPE_BACK_HAND));
            binding.rlQuickClose.setOnClickListener(v -> PriceSettingActivity.start(this, PriceSettingActivity.TYPE_FAST_CLOSE));
            binding.rlCloseToday.setOnClickListener(v -> startActivity(new Intent(this, CloseSettingActivity.class)));
            binding.rlSimTradeExpense.setVisibility(View.GONE);
        } else {
            // Simulated mode hides the three rows that the real branch wires, leaving only the
            // expense row and the over-price row.
            binding.rlBackHand.setVisibility(View.GONE);
            binding.rlQuickClose.setVisibility(View.GONE);
            binding.rlCloseToday.setVisibility(View.GONE);
            binding.rlSimTradeExpense.setOnClickListener(v -> {
                // The page address is read from PageDomain at click time, not at setup, so each
                // click uses whatever PageDomain returns at that moment.
                String url = PageDomain.get(PageDomainType.TRADE_TABLE);
                startActivity(WebViewActivity.buildIntent(this, url));
            });
        }

        binding.rlOverPrice.setOnClickListener(v -> startActivity(new Intent(this, OverPriceSettingActivity.class)));
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("交易设置");
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Records a page view on every resume, not only on the first open.
        SensorsAnalyticsData.sensorsCommonClick(this, "tradeSet_page");
        updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Called from onResume rather than onCreate so the labels reflect settings changed in
     * PriceSettingActivity. It also runs in simulated mode, even though these rows are hidden
     * there.
     */
    private void updateView() {
        binding.tvBackHand.setText(TradeSettingHelper.getInstance().getBackHandType().getName());
        binding.tvQuickClose.setText(TradeSettingHelper.getInstance().getQuickCloseType().getName());
    }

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
