/*
 * Shows the orders returned for the order-list query in a RecyclerView, with a progress widget
 * switching between loading, content and error states. When the view is created, the fragment
 * builds the adapter, shows progress and registers a callback with the TradeDataHelper singleton.
 * Each success passes the raw list to handleSuccess, which filters and enriches it off the main
 * thread and posts the result back to the adapter; failures go to handleError. The refresh button
 * re-sends the same query, and the callback is removed again in onDestroyView.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.OrderListAdapter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderListFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Bound by OrderListFragment_ViewBinding and set back to null on unbind; handleSuccess and
     * handleError use that null to skip UI work once the view is gone.
     */
    ProgressWidget progressWidget;
    RecyclerView rcOrderList;
    private OrderListAdapter orderAdapter;
    /**
     * Kept in a field so that onDestroyView removes the same instance that was registered.
     */
    private TradeDataHelper.DataUpdateCallback<List<OrderResult>> orderCallback;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OrderListFragment", container);
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OrderListFragment");
        return view;
    }

    /**
     * The adapter and the progress state are set up before the callback is registered, so a result
     * delivered after registration finds both ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initProgressWidget();
        initDataCallback();

    }

    /**
     * Filters the list and runs one database lookup per order on the computation scheduler, then
     * updates the adapter on the main thread. For example, three orders of which two pass
     * isDelegateOrder, and only one of those has a matching InstCodeSQ row, give a one-element
     * list.
     */
    private void handleSuccess(List<OrderResult> list) {
        Observable.just(list)
                .subscribeOn(Schedulers.computation())
                .map(list1 -> {
                    List<OrderResult> filterList = Lists.newArrayList(Iterables.filter(list1, orderResult -> orderResult.isDelegateOrder()));
                    ArrayList<InstCodeWrapper<OrderResult>> result = new ArrayList<>();
                    for (OrderResult orderResult : filterList) {
                        // Looks up InstCodeSQ rows whose stockId equals the order's InstrumentID;
                        // only the first match is wrapped, and orders with no match are dropped
                        // from the result.
                        List<InstCodeSQ> execute = new Select()
                                .from(InstCodeSQ.class)
                                .where("stockId = ?", orderResult.InstrumentID)
                                .execute();

                        if (execute != null && execute.size() > 0) {
                            result.add(new InstCodeWrapper<>(orderResult, execute.get(0)));
                        }

                    }
                    return result;

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<OrderResult>> orderResults) {
                        // Null after the view bindings are cleared, so a result arriving after
                        // onDestroyView is ignored.
                        if (progressWidget == null) {
                            return;
                        }
                        // An empty result, including one where every order was filtered out,
                        // clears the adapter so its default empty text is what shows.
                        if (orderResults.isEmpty()) {
                            orderAdapter.setDatas(null);
                        } else if (orderAdapter != null) {
                            orderAdapter.setDatas(orderResults);
                        }
                        progressWidget.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception from the filtering or the lookups ends up here and shows a
                        // fixed query-failed message in the error state.
                        handleError("查询失败，请稍后再试");
                    }
                });
    }

    /**
     * Switches to the error state and writes msg into the widget's error text view; does nothing
     * once the bindings are cleared.
     */
    private void handleError(String msg) {
        if (progressWidget == null) {
            return;
        }
        progressWidget.showError();
        TextView textView = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        textView.setText(msg);
    }

    /**
     * The refresh button only re-sends the order-list query and shows progress; the answer comes
     * back through orderCallback, not through this listener.
     */
    private void initProgressWidget() {
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_ORDER_LIST);
        });

        progressWidget.showProgress();

    }

    /**
     * getCommand ties this callback to the same command the refresh button sends, so order-list
     * results reach handleSuccess or handleError.
     */
    private void initDataCallback() {
        orderCallback = new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_ORDER_LIST;
            }

            @Override
            public void onSuccess(List<OrderResult> list) {
                handleSuccess(list);
            }

            @Override
            public void onFailure(String s) {
                handleError(s);
            }
        };
        TradeDataHelper.getInstance().addDataUpdateCallback(orderCallback, true);
    }


    private void initView() {
        orderAdapter = new OrderListAdapter(activity);
        orderAdapter.setDefaultEmptyInfo("暂无委托单数据");

        // Must run after the adapter is created, because it reads the adapter's empty-info view.
        centerNoDataInfo();

        rcOrderList.addItemDecoration(RecyclerViewDivider.createDefault(activity));
        rcOrderList.setLayoutManager(new LinearLayoutManager(activity));
        rcOrderList.setAdapter(orderAdapter);
    }

    /**
     * Positions the empty text by hand, anchored top-start and pushed in by half the spare width.
     * On a 1080 px wide screen with text measuring 400 px, the start margin is (1080 - 400) / 2 =
     * 340 px; the top margin is 60 dp converted to pixels.
     */
    private void centerNoDataInfo() {
        TextView tv = orderAdapter.getDefaultEmptyInfoView();
        // The cast requires the empty view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        float screenWidth = DensityUtil.getScreenWidth(getResources());
        // Unspecified specs make the measured width the text's natural width.
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.topMargin = DensityUtil.convertDpToPx(tv, 60);
        layoutParams.setMarginStart((int) ((screenWidth - tv.getMeasuredWidth()) / 2.0f));
        tv.setLayoutParams(layoutParams);
    }

    /**
     * Removing the callback pairs with its registration in onViewCreated, so a recreated view does
     * not leave the previous callback registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TradeDataHelper.getInstance().removeDataUpdateCallback(orderCallback);
        // After unbind the view fields are null, which the null checks in handleSuccess and
        // handleError rely on.
        unbinder.unbind();
    }

    /**
     * This and the following lifecycle overrides call the superclass method between
     * tracing-session hooks keyed by the class name.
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
                "com.dx168.efsmobile.trade.fragment.OrderListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OrderListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.OrderListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OrderListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
