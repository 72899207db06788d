/*
 * Shows the day's cancellable orders and lets the user cancel one after a confirmation dialog.
 * onViewCreated reads the instrument code, builds the list adapter, sets up the progress widget
 * and then registers a callback for the order-list query. When that callback succeeds, the orders
 * are filtered and matched to instrument rows on a computation thread, and the result is shown on
 * the main thread. Tapping an item sends a cancel request through TradeApi. onDestroyView removes
 * the callback and the bus registration, then clears the bound views.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SnackbarUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.QuickCancelAdapter;
import com.dx168.efsmobile.trade.dialog.QuickTradeFragment;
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

import skin.support.content.res.SkinCompatResources;

public class QuickCancelFragment extends BaseFragment{
    /**
     * Argument key: create writes it, and initIntent reads it when there is no saved state.
     */
    private static final String TAG_INST = "tag_inst";
    public NBSTraceUnit _nbs_trace;
    /**
     * Kept in a field so that onDestroyView can remove the same instance it registered.
     */
    private TradeDataHelper.DataUpdateCallback<List<OrderResult>> cancelCallback;
    private static final String KEY_SAVE_INST_CODE = "KEY_SAVE_INST_CODE";
    private String instCode;
    private Unbinder unbinder;
    private QuickCancelAdapter cancelAdapter;

    /**
     * Bound by QuickCancelFragment_ViewBinding and set to null on unbind, which is why the async
     * handlers check it before use.
     */
    ProgressWidget progressWidget;

    RecyclerView rcCancelList;

    public static QuickCancelFragment create(String instCode) {
        QuickCancelFragment fragment =new QuickCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_INST,instCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment",container);
        View view = inflater.inflate(R.layout.fragment_quick_cancel, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView, so the fragment only gets bus events while
        // its view exists.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment");
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initDataCallback runs last because its handlers use cancelAdapter and
        // progressWidget, which the earlier steps set up.
        initIntent(savedInstanceState);
        initView();
        initProgressWidget();
        initDataCallback();
   }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Stops order-list updates reaching a view that is gone. It needs the exact instance that
        // initDataCallback added.
        TradeDataHelper.getInstance().removeDataUpdateCallback(cancelCallback);

        // Sets progressWidget and rcCancelList to null, so results that arrive later hit the null
        // checks in handleSuccess and handleError.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SAVE_INST_CODE,instCode);
    }

    private void initIntent(Bundle savedInstanceState) {
        // Saved state takes priority over arguments. If neither is present, instCode stays null.
        if (savedInstanceState !=null){
            instCode =savedInstanceState.getString(KEY_SAVE_INST_CODE);
        }else if (getArguments()!=null){
            instCode =getArguments().getString(TAG_INST);
        }
    }

    private void initView() {
        cancelAdapter =new QuickCancelAdapter(activity);
        // Each item tap opens a confirmation dialog. Only the positive button runs doCancelOrder,
        // and the negative button just dismisses the dialog.
        cancelAdapter.setItemClickListener((position, wrapper) -> new ColoredDialogBuilder(activity)
                .setTitle("交易提示")
                .setMessage("是否确定撤单")
                .setPositiveButton("确定", (dialog, which) -> doCancelOrder(position, wrapper))
                .setNegativeButton("取消", null)
                .show());
        rcCancelList.setLayoutManager(new LinearLayoutManager(activity));
        rcCancelList.setAdapter(cancelAdapter);
    }

    private void doCancelOrder(int position, InstCodeWrapper<OrderResult> wrapper) {
        Parameter.HandleOrderParameter parameter;
        // In a B2B domain the subclass parameter also carries the order's TraderID. Otherwise the
        // plain parameter is used.
        if (TradeDataHelper.getInstance().getDomain().isB2B){
            Parameter.B2BHandleOrderParameter b2BHandleOrderParameter = new Parameter.B2BHandleOrderParameter();
            b2BHandleOrderParameter.TraderID =wrapper.getOrigin().TraderID;
            parameter = b2BHandleOrderParameter;
        }else {
            parameter = new Parameter.HandleOrderParameter();
        }
        // The exchange comes from the matched instrument row. The order ID and status come from
        // the order itself.
        parameter.ExchangeID =wrapper.getInstCodeSQ().Exch;
        parameter.OrderSysID =wrapper.getOrigin().OrderSysID;
        parameter.OrderStatus =wrapper.getOrigin().OrderStatus;
        parameter.OrderType = Parameter.HandleOrderParameter.TYPE_DELEGATE;
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // snackbar can be shown. On success nothing is done here.
        TradeApi.handleOrder(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onNext(TradeResult tradeResult) {
                        // Only a reply that is not a success is shown, together with the server's
                        // error message.
                        if (!tradeResult.isSuccess()) {
                            SnackbarUtil.getInstance().showWarning("撤单失败：" + tradeResult.errorMsg);
                        }
                    }

                    @Override
                    public void onError(TradeException e) {
                        // timeouts are not reported to the user
                        if (e.errorCode != ErrorCode.TIME_OUT) {
                            // Every error apart from a timeout gets the same generic retry
                            // message.
                            SnackbarUtil.getInstance().showWarning("撤单失败，请稍候再试");
                        }
                    }
                });
    }

    private void initProgressWidget() {
        // The refresh button shows the spinner and starts a new order-list query. Its result comes
        // back through cancelCallback, not through this listener.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_ORDER_LIST);
        });
        TextView tvEmpty = (TextView) progressWidget.findViewById(R.id.tv_empty_view);
        tvEmpty.setText("当日无委托记录");
        // The 26dp top margin is only applied when the parent uses LinearLayout params; otherwise
        // the layout's own margin stays.
        if (tvEmpty.getLayoutParams()instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
            layoutParams.topMargin = DensityUtil.convertDpToPx(tvEmpty,26);
            tvEmpty.setLayoutParams(layoutParams);
        }
        // The spinner stays until cancelCallback calls handleSuccess or handleError.
        progressWidget.showProgress();
    }

    private void initDataCallback() {
        // getCommand ties this callback to QUERY_ORDER_LIST, and it passes success and failure on
        // to the fragment's handlers.
        cancelCallback =new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_ORDER_LIST;
            }

            @Override
            public void onSuccess(List<OrderResult> orderResults) {
                handleSuccess(orderResults);
            }

            @Override
            public void onFailure(String errorMsg) {
                handleError(errorMsg);
            }
        };
        TradeDataHelper.getInstance().addDataUpdateCallback(cancelCallback,true);
    }

    private void handleSuccess(List<OrderResult> orderResults) {
        // For example, an input of [A cancellable, null, B not cancellable, C cancellable with no
        // instrument row] shows only A. Nulls and non-cancel orders are filtered out, and C is
        // dropped because no row matches.
        Observable.just(orderResults)
                .subscribeOn(Schedulers.computation())
                .map(orders -> {
                    List<OrderResult> cancelOrders = Lists.newArrayList(Iterables.filter(orders, orderResult ->
                            orderResult != null && orderResult.isCancelOrder()));
                    ArrayList<InstCodeWrapper<OrderResult>> orderResultInstCodeWrappers = new ArrayList<>();
                    for (OrderResult cancelOrder : cancelOrders) {
                        // One database lookup is made for each cancellable order, by InstrumentID
                        // against stockId. This work stays on the computation thread, away from
                        // the main thread.
                        List<InstCodeSQ> execute = new Select()
                                .from(InstCodeSQ.class)
                                .where("stockId = ?", cancelOrder.InstrumentID)
                                .execute();
                        // If several rows match, the first one is used. Orders with no row are
                        // skipped without any message.
                        if (execute !=null && execute.size()>0){
                            orderResultInstCodeWrappers.add(new InstCodeWrapper<OrderResult>(cancelOrder,execute.get(0)));
                        }
                    }
                    return orderResultInstCodeWrappers;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<OrderResult>> instCodeWrappers) {
                        // The view may have been destroyed while the mapping ran; in that case the
                        // result is dropped.
                        if (progressWidget ==null) return;
                        // An empty result also clears the adapter, so no older orders stay visible
                        // behind the empty view.
                        if (instCodeWrappers.isEmpty()){
                            if (cancelAdapter !=null) {
                                cancelAdapter.clearData();
                            }
                            progressWidget.showEmpty();
                        }else {
                            if (cancelAdapter !=null) {
                                cancelAdapter.setDatas(instCodeWrappers);
                            }
                            progressWidget.showContent();
                        }
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in the filtering or lookup chain shows a fixed retry message
                        // instead of the exception.
                        handleError("查询失败，请稍后再试");
                    }
                });


    }

    /**
     * Switches the widget to its error state, then replaces that state's text and resolves its
     * color from the current skin.
     */
    private void handleError(String message) {
        if (progressWidget==null)return;
        progressWidget.showError();
        TextView errorText = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        errorText.setText(message);
        errorText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.common_text_normal));
    }

    public void onBackClick(View view) {
        // Called from the tv_back click listener set in QuickCancelFragment_ViewBinding. It asks
        // the containing trade dialog, over the bus, to switch to the TRADE page.
        BusProvider.getInstance().post(new QuickTradeFragment.SwitchTradeFragmentEvent(QuickTradeFragment.SwitchTradeFragmentEvent.TRADE));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing hooks wrap each lifecycle call, with one marker before super and one after
        // where there are two.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.trade.fragment.QuickCancelFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
