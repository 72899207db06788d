/*
 * Shows the simulated trading order screen: a pull-to-refresh header with rights, available funds
 * and usage, an order form container, and four list tabs. When lazyLoad runs, the views are wired
 * up and listeners are registered with the TradeDataHelper singleton and its holding processer.
 * Fund results and holding updates are cached in userFund and holdingDatas, and each arrival
 * reruns caculateRights, which writes the three figures only once both are present.
 * Pull-to-refresh asks TradeDataHelper to requery, may check the competition account state, and
 * ends the spinner after a fixed delay. onDestroyView removes the three registrations and unbinds
 * the views.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.nortevio.tools.widget.listener.OnTabSelectListener;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.data.trade.SimTradeAccountBean;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.HoldingDataProcesser;

import java.util.ArrayList;
import java.util.List;

public class SimTradeMainFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Public field for the NBS tracing calls; no code in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * View fields filled by SimTradeMainFragment_ViewBinding through ButterKnife.bind in
     * onCreateView and set back to null by unbind in onDestroyView; they are package-private so
     * that binding class can assign them.
     */
    SmartRefreshLayout smartRefreshLayout;
    TextView tvFundRights;
    TextView tvFundAvailable;
    TextView tvFundRisk;
    SlidingTabLayout stlTabs;
    ViewPager vpFragments;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can remove the same listener it was given; it stays null until
     * initDataCallback runs, hence the null check there.
     */
    private HoldingDataProcesser holdingDataProcesser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment", container);
        View root = inflater.inflate(R.layout.fragment_sim_trade_main, container, false);
        // Binding here fills the view fields that initView and caculateRights use; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment");
        return root;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initView();
        initDataCallback();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // 交易事件
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_page");
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // Load-more is turned off in both forms, so the layout only offers pull-down refresh,
        // which reaches onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        initTablayout();
        // A form restored with the screen keeps its contract, so it is not replaced.
        if (getChildFragmentManager().findFragmentById(R.id.fl_fragment_container) == null) {
            pushFragment(new CreateOrderFragment(), R.id.fl_fragment_container, false);
        }
    }

    /**
     * Listener and callback objects are kept as fields so onDestroyView removes the same instances
     * that initDataCallback registered.
     */
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallback;
    private TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>> holdingCallback;
    private HoldingDataProcesser.DataUpdateListener dataUpdateListener;
    /**
     * Latest fund and holding results; both must be non-null before caculateRights shows anything,
     * so the header stays unchanged until each source has delivered at least once.
     */
    private FundResult userFund;
    private List<HoldingDataWrapper> holdingDatas;

    private void initDataCallback() {
        // The processer listener and holdingCallback both replace holdingDatas, so whichever
        // delivers last is what caculateRights sums.
        dataUpdateListener = (data, holdings) -> {
            holdingDatas = holdings;
            caculateRights();
        };
        fundCallback = new TradeDataHelper.DataUpdateCallback<FundResult>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_FUND;
            }

            @Override
            public void onSuccess(FundResult result) {
                userFund = result;
                caculateRights();
            }

            // A failure leaves the last userFund in place, so the header keeps its previous
            // figures.
            @Override
            public void onFailure(String msg) {

            }
        };
        holdingCallback = new TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_HOLDING_LIST;
            }

            @Override
            public void onSuccess(List<HoldingDataWrapper> result) {
                holdingDatas = result;
                caculateRights();
            }

            @Override
            public void onFailure(String msg) {

            }
        };
        // The cast requires the processer registered for QUERY_HOLDING_LIST to be a
        // HoldingDataProcesser; any other type throws ClassCastException here.
        holdingDataProcesser = (HoldingDataProcesser) TradeDataHelper.getInstance().getDataProcesser(Command.QUERY_HOLDING_LIST);
        holdingDataProcesser.addDataUpdateListener(dataUpdateListener);
        TradeDataHelper.getInstance().addDataUpdateCallback(holdingCallback, true);
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallback, true);
    }

    /**
     * Sums getMarketProfitLoss over every holding and passes that total to TradeCalculator for
     * both rights and available funds, then derives the usage text from those two results.
     * Example: holdings of +120 and -20 give floatingProfitLoss 100, which both computations
     * receive. An empty holding list is allowed and gives 0.
     */
    private void caculateRights() {
        if (userFund != null && holdingDatas != null) {
            double floatingProfitLoss = 0;
            for (HoldingDataWrapper holding : holdingDatas) {
                floatingProfitLoss += holding.getMarketProfitLoss();
            }
            double totalRights = TradeCalculator.computeCurrentRights(userFund, floatingProfitLoss);
            tvFundRights.setText(BigDecimalUtil.formatTradeBigDecimalAmount(totalRights));
            double freeMoney = TradeCalculator.computeAvailableFund(userFund, floatingProfitLoss);
            tvFundAvailable.setText(BigDecimalUtil.formatTradeBigDecimalAmount(freeMoney));
            // Usage is derived from the already computed freeMoney and totalRights, so it must
            // come after both.
            String usedPercent = TradeCalculator.computeUsagePercent(freeMoney, totalRights);
            tvFundRisk.setText(usedPercent);
        }
    }

    /**
     * Builds four tab pages in a fixed order; titles and fragments must stay aligned by index, and
     * the analytics switch below relies on the same positions 0 to 3.
     */
    private void initTablayout() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("持仓");
        fragments.add(new HoldingListFragment());
        titles.add("挂单");
        fragments.add(new CancelListFragment());
        titles.add("委托");
        fragments.add(new OrderListFragment());
        titles.add("成交");
        fragments.add(new DealListFragment());
        vpFragments.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        stlTabs.setViewPager(vpFragments);
        // A limit equal to the page count keeps all four list fragments alive instead of tearing
        // them down when the user swipes away.
        vpFragments.setOffscreenPageLimit(fragments.size());
        // 交易事件
        stlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions outside 0 to 3 match no case and send no event.
                switch (position) {
                    case 0://持仓
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "order_carryTab");
                        break;
                    case 1://挂单
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "order_listTab");
                        break;
                    case 2://委托
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "order_deputeTab");
                        break;
                    case 3://成交
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "order_dealTab");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        stlTabs.setCurrentTab(0);
    }

    /**
     * The 1500 ms delay is fixed, so the spinner stops and the toast shows whether or not the
     * queries have returned; the null check covers a delay that outlasts the view, since unbind
     * sets smartRefreshLayout to null.
     */
    private void refresh() {
        TradeDataHelper.getInstance().queryVitalDatas();
        querySimTradeCompetitionAccountStateIfNeed();
        UIHandler.get().postDelayed(() -> {
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            ToastUtil.getInstance().showToast("刷新成功");
        }, 1500);
    }

    /**
     * Does nothing unless the company is QHCompany.MN; then queries only when the selected account
     * is a competition account whose known state is null or cannot trade, so an account already
     * able to trade is not queried again.
     */
    public void querySimTradeCompetitionAccountStateIfNeed() {
        if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
            return;
        }
        SimAccountViewModel simAccountViewModel = ViewModelCreator.create(SimAccountViewModel.class);
        if (simAccountViewModel.getSelectedAccount() != null &&
                simAccountViewModel.getSelectedAccount().getAccountType() == SimTradeAccountBean.TYPE_COMPETITION &&
                (simAccountViewModel.getSimTradeAccountState() == null || !simAccountViewModel.getSimTradeAccountState().canTrade())) {
            simAccountViewModel.queryCompetitionAccountState(simAccountViewModel.getSelectedAccount().getAccountId());
        }
    }

    /**
     * Removing the listener and both callbacks stops TradeDataHelper from calling caculateRights
     * on view fields that unbind is about to null. If lazyLoad never ran, the callback fields are
     * still null when passed to removeDataUpdateCallback; a second unbind throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (holdingDataProcesser != null) {
            holdingDataProcesser.removeDataUpdateListener(dataUpdateListener);
        }
        TradeDataHelper.getInstance().removeDataUpdateCallback(holdingCallback);
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallback);
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * These lifecycle overrides only wrap the super call with NBS tracing calls and add no
     * behavior of their own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeMainFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
