/*
 * Runs the trading screen: an account header with current rights, available funds and usage
 * percent, a pager of four list tabs, an order form container and a side menu drawer. onCreate
 * reads the launch intent, builds the views and then registers callbacks with the TradeDataHelper
 * singleton and its holding processor. Fund and holding results land in the shared fields userFund
 * and holdingDatas, and caculateRights redraws the header only once both are non-null. A
 * TradeStrategy passed at launch drives a top snackbar tip and, for a close strategy, preselects
 * the matching holding in the first tab. onDestroy removes each registration made during onCreate.
 */
package com.dx168.efsmobile.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.nortevio.tools.widget.listener.OnTabSelectListener;
import com.nortevio.tools.widget.snackbar.TopSnackbar;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.fragment.CancelListFragment;
import com.dx168.efsmobile.trade.fragment.CreateOrderFragment;
import com.dx168.efsmobile.trade.fragment.DealListFragment;
import com.dx168.efsmobile.trade.fragment.HoldingListFragment;
import com.dx168.efsmobile.trade.fragment.OrderListFragment;
import com.dx168.efsmobile.trade.fragment.TradeMenuFragment;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.data.trade.TradeStrategy;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.HoldingDataProcesser;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 交易页面
 */

public class TradeMainActivity extends TradeBaseAcvtivity
        implements SwipeRefreshLayout.OnRefreshListener, RotateRefreshImageView.RotateRefreshListener {
    /**
     * Intent extra key for a Parcelable TradeStrategy, read back in initIntent.
     */
    public static final String KET_STRATEGY = "ket_strategy";
    /**
     * Intent extra key for the tab to open; when it is absent, tab 0, the holding list, is used.
     */
    public static final String KET_TAB = "key_tab";
    public NBSTraceUnit _nbs_trace;
    private Unbinder bind;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_fund_risk) TextView tvFundRisk;
    @BindView(R.id.tv_fund_rights) TextView tvFundRights;
    @BindView(R.id.tv_fund_available) TextView tvFundAvailable;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.stl_tabs) SlidingTabLayout stlTabs;
    @BindView(R.id.vp_fragments) ViewPager vpFragments;
    @BindView(R.id.iv_refresh) RotateRefreshImageView ivRefresh;
    @BindView(R.id.drawerlayout) DrawerLayout drawerlayout;
    /**
     * Tab index from the latest intent, applied in initTablayout and again in onNewIntent.
     */
    private int seletedTabIndex;
    /**
     * userFund and holdingDatas are the latest results; caculateRights needs both non-null. A null
     * holdingDatas also marks that no holding result has arrived yet.
     */
    private FundResult userFund;
    private List<HoldingDataWrapper> holdingDatas;
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallback;
    private TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>> holdingCallback;
    /**
     * Lets the holding processor push new holdings straight into the header calculation.
     */
    private HoldingDataProcesser.DataUpdateListener dataUpdateListener;
    private HoldingDataProcesser holdingDataProcesser;
    private TradeStrategy tradeStrategy;
    /**
     * Kept so a strategy's holding can be handed to the first tab either by bus post or through
     * its arguments.
     */
    private HoldingListFragment holdingListFragment;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TradeMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds only the instrument extra, with no strategy, so no tip is shown and the tab defaults to
     * 0.
     */
    public static void start(Context context, String inst) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TradeMainActivity.class);
        intent.putExtra("tag_inst", inst);
        context.startActivity(intent);
    }

    /**
     * 携带交易策略启动
     */
    public static void start(Context context, TradeStrategy strategy) {
        if (context == null) {
            return;
        }
        // Besides the strategy itself, its orderCategory and handle price are put under tag_inst
        // and tag_price; no tab extra is set, so the holding tab opens.
        Intent intent = new Intent(context, TradeMainActivity.class);
        intent.putExtra(KET_STRATEGY, strategy);
        intent.putExtra("tag_inst", strategy.orderCategory);
        intent.putExtra("tag_price", strategy.getHandlePrice());
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_main);
        bind = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        // initIntent must run before initView, because initTablayout reads seletedTabIndex and
        // showStrategyTip reads tradeStrategy; the callbacks are registered last because they
        // write to the views bound above.
        initIntent(getIntent());
        initView();
        setSkin();
        initDataCallback();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused here: the extras are read again, the tab is reselected and the
        // tip is shown for the new strategy. Holding preselection does not rerun, since
        // holdingDatas is no longer null.
        initIntent(intent);
        if (stlTabs != null) {
            stlTabs.setCurrentTab(seletedTabIndex);
        }
        showStrategyTip();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        SensorsAnalyticsData.sensorsCommonClick(this, "order_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initIntent(Intent intent) {
        // getParcelableExtra gives null when no strategy was passed, which turns off both the tip
        // and the preselection.
        seletedTabIndex = intent.getIntExtra(KET_TAB, 0);
        tradeStrategy = intent.getParcelableExtra(KET_STRATEGY);
    }

    private void initDataCallback() {
        // Updates the holdings and the header, but never calls handleStrategySelected; only
        // holdingCallback does that.
        dataUpdateListener = (status, datas) -> {
            holdingDatas = datas;
            caculateRights();
        };

        fundCallback = new TradeDataHelper.DataUpdateCallback<FundResult>() {
            @Override public Command getCommand() {
                return Command.QUERY_FUND;
            }

            @Override public void onSuccess(FundResult data) {
                userFund = data;
                caculateRights();
            }

            // A failed fund query leaves the previous userFund and header text unchanged.
            @Override public void onFailure(String message) {
            }
        };

        holdingCallback = new TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>>() {
            @Override public Command getCommand() {
                return Command.QUERY_HOLDING_LIST;
            }

            @Override public void onSuccess(List<HoldingDataWrapper> datas) {
                // True only before either source has delivered holdings, so the strategy
                // preselection runs at most once per activity.
                if (holdingDatas == null) {
                    handleStrategySelected(datas);
                }
                holdingDatas = datas;
                caculateRights();
            }

            @Override public void onFailure(String message) {
            }
        };

        // The cast assumes the processor registered for QUERY_HOLDING_LIST is a
        // HoldingDataProcesser.
        holdingDataProcesser = (HoldingDataProcesser) TradeDataHelper.getInstance()
                .getDataProcesser(Command.QUERY_HOLDING_LIST);

        holdingDataProcesser.addDataUpdateListener(dataUpdateListener);
        TradeDataHelper.getInstance().addDataUpdateCallback(holdingCallback, true);
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallback, true);
    }

    /**
     * Acts only for a CLOSE strategy. It finds the holding whose instrument and direction match
     * the strategy.
     */
    private void handleStrategySelected(List<HoldingDataWrapper> datas) {
        if (tradeStrategy == null) {
            return;
        }
        if (tradeStrategy.getPositionType() != PositionType.CLOSE) {
            return;
        }

        HoldingDataWrapper selectedWrapper = null;
        // The loop does not break, so when several holdings match, the last one in the list is
        // chosen.
        for (HoldingDataWrapper wrapper : datas) {
            if (TextUtils.equals(tradeStrategy.orderCategory, wrapper.getInstrumentID()) && tradeStrategy.getDirectionType() == wrapper.getEnumDirection()) {
                selectedWrapper = wrapper;
            }
        }

        if (selectedWrapper == null) {
            return;
        }

        if (holdingListFragment == null) {
            return;
        }

        // An attached fragment gets the choice as a bus event. Otherwise the choice is put into
        // its arguments under tag_selected, keeping any arguments it already has.
        if (holdingListFragment.isAdded()) {
            BusProvider.getInstance().post(new TradeEvent.SelectHoldingEvent(selectedWrapper));
        } else {
            Bundle bundle = holdingListFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelable("tag_selected", selectedWrapper);
            holdingListFragment.setArguments(bundle);
        }
    }

    /**
     * Sums the market profit or loss over all holdings and derives the header values from the fund
     * plus that total. For example, holdings of -120.5 and 300 give a total of 179.5; an empty
     * list gives 0.
     */
    private void caculateRights() {
        if (userFund == null || holdingDatas == null) {
            return;
        }

        double totalProfitLoss = 0;
        for (HoldingDataWrapper wrapper : holdingDatas) {
            totalProfitLoss += wrapper.getMarketProfitLoss();
        }

        double currentRights = TradeCalculator.computeCurrentRights(userFund, totalProfitLoss);
        tvFundRights.setText(BigDecimalUtil.formatTradeBigDecimalAmount(currentRights));
        double availableFund = TradeCalculator.computeAvailableFund(userFund, totalProfitLoss);
        tvFundAvailable.setText(BigDecimalUtil.formatTradeBigDecimalAmount(availableFund));
        // The usage percent is computed from the two values derived above, so they must be
        // computed first.
        String usagePercent = TradeCalculator.computeUsagePercent(availableFund, currentRights);
        tvFundRisk.setText(usagePercent);
    }

    private void initView() {
        tvCompany.setText(TradeDataHelper.getInstance().getCompany().getCompanyName());
        // The account is shown masked by encrptAccount and wrapped in full-width parentheses.
        String account = TradeCalculator.encrptAccount(TradeDataHelper.getInstance().getAccount());
        tvAccount.setText(String.format("（%s）", account));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_brand_theme));
        ivRefresh.setRefreshListener(this);

        initDrawerLayout();
        initTablayout();
        // A form restored with the screen keeps its contract, so it is not replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) == null) {
            pushFragment(new CreateOrderFragment(), R.id.fl_fragment_container, false);
        }
        showGuide();

        // Deferred to a later main-thread message, so the tip is shown after onCreate has
        // returned.
        UIHandler.get().post(this::showStrategyTip);
    }

    private void showStrategyTip() {
        if (tradeStrategy == null) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.snackbar_strategy_trade, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        // An OPEN strategy gets light icon and text on a red background for BUY and a green one
        // otherwise. Any other position type gets dark icon and text on gray. Prices and points
        // are formatted to at most 2 decimals, in the order the string resource expects.
        if (tradeStrategy.getPositionType() == PositionType.OPEN) {
            ivClose.setImageResource(R.drawable.ic_trade_strategy_close_light);
            tvTip.setTextColor(Color.parseColor("#FFFFFF"));
            tvContent.setTextColor(Color.parseColor("#FFFFFF"));
            tvContent.setText(String.format(getString(R.string.trade_strategy_open), tradeStrategy.categoryName,
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.positionBuildPrice, 2),
                    tradeStrategy.getOperationDes(),
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.profitPoint, 2),
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.losePoint, 2)));
            if (tradeStrategy.getDirectionType() == DirectionType.BUY) {
                view.setBackgroundColor(SkinCompatResources.getColor(this, R.color.trade_create_btn_red));
            } else {
                view.setBackgroundColor(SkinCompatResources.getColor(this, R.color.trade_create_btn_green));
            }
        } else {
            ivClose.setImageResource(R.drawable.ic_trade_strategy_close_dark);
            tvTip.setTextColor(Color.parseColor("#333333"));
            tvContent.setTextColor(Color.parseColor("#333333"));
            // The close text takes six arguments, one more than the open text: it starts with
            // sellPrice and also includes positionBuildPrice.
            tvContent.setText(String.format(getString(R.string.trade_strategy_close), tradeStrategy.categoryName,
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.sellPrice, 2),
                    tradeStrategy.getOperationDes(),
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.positionBuildPrice, 2),
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.profitPoint, 2),
                    BigDecimalUtil.formatInMaxScale(tradeStrategy.losePoint, 2)));
            view.setBackgroundColor(SkinCompatResources.getColor(this, R.color.trade_create_btn_gray));
        }

        // Duration is 5 × 60 × 1000 = 300000 ms, five minutes, and the tip is not carried to other
        // activities.
        TopSnackbar.Config config = new TopSnackbar
                .Config(view)
                .showWhenActivityChange(false)
                .type(SnackbarUtil.TYPE_STRATEGY)
                .duration(5 * 60 * 1000);

        SnackbarUtil.getInstance().show(config);

        // The close button dismisses through the same config object that was used to show the tip.
        ivClose.setOnClickListener(v -> {
            SnackbarUtil.getInstance().dismiss(config);
        });
    }

    private void initDrawerLayout() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_drawer_container);
        // The menu is added only when the container is empty, so a menu restored with the activity
        // is kept.
        if (fragment == null) {
            fm.beginTransaction().replace(R.id.fl_drawer_container, new TradeMenuFragment()).commit();
        }
    }

    /**
     * Titles and fragments are paired by index: 0 holdings, 1 pending, 2 entrustments, 3 deals.
     * onJumpToCancel relies on index 1 being the pending tab.
     */
    private void initTablayout() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("持仓");
        fragments.add(holdingListFragment = new HoldingListFragment());
        titles.add("挂单");
        fragments.add(new CancelListFragment());
        titles.add("委托");
        fragments.add(new OrderListFragment());
        titles.add("成交");
        fragments.add(new DealListFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vpFragments.setAdapter(adapter);
        stlTabs.setViewPager(vpFragments);
        // A limit equal to the page count keeps all four list fragments alive while tabs are
        // switched.
        vpFragments.setOffscreenPageLimit(fragments.size());
        stlTabs.setCurrentTab(seletedTabIndex);
        stlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Sends one analytics event per tab selection; reselecting a tab does nothing.
                switch (position){
                    case 0:
                        SensorsAnalyticsData.sensorsCommonClick(TradeMainActivity.this, "order_carryTab");
                        break;
                    case 1:
                        SensorsAnalyticsData.sensorsCommonClick(TradeMainActivity.this, "order_listTab");
                        break;
                    case 2:
                        SensorsAnalyticsData.sensorsCommonClick(TradeMainActivity.this, "order_deputeTab");
                        break;
                    case 3:
                        SensorsAnalyticsData.sensorsCommonClick(TradeMainActivity.this, "order_dealTab");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showGuide() {
        // Defaults to true, so the guide shows until the user completes its last step.
        boolean showGuide = SharedPreferenceUtil.getBoolean(this, "key_trade_show_guide", true);
        if (showGuide) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View guideView = LayoutInflater.from(this).inflate(R.layout.guide_trade, null);
            // Consumes every touch, so the screen underneath can't be touched while the overlay is
            // up.
            guideView.setOnTouchListener((v, event) -> {
                guideView.performClick();
                return true;
            });
            setGuideView(guideView, content);
            content.addView(guideView);
        }
    }

    private void setGuideView(View guideView, ViewGroup content) {
        ImageView guide1 = (ImageView) guideView.findViewById(R.id.iv_guide_1);
        ImageView guide2 = (ImageView) guideView.findViewById(R.id.iv_guide_2);
        ImageView guide3 = (ImageView) guideView.findViewById(R.id.iv_guide_3);
        LinearLayout ll3 = (LinearLayout) guideView.findViewById(R.id.ll_guide_3);
        ImageView btnIKnow = (ImageView) guideView.findViewById(R.id.btn_i_know);

        guide1.setVisibility(View.VISIBLE);
        // Each tap advances one step: guide1, then guide2, then ll3 with the animation, and
        // finally the overlay is removed. Only that final step stores false, so leaving earlier
        // shows the guide again next time.
        btnIKnow.setOnClickListener(v -> {
            if (guide1.getVisibility() == View.VISIBLE) {
                guide1.setVisibility(View.GONE);
                guide2.setVisibility(View.VISIBLE);
            } else if (guide2.getVisibility() == View.VISIBLE) {
                guide2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                // The GIF is loaded with neither disk nor memory caching.
                GlideApp.with(this)
                        .asGif()
                        .load(R.drawable.gif_guide_trade)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(guide3);
            } else if (ll3.getVisibility() == View.VISIBLE) {
                content.removeView(guideView);
                SharedPreferenceUtil.saveBoolean(this, "key_trade_show_guide", false);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Each removal mirrors a registration in onCreate, so the singleton and the bus no longer
        // call into this activity. After unbind, the bound view fields are null.
        holdingDataProcesser.removeDataUpdateListener(dataUpdateListener);
        TradeDataHelper.getInstance().removeDataUpdateCallback(holdingCallback);
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallback);
        BusProvider.getInstance().unregister(this);
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.ic_drawer, R.id.ll_fund}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ic_drawer:
                SensorsAnalyticsData.sensorsCommonClick(this, "order_menu");
                drawerlayout.openDrawer(Gravity.END);
                break;
            case R.id.ll_fund:
                SensorsAnalyticsData.sensorsCommonClick(this, "order_capital");
                // The fund detail screen is started from the interceptor's callback rather than
                // directly.
                TradeVerifyInterceptor
                        .create(this)
                        .start(() -> startActivity(new Intent(this, FundDetailActivity.class)));
                break;
        }
    }

    @Override public boolean handleBack() {
        // The base class goes first; the open END drawer is closed and the event consumed only
        // when the base did not handle it.
        boolean handled = super.handleBack();
        if (!handled && drawerlayout.isDrawerOpen(Gravity.END)) {
            drawerlayout.closeDrawers();
            return true;
        }
        return handled;
    }

    @Override public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Spinners stop after a fixed 1500 ms, and the toast is shown then, however long the query
        // takes. The null checks cover the views being unbound before the delay ends.
        TradeDataHelper.getInstance().queryVitalDatas();
        UIHandler.get().postDelayed(() -> {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (ivRefresh != null && ivRefresh.isRefreshing()) {
                ivRefresh.finishRefresh();
            }
            ToastUtil.getInstance().showToast("刷新成功");
        }, 1500);
    }

    private void setSkin() {
        stlTabs.setBackgroundColor(SkinCompatResources.getColor(this, R.color.common_brand_theme));
        stlTabs.setTextSelectColor(SkinCompatResources.getColor(this, R.color.trade_tab_selected_color));
    }

    @Subscribe public void onJumpToCancel(TradeEvent.JumpToCancelOrderEvent event) {
        if (stlTabs != null) {
            // Index 1 is the pending tab set up in initTablayout.
            stlTabs.setCurrentTab(1);
        }
    }

    @Override protected Fragment getCurrentFragment() {
        // Reports the order form container, not the page currently shown in the pager.
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentById(R.id.fl_fragment_container);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This lifecycle override and the ones below only wrap the super call with tracing
        // instrumentation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
