/*
 * Lists futures holdings, either all of them or, when created with an instrument code, only that
 * instrument's, and lets the user quick-close, reverse or add a limit order from a row. Full lists
 * arrive through a callback registered with the shared trade data helper, are filtered and go to
 * the adapter, while a separate listener pushes profit-only refreshes into existing rows. The
 * instrument code decides the adapter type, which selection event is posted and whether a
 * load-count event goes out. Every registration made while building the view is undone in
 * onDestroyView.
 */
package com.dx168.efsmobile.trade.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.activity.AddLimitActivity;
import com.dx168.efsmobile.trade.adapter.HoldingListAdapter;
import com.dx168.efsmobile.trade.adapter.QuickOrderHoldingAdapter;
import com.dx168.efsmobile.trade.dialog.LimitOrderAlertUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeSettingHelper;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.enums.OperatePriceType;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.HoldingDataProcesser;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

/**
 * 持仓列表
 */
public class HoldingListFragment extends BaseFragment {
    /**
     * Empty-state text handed to the adapter in initView; centerNoDataInfo then positions the view
     * that shows it.
     */
    public static final String NO_DATE_STR = "暂无持仓数据";

    private static final String TAG_INST = "tag_inst";
    /**
     * Argument key for a Parcelable holding to pre-select once the first list arrives; create does
     * not set it, so a caller must add it to the arguments bundle itself.
     */
    public static final String TAG_SELECTED = "tag_selected";
    /**
     * Saved-state key; only the instrument code survives recreation, the pending selection does
     * not.
     */
    private static final String KEY_SAVE_INST_CODE = "KEY_SAVE_INST_CODE";

    public NBSTraceUnit _nbs_trace;

    private Unbinder unbinder;

    /**
     * Package-private so the binding class can assign it; it is null before binding and after
     * unbind, which handleHoldingResult and handleError use to ignore results that come after the
     * view is gone.
     */
    ProgressWidget progressWidget;
    RecyclerView rcHoldingList;

    private HoldingListAdapter holdingAdapter;
    /**
     * Receives full holding-list results; the same instance registered in initDataCallback is the
     * one removed in onDestroyView.
     */
    private TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>> holdingCallback;
    /**
     * Receives profit updates for holdings already shown; added to and removed from the holding
     * processor as the same instance.
     */
    private HoldingDataProcesser.DataUpdateListener dataUpdateListener;
    /**
     * Holding from the arguments awaiting selection; cleared after the first list is applied so
     * later refreshes do not re-select it.
     */
    private HoldingDataWrapper selectedHolding;
    /**
     * Instrument filter: null or empty means the full list with a footer, otherwise a
     * single-instrument quick-order list.
     */
    private String instCode;
    /**
     * Obtained in initDataCallback; doQuickClose and doBackHand read quotes from it, so they rely
     * on onViewCreated having run.
     */
    private HoldingDataProcesser holdingDataProcesser;
    /**
     * Kept so that a new dialog can dismiss the previous one instead of stacking on top of it.
     */
    private Dialog quickCloseDialog;
    private Dialog backHandDialog;

    /**
     * Builds the fragment with the instrument code in its arguments; a null code gives the
     * unfiltered list.
     */
    public static HoldingListFragment create(String instCode) {
        HoldingListFragment fragment = new HoldingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_INST, instCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only instCode is saved; selectedHolding is read from the arguments solely when there is
        // no saved state.
        outState.putString(KEY_SAVE_INST_CODE, this.instCode);
    }

