/*
 * Shows the best bid and ask for one contract above a scrolling list of trade ticks, with the
 * contract chosen through init. Quote snapshots from QuoteService come in through quoteListener
 * and are posted to the UI thread, where the static and statistics data set the price precision
 * and previous price before the bid and ask fields are redrawn from the latest dyna. Tick lists
 * come in through processSuccessResponse: history pages are added and the scroll place is kept,
 * while live ticks are buffered in detailList and flushed as one batch by WeakHandler 200 ms after
 * the first one arrives. Subscriptions follow window attach and detach, and until real ticks
 * arrive the list shows 30 empty placeholder rows.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.LinearLayoutManagerOverrideOnLayoutChildren;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.listener.AbsRecyclerViewItemClickListener;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.TradeDetailAdp;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.GradeType;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.SubscribeType;
import com.nortevio.chart.fragment.IndexInfoFrag;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.util.PreferencesUtil;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Level2OuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.util.ProtoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuoteGradeView extends LinearLayout implements
        IExtraResponseListener {
    private final Context mContext;
    private TextView tvSellPrice;
    private TextView tvSellVolume;
    private TextView tvBuyPrice;
    private TextView tvBuyVolume;

    /**
     * swtichTradeGrade toggles gradeType between this value and TargetGradeType.
     */
    private final GradeType DefaultGradeType = GradeType.ONE;
    private final GradeType TargetGradeType = GradeType.FIVE;

    private RecyclerView rvQuoteTradeDetail;
    private TradeDetailAdp quoteTradeDetailAdp = null;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts at FIVE, but the constructor calls swtichTradeGrade once, so a new view holds ONE.
     */
    private GradeType gradeType = TargetGradeType;
    private String contractMarket;
    private String contractCode;
    /**
     * True while the adapter holds the placeholder rows from clear(); the first real tick batch
     * removes them and resets it.
     */
    private boolean showTempQuoteTradeData;

    private StaticOuterClass.Static aStatic;
    private StatisticsOuterClass.Statistics statistics;
    private DynaOuterClass.Dyna dyna;
    private int priceDecimalBitNum;
    /**
     * Previous settlement or close price from the statistics, passed to DataHelper and the adapter
     * as the reference price.
     */
    private float prePrice;

    /**
     * Live ticks waiting for the next handler flush; it is only touched on the UI thread, because
     * tick responses are posted there first.
     */
    private final List<QuoteTradeData> detailList = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler(this);
    /**
     * Makes the list-height fix in the global layout listener run once; init sets it back to false
     * so the next layout recomputes the height.
     */
    private boolean globalLayoutFlag = false;

    private final IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // Incomplete snapshots are ignored, and complete ones are posted so that fields and
            // TextViews change only on the UI thread.
            if (quoteWrap.isDataComplete()) {
                post(() -> {
                    // Static data goes first so that precision and prePrice are set before
                    // updateDyna redraws the prices.
                    updateStaticStatistics(quoteWrap.staticData, quoteWrap.statistics);
                    updateDyna(quoteWrap.dyna);
                });
            }
        }
    };


    public QuoteGradeView(Context context) {
        this(context, null);
    }

    public QuoteGradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initView because findViewById needs the inflated children, and
     * initData must build the adapter before clear() fills it.
     */
    public QuoteGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.widget_quote_grade, this, true);
        initView();
        initListener();
        initData();
        swtichTradeGrade();
    }

    /**
     * Drops the old contract's subscriptions while the old market and code are still in the
     * fields, then resets the view's state, shows any ticks the provider has cached, and
     * subscribes for the new contract.
     */
    public void init(String primaryCode, String code) {
        unSubscribeQuote();
        contractMarket = primaryCode;
        contractCode = code;

        // For GL markets the trade-detail title is hidden and the separate time and price titles
        // are shown; other markets get the opposite.
        if (MarketUtil.isGL(primaryCode)) {
            //去掉交易明细字段
            ViewUtils.setVisibility(findViewById(R.id.tv_trade_detail_title), GONE);
            ViewUtils.setVisibility(findViewById(R.id.tv_time_title), VISIBLE);
            ViewUtils.setVisibility(findViewById(R.id.tv_price_title), VISIBLE);
        } else {
            ViewUtils.setVisibility(findViewById(R.id.tv_trade_detail_title), VISIBLE);
            ViewUtils.setVisibility(findViewById(R.id.tv_time_title), GONE);
            ViewUtils.setVisibility(findViewById(R.id.tv_price_title), GONE);
        }

        //买卖量隐藏
        ViewUtils.setVisibility(tvSellVolume, MarketUtil.isGL(primaryCode) ? GONE : VISIBLE);
        ViewUtils.setVisibility(tvBuyVolume, MarketUtil.isGL(primaryCode) ? GONE : VISIBLE);

        detailList.clear();
        aStatic = null;
        // Clearing aStatic makes the next snapshot pass the check in updateStaticStatistics.
        globalLayoutFlag = false;

        quoteTradeDetailAdp.init(primaryCode, code);

        // The cast assumes the factory returns a TickDataProvider for SubscribeType.TICK.
        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(primaryCode, code, SubscribeType.TICK);
        // Cached ticks replace the placeholders right away, so the flag is turned off and the next
        // live batch does not clear them.
        if (!tickDataProvider.isEmpty()) {
            showTempQuoteTradeData = false;
            quoteTradeDetailAdp.setItems(new ArrayList<>(tickDataProvider.getDatas()), true);
        }

        // Takes effect only if the view is already attached; otherwise onAttachedToWindow
        // subscribes later.
        subscribeQuote();
    }

    /**
     * Takes new static and statistics data only when none is held or the trading day changed. A
     * repeated snapshot for the same day only redraws the prices through updateDyna.
     */
    private void updateStaticStatistics(StaticOuterClass.Static aStatic, StatisticsOuterClass.Statistics statistics) {
        if (this.aStatic == null || this.statistics == null || this.statistics.getTradingDay() != statistics.getTradingDay()) {
            this.aStatic = aStatic;
            this.statistics = statistics;
            priceDecimalBitNum = aStatic.getPriceDecimalBitNum();
            quoteTradeDetailAdp.setPriceDecimalBitNum(priceDecimalBitNum);

            prePrice = (float) ProtoUtil.getPreSettlementOrClosePrice(statistics);
            quoteTradeDetailAdp.setPrePrice(prePrice);

            refreshGradeData();
            quoteTradeDetailAdp.notifyDataSetChanged();

            // When the stored trading day changes, clear() wipes the quote and shows placeholders
            // again, and the next snapshot re-applies the data because aStatic is null once more.
            if (PreferencesUtil.updateTradingDay(mContext, statistics.getTradingDay())) {
                clear();
            }
        }
        // Redraws with the stored dyna so that a new precision shows at once; a null dyna returns
        // early.
        updateDyna(dyna);
    }

    /**
     * Shows only the first entry of each sell and buy list, the best level. With no dyna the
     * prices show 0 and the volumes get null.
     */
    private void refreshGradeData() {
        DataHelper.setValueNum(tvSellPrice,
                dyna == null ? 0 : (Number) ArrayUtils.getFirstData(dyna.getSellPriceList()),
                priceDecimalBitNum, prePrice, true);
        DataHelper.setVolume(tvSellVolume,
                dyna == null ? null : ArrayUtils.getFirstData(dyna.getSellVolumeList()));
        DataHelper.setValueNum(tvBuyPrice,
                dyna == null ? 0 : (Number) ArrayUtils.getFirstData(dyna.getBuyPriceList()),
                priceDecimalBitNum, prePrice, true);
        DataHelper.setVolume(tvBuyVolume,
                dyna == null ? null : ArrayUtils.getFirstData(dyna.getBuyVolumeList()));
    }

    /**
     * A null dyna is ignored, so the last shown values stay on screen.
     */
    private synchronized void updateDyna(DynaOuterClass.Dyna dyna) {
        if (dyna == null) {
            return;
        }
        this.dyna = dyna;
        refreshGradeData();
    }

    private void initView() {
        tvSellPrice = (TextView) findViewById(R.id.tv_sell_price);
        tvSellVolume = (TextView) findViewById(R.id.tv_sell_volume);
        tvBuyPrice = (TextView) findViewById(R.id.tv_buy_price);
        tvBuyVolume = (TextView) findViewById(R.id.tv_buy_volume);

        rvQuoteTradeDetail = (RecyclerView) findViewById(R.id.rv_quote_trade_detail);
        rvQuoteTradeDetail.setItemAnimator(null);
    }

    private void initListener() {
        //自适应高度
        if (rvQuoteTradeDetail != null) {
            // Runs once per init: the list height becomes the view's measured height minus 54dp.
            // For example, a measured height of 400px at density 2 gives 400 - 108 = 292px.
            rvQuoteTradeDetail.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (globalLayoutFlag) {
                    return;
                }
                globalLayoutFlag = true;

                LinearLayout.LayoutParams layoutParams = (LayoutParams) rvQuoteTradeDetail.getLayoutParams();
                layoutParams.height = (int) (getMeasuredHeight() - SysUtils.dp2px(mContext, 54));
                rvQuoteTradeDetail.setLayoutParams(layoutParams);
            });
        }

        ViewUtils.addOnItemTouchListener(rvQuoteTradeDetail, new AbsRecyclerViewItemClickListener(rvQuoteTradeDetail) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Taps open the trade-detail page of IndexInfoFrag for this contract, but only for
                // non-GL markets; taps on GL markets do nothing.
                if (!MarketUtil.isGL(contractMarket)) {
                    Bundle bundle = NavHelper.obtainArg("", "CONTRACT_MARKET", contractMarket,
                            "CONTRACT_CODE", contractCode, "VC_PAGE_INDEX", IndexInfoFrag.PAGE_TRADE_DETAIL);
                    NavHelper.launchFrag(mContext, IndexInfoFrag.class.getName(), bundle);
                }
            }
        });
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManagerOverrideOnLayoutChildren(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the rows anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        rvQuoteTradeDetail.setLayoutManager(linearLayoutManager);
        rvQuoteTradeDetail.setNestedScrollingEnabled(false);

        rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the first row visible, asks the tick data center for
                // history; the reply comes back through processSuccessResponse.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    //滚动到顶部时获取历史数据
                    ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                            .addExtraResponseListener(QuoteGradeView.this).queryHistoryTick();
                }
            }
        });

        quoteTradeDetailAdp = new TradeDetailAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_A);
        rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);

        // Fills the list with placeholder rows, so this needs the adapter created just above.
        clear();
    }

    protected void updateTicks(final List<QuoteTradeData> datas, final boolean isHistory) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }

        updateTicksData(datas, isHistory);
    }

    protected void updateTicksData(final List<QuoteTradeData> datas, final boolean isHistory) {
        if (ArrayUtils.isEmpty(datas)) {
            return;
        }
        // Removes the placeholder rows before the first real ticks are added.
        if (showTempQuoteTradeData) {  //清除占位数据
            showTempQuoteTradeData = false;
            quoteTradeDetailAdp.clear(false);
        }

        // History keeps the user near their place: the target is the visible span plus
        // historyCount - 1. For example, rows 0 to 9 visible and 20 history ticks give 9 + 19 =
        // 28, and the result never goes below 0.
        if (isHistory) {
            int historyCount = datas.size();
            int position = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
            boolean animated = true;
            quoteTradeDetailAdp.addItems(datas, false, animated);

            position += historyCount - 1;
            position = Math.max(0, position);
            rvQuoteTradeDetail.scrollToPosition(position);
        } else {
            // Only one message 1 is pending at a time, so every tick that arrives within the 200
            // ms window joins the same flush.
            detailList.addAll(datas);
            if (!ArrayUtils.isEmpty(detailList)) {
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 200L);
                }
            }
        }
    }

    /**
     * Responses for any other contract, such as ones arriving after init switched contracts, are
     * dropped. SubType.SubNone marks a history reply, and any other type is treated as live.
     */
    @Override
    public void processSuccessResponse(List<QuoteTradeData> quoteTradeDatas, List<Sysalarm.SysAlarm> alarms, Inststatus.TypeInstStatus instStatus, Level2OuterClass.Level2 level2, Service.SubType subType, String market, String code) {
        if (!isCurrentContract(market, code)) {
            return;
        }

        if (!ArrayUtils.isEmpty(quoteTradeDatas)) {
            post(() -> updateTicks(quoteTradeDatas, subType == Service.SubType.SubNone));
        }
    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String code) {
        LogHelper.d("Grade Extra Tick processErrorResponse : " + market + code + " >>> " + throwable.getMessage());
    }

    public void swtichTradeGrade() {
        gradeType = gradeType == DefaultGradeType ? TargetGradeType : DefaultGradeType;
    }

    /**
     * Drops all quote data, blanks the bid and ask fields, and shows 30 empty rows until real
     * ticks replace them.
     */
    public void clear() {
        aStatic = null;
        statistics = null;
        dyna = null;
        refreshGradeData();

        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>();
        for (int index = 0; index < 30; ++index) {
            quoteTradeDataList.add(new QuoteTradeData());
        }
        quoteTradeDetailAdp.setItems(quoteTradeDataList, true);
        showTempQuoteTradeData = true;
    }

    /**
     * Needs the view to be attached and the contract to be set. If init runs before attach, the
     * subscription waits for onAttachedToWindow.
     */
    protected void subscribeQuote() {
        if (!this.isAttachedToWindow()) {
            return;
        }

        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                .addExtraResponseListener(this).subscribeQuote();
    }

    /**
     * Does nothing until init has set a contract, so a detach before init is a no-op.
     */
    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                .removeExtraResponseListener(this).unSubscribeQuote();
    }

    @Override
    protected void onAttachedToWindow() {
        subscribeQuote();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        unSubscribeQuote();
        super.onDetachedFromWindow();
    }

    /**
     * Both values must be non-empty and match the current market and code.
     */
    protected boolean isCurrentContract(String primaryCode, String code) {
        return !(TextUtils.isEmpty(primaryCode) || TextUtils.isEmpty(code))
                && TextUtils.equals(contractMarket, primaryCode)
                && TextUtils.equals(contractCode, code);
    }

    /**
     * Holds the view weakly so a queued message does not keep it reachable; if the view is gone,
     * the message is dropped.
     */
    static class WeakHandler extends Handler {
        WeakReference<QuoteGradeView> weakReference;

        WeakHandler(QuoteGradeView quoteGradeView) {
            weakReference = new WeakReference<>(quoteGradeView);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteGradeView quoteGradeView = weakReference.get();
            if (quoteGradeView == null || quoteGradeView.getContext() == null) {
                return;
            }

            quoteGradeView.updateDatas();
        }
    }

    /**
     * Takes a copy of the buffer and empties it, then decides whether the user was at the bottom
     * before adding rows. For example, with 30 items and row 29 visible, the list follows the new
     * last row; a user reading older rows is not moved.
     */
    public void updateDatas() {
        if (ArrayUtils.isEmpty(detailList)) {
            return;
        }
        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>(detailList);
        detailList.clear();
        int position = linearLayoutManager.findLastVisibleItemPosition();
        boolean isLatest = position >= linearLayoutManager.getItemCount() - 1;

        boolean animated = true;
        quoteTradeDetailAdp.addItems(quoteTradeDataList, true, animated);

        position = quoteTradeDetailAdp.getItemCount() - 1;
        if (isLatest && position >= 0) {
            rvQuoteTradeDetail.scrollToPosition(position);
        }
    }
}
