/*
 * Shows a simulated trading account's fund details and a profit chart. Fund data is polled every
 * two seconds while the fragment is visible, and TradeDataHelper's callback pushes each result
 * into an ObservableField bound to the layout. History fund lists are requested for the chart
 * tab's time range and arrive through a packet listener registered on TradeProxy, not through the
 * request's subscriber. Pull-to-refresh and account changes re-query the history for the
 * remembered tab, and onDestroyView removes both listeners before dropping the binding.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.databinding.FragmentSimTradeFundBinding;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.dx168.efsmobile.trade.view.ProfitChartComponent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.HistoryFundResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.schedulers.Schedulers;

public class SimTradeFundFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Polling period in milliseconds: 2 × 1000 = 2000.
     */
    private static final int INTERVAL = 2 * 1000;
    public NBSTraceUnit _nbs_trace;

    private FragmentSimTradeFundBinding binding;
    /**
     * Tab value last reported by the chart; queryData uses it to ask the chart for the matching
     * time range again.
     */
    private int mCurrentSelectedValue = 0;

    /**
     * Non-null only while the fragment is visible.
     */
    private Timer timer;

    //资金信息
    private ObservableField<FundResult> fundOb;
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallBack;

    //历史资金列表回调
    private final TradeListListener<HistoryFundResult> tradeListListener = new TradeListListener<HistoryFundResult>(Command.QUERY_HISTORY_FUND_LIST, HistoryFundResult.class) {

        @Override
        protected void onSuccess(ArrayList<HistoryFundResult> list) {
            binding.profitChartCompnent.setData(list);
        }

        @Override
        protected void onEmpty() {
            binding.profitChartCompnent.showEmptyContent();
        }

        @Override
        protected void onFailure(String message) {
            binding.profitChartCompnent.showEmptyContent();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment", container);
        binding = FragmentSimTradeFundBinding.inflate(inflater, container, false);
        SmartRefreshLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment");
        return root;
    }

    @Override
    protected void lazyLoad() {
        //资金信息
        initFundCallBack();
        //历史资金列表回调
        initFundTradeListener();

        // Each change of the selected account is forwarded to the chart's account info.
        ViewModelCreator.create(SimAccountViewModel.class).observeSelectedAccount(this, simTradeAccountBean -> {
            binding.profitChartCompnent.updateAccountInfo(simTradeAccountBean);
        });

        //账户变化时重新查询
        TradeDataHelper.getInstance().observeAccount(this, tradeAccountBeans -> queryData());
    }

    private void initFundTradeListener() {
        TradeProxy.getInstance().addPacketListener(tradeListListener);
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        // The chart reports [start, end] when a tab is chosen. The query is sent first and the new
        // tab value stored afterwards, so later refreshes reuse this range.
        binding.profitChartCompnent.setOnGetTabRelatedTimeRangeListener(new ProfitChartComponent.TabRelatedTimeRangeListener() {
            @Override
            public void onGetTimeRange(String[] timeRange, int newSelectedValue) {
                queryHistoryFund(timeRange[0], timeRange[1]);
                mCurrentSelectedValue = newSelectedValue;
            }
        });

        //刷新
        binding.smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; load-more is switched off, even when the content does
        // not fill the screen.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initFundCallBack() {
        // A fresh field is created and bound here, so the layout observes the same field that
        // fundCallBack writes to.
        fundOb = new ObservableField<>();
        binding.layFundDetail.setFund(fundOb);

        fundCallBack = new TradeDataHelper.DataUpdateCallback<FundResult>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_FUND;
            }

            @Override
            public void onSuccess(FundResult data) {
                fundOb.set(data);
            }

            @Override
            public void onFailure(String response) {

            }
        };
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallBack, true);
    }

    @Override
    protected void onFragmentVisible() {
        // The null check keeps repeated visibility calls from starting extra timers. The task runs
        // on the Timer's own thread with no initial delay, so the first fund query goes out at
        // once and then repeats every INTERVAL ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //资金信息
                    TradeDataHelper.getInstance().query(Command.QUERY_FUND);
                }
            }, 0, INTERVAL);
        }
        //神策数据统计
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "capital_page");
    }

    private void finishRefresh() {
        // Only a running refresh is finished, with a 1500 ms delay; this does not wait for the
        // query's reply.
        if (binding.smartRefreshLayout != null && binding.smartRefreshLayout.isRefreshing()) {
            binding.smartRefreshLayout.finishRefresh(1500);
        }
    }

    private void queryHistoryFund(String startTime, String endTime) {
        // Runs on the IO scheduler with an empty subscriber; the reply is delivered to
        // tradeListListener.
        TradeApi.query(Command.QUERY_HISTORY_FUND_LIST, new Parameter.HistoryFundParamter(startTime, endTime), true)
                .subscribeOn(Schedulers.io())
                .subscribe(TradeSubscriber.empty());
    }


    @Override
    protected void onFragmentInvisible() {
        // A cancelled java.util.Timer cannot be scheduled again, so it is dropped and
        // onFragmentVisible builds a new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callback and listener added in lazyLoad before clearing the binding they
        // write to.
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallBack);
        TradeProxy.getInstance().removePacketListener(tradeListListener);
        binding = null;
    }

    public void queryData() {
        // Reads the binding, which is null after onDestroyView. Example: with tab value 0, the
        // chart's range for 0 supplies timeRange[0] as the start and timeRange[1] as the end.
        String[] timeRange = binding.profitChartCompnent.getTimeRange(mCurrentSelectedValue);
        queryHistoryFund(timeRange[0], timeRange[1]);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the history is re-queried here; the fund detail keeps arriving from the timer.
        queryData();
        finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // NBS tracing brackets the superclass calls here and in the remaining lifecycle overrides.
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
                "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeFundFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