    /**
     * Saved state wins over arguments, so after recreation the pre-selection from the arguments is
     * skipped; with neither present, instCode stays null and the full list is shown.
     */
    private void initIntent(Bundle savedInstanceState){
        if(savedInstanceState != null){
            instCode = savedInstanceState.getString(KEY_SAVE_INST_CODE);
        } else {
            if (getArguments() != null) {
                instCode = getArguments().getString(TAG_INST);
                selectedHolding = getArguments().getParcelable(TAG_SELECTED);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.HoldingListFragment", container);
        View root = inflater.inflate(R.layout.fragment_trade_holding_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so onHoldingSelectedEvent only fires
        // while the view and adapter exist.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.HoldingListFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView picks the adapter from instCode, so initIntent must run first,
        // and initDataCallback runs last so any result it leads to finds the adapter and progress
        // widget already in place.
        initIntent(savedInstanceState);
        initView();
        initProgressWidget();
        initDataCallback();
    }

    /**
     * 快速平仓
     *
     * @param holdingData
     */
    private void doQuickClose(final HoldingDataWrapper holdingData) {
        // Each guard ends with a toast before any dialog: no closable lots, no contract details,
        // or no cached quote.
        if (holdingData.getAvailableCountTotal() <= 0) {
            ToastUtil.getInstance().showToast("下单手数不能为0");
            return;
        }

        // This local InstCode object shadows the instCode string field, which holds only the
        // filter code.
        final InstCode instCode = holdingData.getInstCode();
        if (instCode == null) {
            ToastUtil.getInstance().showToast("获取合约详情失败");
            return;
        }

        // The quote comes from the holding processor for the contract's instrument; without it no
        // order price can be computed.
        QuoteWrap quote = holdingDataProcesser.getQuote(instCode.getInst());
        if (quote == null) {
            ToastUtil.getInstance().showToast("行情订阅失败，请稍后再试");
            return;
        }

        OperatePriceType quickCloseType = TradeSettingHelper.getInstance().getQuickCloseType();
        //获取反向平仓方向类型
        final DirectionType directionType = holdingData.getEnumDirection() == DirectionType.BUY ? DirectionType.SELL : DirectionType.BUY;
        // Extra price ticks configured per product, passed to the price calculation together with
        // the contract's tick size.
        int overPricedNum = TradeSettingHelper.getInstance().getOverPricedNum(instCode.getProductID());
        // The price is computed once, when the dialog opens, and the confirmed order uses that
        // price even if the quote moves before the user taps OK.
        final double queryOperatePriceFinal = TradeCalculator.queryOperatePrice(quickCloseType, directionType, quote, instCode.getPriTick(), overPricedNum);
        final int availableCountTotalFinal = holdingData.getAvailableCountTotal();
        SpannableStringBuilder msg = new SpannableStringBuilder(String.format(getResources().getString(R.string.trade_quick_close_alert),
                instCode.getInstNm(),
                BigDecimalUtil.format(queryOperatePriceFinal, instCode.getDecimalNum()),
                String.valueOf(availableCountTotalFinal), quickCloseType.getName()));
        // The hint is appended after formatting and colored by a span over exactly its last
        // hint.length() characters; e.g. a 40-char message plus a 12-char hint colors positions 40
        // to 52.
        String hint = getResources().getString(R.string.trade_create_limit_hint);
        msg.append(hint);
        msg.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(activity, R.color.trade_dialog_text_warning)),
                msg.length() - hint.length(), msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Dismiss any earlier quick-close dialog so taps on several rows leave only the newest one
        // open.
        if(quickCloseDialog != null){
            quickCloseDialog.dismiss();
        }
        quickCloseDialog = new ColoredDialogBuilder(activity)
                .setTitle("快速平仓")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> {

                    Parameter.CreateOrderParameter parameter = new Parameter.CreateOrderParameter();
                    parameter.InstrumentID = instCode.getInst();
                    parameter.ExchangeID = instCode.getExch();
                    parameter.FTDC_OF_Open = "1";       //平仓
                    parameter.LimitPrice = queryOperatePriceFinal;
                    parameter.CC_Immediately = "1"; //立即下单
                    parameter.FCC_NotForceClose = "0";
                    parameter.Direction = directionType.value;
                    parameter.Volume = availableCountTotalFinal;

                    //检查限价单
                    LimitOrderAlertUtil.checkLimitOrders(parameter, false);

                    if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN && TradeCalculator.isBelongSHFE(instCode.getExch())) {//非MN公司的上期所品种，区分平今、平昨
                        boolean closeToday = TradeSettingHelper.getInstance().isCloseToday(instCode.getProductID());
                        if (closeToday) {//平今
                            // With 5 lots to close, 3 available today and 4 from history: the
                            // history order gets min(5-3, 4)=2 lots and is sent first, then the
                            // today order keeps 3 lots. With 0 today, the history order takes
                            // min(5, 4)=4, the today volume becomes 0 and the check below skips
                            // it.
                            if (parameter.Volume > holdingData.getTodayHolding().getAvailablePosition()) {//平今不足，需要平今、平昨同时进行
                                // The clone keeps every field set so far, so the two orders differ
                                // only in volume and flag: the today part is sent with "3" and the
                                // history part with "1".
                                Parameter.CreateOrderParameter parameter_1 = parameter.clone();
                                parameter_1.Volume = Math.min(parameter.Volume - holdingData.getTodayHolding().getAvailablePosition(), holdingData.getHistoryHolding().getAvailablePosition());
                                parameter_1.FTDC_OF_Open = "1";
                                sendQuickCloseRequest(parameter_1);
                                parameter.Volume = holdingData.getTodayHolding().getAvailablePosition();
                            }
                            if (holdingData.getTodayHolding().getAvailablePosition() > 0) {
                                parameter.FTDC_OF_Open = "3";
                                sendQuickCloseRequest(parameter);
                            }
                        } else {//平昨
                            // Mirror of the branch above with history first: 5 lots, 2 from
                            // history and 4 today give a today order of min(5-2, 4)=3 lots and a
                            // history order of 2.
                            if (parameter.Volume > holdingData.getHistoryHolding().getAvailablePosition()) {//平昨不足，需要平昨、平今同时进行
                                Parameter.CreateOrderParameter parameter_1 = parameter.clone();
                                parameter_1.Volume = Math.min(parameter.Volume - holdingData.getHistoryHolding().getAvailablePosition(), holdingData.getTodayHolding().getAvailablePosition());
                                parameter_1.FTDC_OF_Open = "3";
                                sendQuickCloseRequest(parameter_1);
                                parameter.Volume = holdingData.getHistoryHolding().getAvailablePosition();
                            }
                            if (holdingData.getHistoryHolding().getAvailablePosition() > 0) {
                                parameter.FTDC_OF_Open = "1";
                                sendQuickCloseRequest(parameter);
                            }
                        }
                    } else {//其他情况直接平仓
                        // A single order for the whole available volume, with the flag "1" set
                        // above.
                        sendQuickCloseRequest(parameter);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Sends one order on the IO scheduler and delivers the outcome on the main thread; success
     * does nothing here, and a failure shows a toast. Each call stands alone, so the two orders of
     * a split close are sent without waiting for each other.
     */
    private void sendQuickCloseRequest(Parameter.CreateOrderParameter parameter) {
        TradeApi.createQHOrder(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TradeResult>() {
                    @Override
                    public void call(TradeResult tradeResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.getInstance().showToast("平仓请求失败，请稍后再试");
                    }
                });
    }

    /**
     * 反手事件
     *
     * @param holdingData
     */
    private void doBackHand(final HoldingDataWrapper holdingData) {
        // Unlike doQuickClose, the quote must also be complete, and the price is computed only
        // when the user confirms, from the quote object captured here.
        final InstCode instCode = holdingData.getInstCode();
        if (instCode == null) {
            ToastUtil.getInstance().showToast("获取合约详情失败");
            return;
        }

        //无可用持仓，无法反手
        if (holdingData.getAvailableCountTotal() <= 0) {
            ToastUtil.getInstance().showToast("无可用持仓，不能进行反手操作");
            return;
        }
        QuoteWrap quote = holdingDataProcesser.getQuote(instCode.getInst());
        if (quote == null || !quote.isDataComplete()) {
            ToastUtil.getInstance().showToast("行情订阅失败，请稍后再试");
            return;
        }

        final OperatePriceType backHandType = TradeSettingHelper.getInstance().getBackHandType();

        if(backHandDialog != null){
            backHandDialog.dismiss();
        }
        backHandDialog = new ColoredDialogBuilder(activity)
                .setTitle(String.format(getResources().getString(R.string.trade_back_hand_title),
                        String.valueOf(holdingData.getAvailableCountTotal())))
                .setMessage(String.format(getResources().getString(R.string.trade_back_hand_msg),
                        backHandType.getName()))
                .setPositiveButton("确定", (dialog, which) -> {
                    Parameter.BackHandParameter parameter = new Parameter.BackHandParameter();
                    parameter.ExchangeID = instCode.getExch();
                    parameter.InstrumentID = instCode.getInst();
                    // For SHFE the history and today lots are sent separately; for other exchanges
                    // the full available count goes in YetVolume with zero TodVolume. Unlike quick
                    // close, no company check is made here.
                    if (TradeCalculator.isBelongSHFE(instCode.getExch())) {
                        parameter.YetVolume = holdingData.getHistoryHolding().getAvailablePosition();
                        parameter.TodVolume = holdingData.getTodayHolding().getAvailablePosition();
                    } else {
                        parameter.YetVolume = holdingData.getAvailableCountTotal();
                        parameter.TodVolume = 0;
                    }
                    // The request carries the holding's own direction, while the price below is
                    // computed for the opposite direction.
                    parameter.Direction = holdingData.getEnumDirection().value;

                    int overPricedNum = TradeSettingHelper.getInstance().getOverPricedNum(instCode.getProductID());
                    //反向设置
                    DirectionType directionType = holdingData.getEnumDirection() == DirectionType.BUY ? DirectionType.SELL : DirectionType.BUY;
                    parameter.LimitPrice = TradeCalculator.queryOperatePrice(backHandType, directionType, quote, instCode.getPriTick(), overPricedNum);
                    //发送请求
                    TradeApi.backHandOrder(parameter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<TradeResult>() {
                                @Override
                                public void call(TradeResult tradeResult) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtil.getInstance().showToast("反手请求失败，请稍后再试");
                                }
                            });
                }).setNegativeButton("取消", null)
                .show();
    }


    /**
     * 加限价单
     *
     * @param holdingData
     */
    private void doLimit(HoldingDataWrapper holdingData) {
        // Opens the add-limit screen with the whole holding under the extra key "key_holding".
        Intent intent = new Intent(activity, AddLimitActivity.class);
        intent.putExtra("key_holding", holdingData);
        startActivity(intent);
    }

    /**
     * An empty list clears the adapter, any other list replaces its rows, and in both cases the
     * progress widget switches to content.
     */
    private void handleHoldingResult(List<HoldingDataWrapper> list) {
        if (progressWidget == null) {
            return;
        }

        if (list.isEmpty()) {
            if (holdingAdapter != null) {
                holdingAdapter.clearData();
            }
        } else {
            if (holdingAdapter != null) {
                holdingAdapter.setDatas(list);
            }
        }
        progressWidget.showContent();
        // Only the single-instrument view reports how many rows it loaded, e.g. 1 if the
        // instrument is held and 0 otherwise.
        if (instCode != null && !instCode.isEmpty()) {
            BusProvider.getInstance().post(new TradeEvent.LoadHoldingEvent(list.size()));
        }
        // The pre-selection from the arguments is applied once, after the first list, and then
        // dropped.
        if (selectedHolding != null) {
            holdingAdapter.selectHolding(selectedHolding);
            selectedHolding = null;
        }
    }


    /**
     * 错误处理
     */
    private void handleError(String errMsg) {
        // Shows the error state with the failure message in the widget's error text view; ignored
        // once the view is unbound.
        if (progressWidget == null) {
            return;
        }
        progressWidget.showError();
        TextView errorTxt = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        errorTxt.setText(errMsg);
    }

    private void initProgressWidget() {
        // Retry re-queries both holdings and orders; the holdings come back through
        // holdingCallback.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_HOLDING_LIST);
            TradeDataHelper.getInstance().query(Command.QUERY_ORDER_LIST);
        });
        // The list starts in the loading state until the first result or error arrives.
        progressWidget.showProgress();
    }

    /**
     * Sets up both data paths: full-list results through holdingCallback and profit updates
     * through dataUpdateListener on the holding processor.
     */
    private void initDataCallback() {
        holdingCallback = new TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_HOLDING_LIST;
            }

            @Override
            public void onSuccess(List<HoldingDataWrapper> holdingDataWrapper) {
                //如果合约代码不为空，只显示此合约数据
                if (instCode != null && !instCode.isEmpty()) {
                    // The list is pruned in place through the iterator, so handleHoldingResult
                    // receives the same list object; rows without contract details are dropped
                    // too. E.g. filter "X" over rows X, Y and one without a code leaves only X.
                    for (Iterator<HoldingDataWrapper> iterator = holdingDataWrapper.iterator(); iterator.hasNext(); ) {
                        HoldingDataWrapper holdingData = iterator.next();
                        if (holdingData.getInstCode() == null || !holdingData.getInstCode().getInst().equals(instCode)) {
                            iterator.remove();
                        }
                    }
                }
                handleHoldingResult(holdingDataWrapper);
            }

            @Override
            public void onFailure(String msg) {
                handleError(msg);
            }
        };

