/*
 * Shows the user's pending orders that can be cancelled, and lets the user cancel one after
 * confirming. When the view is created it binds the views, sets up the list adapter and a progress
 * widget, then registers a callback with the shared TradeDataHelper for order-list results. On
 * success, orders are filtered and matched on a background thread with local instrument records,
 * then shown on the main thread. On failure, an error text appears along with a refresh button
 * that sends the query again. onDestroyView unregisters the callback and unbinds the views, and
 * the UI handlers guard against the views already being gone.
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
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SnackbarUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.CancelListAdapter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CancelListFragment extends BaseFragment{
    public NBSTraceUnit _nbs_trace;
    private Unbinder unbinder;

    private CancelListAdapter cancelAdapter;
    /**
     * Held so onDestroyView can unregister the exact instance registered in initDataCallback.
     */
    private TradeDataHelper.DataUpdateCallback<List<OrderResult>> cancelCallback;

    /**
     * Assigned by the view binding and nulled on unbind, so both are null after onDestroyView.
     */
    RecyclerView rcCancelList;
    ProgressWidget progressWidget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CancelListFragment", container);
        View rootView = inflater.inflate(R.layout.fragment_trade_cancel_list, container, false);
        // Stored so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CancelListFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and progress widget are set up before the callback is registered, because
        // the callback's handlers use both.
        initView();
        initProgressWidget();
        initDataCallback();
    }

    /**
     * 处理挂单数据
     * @param orderResults 数据
     */
    private void handleSuccess(List<OrderResult> orderResults) {
        // Only orders with isCancelOrder set are kept, each paired with the first InstCodeSQ row
        // whose stockId equals its InstrumentID. Orders with no matching row are dropped, so 3
        // orders with 2 cancellable and one of those unknown locally give a single list row.
        Observable.just(orderResults)
                .subscribeOn(Schedulers.computation())
                .map(orderResults1 -> {
                    Iterable<OrderResult> filter = Iterables.filter(orderResults1, orderResult -> orderResult.isCancelOrder());
                    List<OrderResult> cancelOrders = Lists.newArrayList(filter);
                    ArrayList<InstCodeWrapper<OrderResult>> cancelOrderContainers = new ArrayList<>();
                    for (OrderResult orderResult : cancelOrders) {
                        // One database query runs per order, on the computation scheduler rather
                        // than the main thread.
                        List<InstCodeSQ> instCodeSQs = new Select().from(InstCodeSQ.class).where("stockId = ?", orderResult.InstrumentID).execute();
                        if (instCodeSQs != null && instCodeSQs.size() > 0) {
                            InstCodeSQ instCodeSQ = instCodeSQs.get(0);
                            InstCodeWrapper<OrderResult> wrapper = new InstCodeWrapper<>(orderResult, instCodeSQ);
                            cancelOrderContainers.add(wrapper);
                        }
                    }
                    return cancelOrderContainers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<OrderResult>> datas) {
                        // A null progressWidget means the view was unbound while the background
                        // work ran, so the result is discarded.
                        if (progressWidget == null) {
                            return;
                        }

                        if (datas.isEmpty()) {
                            cancelAdapter.setDatas(null);
                        } else {
                            if (cancelAdapter != null) {
                                cancelAdapter.setDatas(datas);
                            }
                        }
                        // The content view is shown in both branches, including when there are no
                        // orders.
                        progressWidget.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception from filtering or the database lookups ends here and shows
                        // a fixed retry message.
                        handleError("查询失败，请稍后再试");
                    }
                });
    }

    /**
     * 错误处理
     * @param errorTips 错误提示
     */
    private void handleError(String errorTips) {
        // Results can arrive after the view is destroyed; without this guard the calls below would
        // hit a null widget.
        if (progressWidget == null) {
            return;
        }

        progressWidget.showError();
        // The error layout's text view is overwritten so the specific failure reason replaces the
        // default text.
        TextView refreshPositionView = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        refreshPositionView.setText(errorTips);
    }

    private void initProgressWidget() {
        // The refresh click only shows progress and re-sends the query; new results come back
        // through cancelCallback.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_ORDER_LIST);
        });
        // Progress stays visible until the first success or failure reaches the callback.
        progressWidget.showProgress();
    }

    private void initDataCallback() {
        // getCommand names QUERY_ORDER_LIST as the command whose results this callback handles.
        cancelCallback = new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_ORDER_LIST;
            }

            @Override
            public void onSuccess(List<OrderResult> orderResults) {
                handleSuccess(orderResults);
            }

            @Override
            public void onFailure(String errorTips) {
                handleError(errorTips);
            }
        };

        TradeDataHelper.getInstance().addDataUpdateCallback(cancelCallback, true);
    }

    private void initView() {
        cancelAdapter = new CancelListAdapter(activity);
        cancelAdapter.setDefaultEmptyInfo("暂无挂单数据");
        arrangeNoDataInfo();
        cancelAdapter.setFooterView(R.layout.footer_cancel_list);
        // The tapped row's index and wrapper are passed through unchanged to doCancelOrder, which
        // runs only if the positive button is pressed.
        cancelAdapter.setItemClickListener((index, orderContainers) -> {
            new ColoredDialogBuilder(activity).setTitle("交易提示")
                    .setMessage("是否确定撤单")
                    .setPositiveButton("确定", (dialog, which) -> doCancelOrder(index, orderContainers))
                    .setNegativeButton("取消", null)
                    .show();
        });
        rcCancelList.addItemDecoration(RecyclerViewDivider.createDefault(activity));
        rcCancelList.setLayoutManager(new LinearLayoutManager(activity));
        rcCancelList.setAdapter(cancelAdapter);
    }

    private void arrangeNoDataInfo() {
        TextView defaultEmptyInfoView = cancelAdapter.getDefaultEmptyInfoView();
        // The cast assumes the empty-info view sits in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defaultEmptyInfoView.getLayoutParams();
        defaultEmptyInfoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Pins the empty message near the top centre, 60 dp down, rather than wherever the adapter
        // would place it.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtil.convertDpToPx(defaultEmptyInfoView, 60);
        defaultEmptyInfoView.setLayoutParams(layoutParams);
    }

    private void doCancelOrder(int index, InstCodeWrapper<OrderResult> orderContainers) {
        Parameter.HandleOrderParameter parameter;
        // B2B domains need the subclass that also carries the order's TraderID; other domains use
        // the base parameter.
        if (TradeDataHelper.getInstance().getDomain().isB2B) {
            parameter = new Parameter.B2BHandleOrderParameter();
            ((Parameter.B2BHandleOrderParameter) parameter).TraderID = orderContainers.getOrigin().TraderID;
        } else {
            parameter = new Parameter.HandleOrderParameter();
        }
        // The exchange comes from the local instrument record, while the other fields come from
        // the order itself.
        parameter.ExchangeID = orderContainers.getInstCodeSQ().Exch;
        parameter.OrderSysID = orderContainers.getOrigin().OrderSysID;
        parameter.OrderStatus = orderContainers.getOrigin().OrderStatus;
        //0表示撤单
        parameter.OrderType = Parameter.HandleOrderParameter.TYPE_DELEGATE;
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the snackbar is shown.
        TradeApi.handleOrder(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onNext(final TradeResult result) {
                        // A successful cancel shows nothing, and this method leaves the displayed
                        // list unchanged.
                        if (!result.isSuccess()) {
                            SnackbarUtil.getInstance().showWarning("撤单失败：" + result.errorMsg);
                        }
                    }

                    @Override
                    public void onError(TradeException e) {
                        // Timeouts are deliberately silent; every other error code shows a generic
                        // retry warning.
                        if (e.errorCode != ErrorCode.TIME_OUT) {
                            SnackbarUtil.getInstance().showWarning("撤单失败，请稍候再试");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops further callbacks, and any result already in flight meets the null
        // checks once unbind clears progressWidget.
        TradeDataHelper.getInstance().removeDataUpdateCallback(cancelCallback);
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below only add instrumentation calls around the
        // superclass methods, with tracing started before super.onCreate.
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
                "com.dx168.efsmobile.trade.fragment.CancelListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CancelListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.CancelListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CancelListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
