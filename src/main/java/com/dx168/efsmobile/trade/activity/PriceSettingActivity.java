/*
 * Lets the user choose the default price type for one of two modes, TYPE_BACK_HAND or
 * TYPE_FAST_CLOSE, picked by an int extra passed to start. onCreate binds views, reads the mode,
 * builds the matching list of OperatePriceType options, then fills a ListView whose adapter is
 * given the currently saved option's name. Tapping a row saves that option through
 * TradeSettingHelper under the mode's own setter and closes the screen. A tip view opens
 * PriceTipDialog with the same mode. The lifecycle overrides wrap their super calls in NBS
 * instrumentation calls.
 */
package com.dx168.efsmobile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.SelectedArrayAdapter;
import com.dx168.efsmobile.trade.dialog.PriceTipDialog;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeSettingHelper;
import com.obnoria.trade.model.enums.OperatePriceType;

import java.util.ArrayList;
import java.util.List;

public class PriceSettingActivity extends TradeBaseAcvtivity {
    /**
     * Key for the mode, used both as the launch extra and as the argument key for PriceTipDialog.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Any mode value other than TYPE_FAST_CLOSE gets this mode's list and title, since both checks
     * only test for TYPE_FAST_CLOSE.
     */
    public static final int TYPE_BACK_HAND = 0;
    public static final int TYPE_FAST_CLOSE = 1;
    public NBSTraceUnit _nbs_trace;
    private Unbinder bind;
    CommonTitlebar titlebar;
    ListView lvPrice;

    private int type;
    private List<OperatePriceType> prices;
    private PriceTipDialog priceTipDialog;

    /**
     * Plain startActivity: the choice is saved to TradeSettingHelper, not returned as an activity
     * result.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PriceSettingActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_setting);
        bind = ButterKnife.bind(this);
        // Must run before initDatas and initView, which both branch on type; skipped, type would
        // stay 0 and a TYPE_FAST_CLOSE launch would show the TYPE_BACK_HAND list and title.
        initIntent();
        initDatas();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The order of prices is the order of the adapter rows built in initView, and the click
     * listener relies on that to map a row position back to an option.
     */
    private void initDatas() {
        prices = new ArrayList<>();
        // TYPE_FAST_CLOSE gets three options, every other mode five.
        if (type == TYPE_FAST_CLOSE) {
            prices.add(OperatePriceType.RIVAL);
            prices.add(OperatePriceType.MARKET);
            prices.add(OperatePriceType.OVERVALUED);
        } else {
            prices.add(OperatePriceType.QUEUE);
            prices.add(OperatePriceType.RIVAL);
            prices.add(OperatePriceType.MARKET);
            prices.add(OperatePriceType.LAST);
            prices.add(OperatePriceType.OVERVALUED);
        }
    }

    private void initIntent() {
        // A missing extra falls back to TYPE_BACK_HAND.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_BACK_HAND);
    }

    private void initView() {
        titlebar.setOnLeftClick(view -> finish());
        titlebar.setTitleText(type == TYPE_FAST_CLOSE ? "快速平仓默认价格" : "反手下单默认价格");

        SelectedArrayAdapter<String> adapter;
        // The adapter receives the display name of the option saved for this mode, plus two color
        // resources, so the saved choice can be matched by name against the rows added below.
        adapter = new SelectedArrayAdapter<>(this, R.layout.item_price_setting,
                (type == TYPE_FAST_CLOSE ? TradeSettingHelper.getInstance().getQuickCloseType()
                        : TradeSettingHelper.getInstance().getBackHandType()).getName(), R.color.common_brand_theme, R.color.white);

        for (OperatePriceType op : prices) {
            adapter.add(op.getName());
        }
        lvPrice.setAdapter(adapter);
        lvPrice.setHeaderDividersEnabled(true);

        // Position i indexes prices directly, which holds because no header view is added to
        // lvPrice; a header would shift every position by one.
        lvPrice.setOnItemClickListener((adapterView, view, i, l) -> {
            if (type == TYPE_FAST_CLOSE) {
                TradeSettingHelper.getInstance().saveQuickCloseType(prices.get(i));
            } else {
                TradeSettingHelper.getInstance().saveBackHandType(prices.get(i));
            }
            // Closes right after saving; there is no separate confirm step.
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields filled by the binding class; nothing may touch titlebar or lvPrice
        // after this.
        bind.unbind();
    }

    /**
     * Wired to the tv_tip click by the binding class.
     */
    public void onTipClicked() {
        priceTipDialog = new PriceTipDialog();
        Bundle bundle = new Bundle();
        // Maps TYPE_BACK_HAND to itself and every other value to TYPE_FAST_CLOSE before handing it
        // to the dialog.
        bundle.putInt(KEY_TYPE, type == TYPE_BACK_HAND ? TYPE_BACK_HAND : TYPE_FAST_CLOSE);
        priceTipDialog.setArguments(bundle);
        priceTipDialog.show(getSupportFragmentManager(), priceTipDialog.getClass().getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of these overrides brackets the super call with NBS begin/end or state calls so the
     * lifecycle step can be timed.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