        // Profit updates do not replace the list: each holding is passed to the adapter with the
        // profit payload for a partial row refresh.
        dataUpdateListener = (holdingDataWrapper, diff) -> {
            if (holdingAdapter != null) {
                for (HoldingDataWrapper data : holdingDataWrapper) {
                    holdingAdapter.update(data, HoldingListAdapter.PAYLOAD_PROFIT);
                }
            }
        };

        // The cast assumes the helper's processor for the holding-list command is a
        // HoldingDataProcesser; doQuickClose and doBackHand take quotes from it.
        holdingDataProcesser = (HoldingDataProcesser) TradeDataHelper.getInstance().getDataProcesser(Command.QUERY_HOLDING_LIST);
        holdingDataProcesser.addDataUpdateListener(dataUpdateListener);
        TradeDataHelper.getInstance().addDataUpdateCallback(holdingCallback, true);
    }

    private void initView() {
        // The quick-order adapter gets no footer; only the full list adds one.
        if (instCode != null && !instCode.isEmpty()) {
            holdingAdapter = new QuickOrderHoldingAdapter(activity);
        } else {
            holdingAdapter = new HoldingListAdapter(activity);
            holdingAdapter.setFooterView(R.layout.footer_holding_list);
        }
        holdingAdapter.setDefaultEmptyInfo(NO_DATE_STR);
        centerNoDataInfo();
        // Row selection posts QuickOrderHoldingSelectedEvent in single-instrument mode and
        // HoldingSelectedEvent otherwise; the three action buttons go straight to the methods
        // above.
        holdingAdapter.setItemClickListener(new HoldingListAdapter.OnItemClickListener() {
            @Override
            public void onDataSelected(HoldingDataWrapper holdingData) {
                if (instCode != null && !instCode.isEmpty()) {
                    BusProvider.getInstance().post(new TradeEvent.QuickOrderHoldingSelectedEvent(holdingData));
                } else {
                    BusProvider.getInstance().post(new TradeEvent.HoldingSelectedEvent(holdingData));
                }
            }

            @Override
            public void onQuickCloseClick(HoldingDataWrapper holdingData) {
                doQuickClose(holdingData);
            }

            @Override
            public void onLimitClick(HoldingDataWrapper holdingData) {
                doLimit(holdingData);
            }

            @Override
            public void onBackHandClick(HoldingDataWrapper holdingData) {
                doBackHand(holdingData);
            }
        });

        rcHoldingList.setLayoutManager(new LinearLayoutManager(activity));
        rcHoldingList.addItemDecoration(RecyclerViewDivider.createDefault(activity));
        rcHoldingList.setAdapter(holdingAdapter);
    }

    /**
     * Centers the empty-state text with a start margin rather than gravity: margin = (screen width
     * - text width) / 2, e.g. a 1080 px screen and 300 px text give 390 px.
     */
    private void centerNoDataInfo() {
        TextView noDataTv = holdingAdapter.getDefaultEmptyInfoView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noDataTv.getLayoutParams();
        float width = DensityUtil.getScreenWidth(getResources());
        // UNSPECIFIED for both sides yields the text's natural width.
        noDataTv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.gravity = Gravity.TOP | Gravity.START;
        params.topMargin = DensityUtil.convertDpToPx(noDataTv, 60);
        params.setMarginStart((int) ((width - noDataTv.getMeasuredWidth()) / 2));
        noDataTv.setLayoutParams(params);
    }

    @Subscribe
    public void onHoldingSelectedEvent(TradeEvent.SelectHoldingEvent event) {
        holdingAdapter.selectHolding(event.holdingData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes each registration made while the view was built, using the same listener and
        // callback instances.
        holdingDataProcesser.removeDataUpdateListener(dataUpdateListener);
        TradeDataHelper.getInstance().removeDataUpdateCallback(holdingCallback);
        BusProvider.getInstance().unregister(this);
        // Unbinding nulls progressWidget and rcHoldingList, which turns the result handlers into
        // no-ops.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle super call here and below: a begin or start call
        // before it, an end call after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before super runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.HoldingListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.HoldingListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.HoldingListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.HoldingListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
