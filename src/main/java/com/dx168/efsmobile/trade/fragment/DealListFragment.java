/*
 * Shows the account's deal list in a RecyclerView behind a progress/error/content widget, fed by
 * the shared TradeDataHelper. A callback registered for Command.QUERY_DEAL_LIST receives the
 * results. On success, handleSuccess pairs each deal with its locally stored instrument on a
 * computation thread, drops deals with no match, and hands the rest to the adapter on the main
 * thread. On failure, handleError shows the error view with the message, and the refresh button
 * re-sends the same query. The callback is removed in onDestroyView, and the other overrides wrap
 * lifecycle calls with tracing hooks.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.DealListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeDataHelper.DataUpdateCallback;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.DealResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DealListFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    private Unbinder unbinder;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.rc_deal_list)
    RecyclerView rcDealList;

    /**
     * Kept in a field so the same instance can be removed from TradeDataHelper in onDestroyView.
     */
    private DataUpdateCallback<List<DealResult>> dealCallback;
    private DealListAdapter dealAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.DealListFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_deal_list, container, false);
        // The unbinder is called in onDestroyView, which sets progressWidget and rcDealList back
        // to null.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.DealListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView builds dealAdapter and initProgressWidget sets the loading state
        // before initDataCallback registers the callback, so both are ready when a result is
        // delivered.
        initView();
        initProgressWidget();
        initDataCallback();
    }

    /**
     * The instrument lookup runs off the main thread and the filtered list is applied on the main
     * thread. An exception anywhere in the chain goes to the error action, which shows a fixed
     * retry-later message.
     */
    private void handleSuccess(List<DealResult> result){
        Observable.just(result)
                .subscribeOn(Schedulers.computation())
                .map(deals -> {
                    // Keep only deals whose instrument is known locally
                    ArrayList<InstCodeWrapper<DealResult>> wrappers = new ArrayList<>();
                    for (DealResult deal : deals){
                        // One database query per deal, matched on stockId = InstrumentID, and only
                        // the first row is used. For example, three deals where one instrument is
                        // not stored locally yield two wrappers.
                        List<InstCodeSQ> sqList = new Select().from(InstCodeSQ.class).where("stockId = ?", deal.InstrumentID).execute();
                        if (sqList != null && sqList.size() > 0){
                            InstCodeWrapper<DealResult> wrapper = new InstCodeWrapper<>(deal, sqList.get(0));
                            wrappers.add(wrapper);
                        }
                    }
                    return wrappers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<DealResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<DealResult>> wrappers) {
                        // unbind sets progressWidget to null, so a result that arrives after
                        // onDestroyView is dropped here instead of touching released views.
                        if (progressWidget == null){
                            return;
                        }

                        // An empty filtered list clears the adapter by passing null, including the
                        // case where every deal was dropped for lack of a local instrument.
                        if (wrappers.isEmpty()) {
                            dealAdapter.setDatas(null);
                        } else if (dealAdapter != null) {
                            dealAdapter.setDatas(wrappers);
                        }
                        progressWidget.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError("查询失败，请稍后再试");
                    }
                });

    }

    /**
     * Both the failure callback and handleSuccess's error action end here. The message replaces
     * the error view's text, and nothing happens once the views are unbound.
     */
    private void handleError(String msg){
        if (progressWidget == null){
            return;
        }

        progressWidget.showError();
        ((TextView)progressWidget.findViewById(R.id.tv_progress_error_text)).setText(msg);
    }

    private void initProgressWidget() {
        // Retry shows the spinner and re-sends the query. The answer comes back through
        // dealCallback, not through this listener.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_DEAL_LIST);
        });

        progressWidget.showProgress();
    }

    private void initDataCallback(){
        dealCallback = new DataUpdateCallback<List<DealResult>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_DEAL_LIST;
            }

            @Override
            public void onSuccess(List<DealResult> dealResults) {
                handleSuccess(dealResults);
            }

            @Override
            public void onFailure(String msg) {
                handleError(msg);
            }
        };
        // Registering here starts result delivery to this fragment, and it is balanced by
        // removeDataUpdateCallback in onDestroyView.
        TradeDataHelper.getInstance().addDataUpdateCallback(dealCallback, true);

    }

    private void initView() {
        dealAdapter = new DealListAdapter(activity);
        dealAdapter.setFooterView(R.layout.footer_deal_list);
        dealAdapter.setDefaultEmptyInfo("暂无成交单数据");
        // Must run after setDefaultEmptyInfo, since it changes the layout params of the empty-info
        // view the adapter returns.
        arrangeNoDataInfo();

        rcDealList.addItemDecoration(RecyclerViewDivider.createDefault(activity));
        rcDealList.setLayoutManager(new LinearLayoutManager(activity));
        rcDealList.setAdapter(dealAdapter);
    }

    private void arrangeNoDataInfo() {
        TextView tvTips = dealAdapter.getDefaultEmptyInfoView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTips.getLayoutParams();
        tvTips.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Places the empty message at top centre, 60 dp down, converted to pixels for the view's
        // display density.
        params.topMargin = DensityUtil.convertDpToPx(tvTips, 60);
        tvTips.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbinding so no further results reach a fragment whose views are gone.
        TradeDataHelper.getInstance().removeDataUpdateCallback(dealCallback);
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks bracket each lifecycle call, with super called between begin and end so
        // its time is included.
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
                "com.dx168.efsmobile.trade.fragment.DealListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.DealListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.DealListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.trade.fragment.DealListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
