/*
 * Draws an intraday average-price chart and a volume chart for one contract. init sets the
 * contract and subscribes to live quotes. The first complete quote supplies static data and
 * statistics, and from these a time axis is built. Building the axis replaces the chart data
 * center and fetches chart data, and each successful response redraws both charts. Attaching to a
 * window subscribes and fetches; detaching drops the quote subscription, the data-center listener
 * and the gesture observers. Single taps on either chart reach a weak handler that opens the quote
 * detail page.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.entity.SubscribeStatus;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.fragment.AbsQuoteChartFrag;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.util.ProtoUtil;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;

public class AlarmChartView extends RelativeLayout implements IResponseListener {

    /**
     * Holds the view only weakly, so queued gesture messages do not keep a detached view alive. A
     * message that arrives after the view is collected is dropped.
     */
    static class WeakHandler extends Handler {
        WeakReference<AlarmChartView> weakReference;

        WeakHandler(AlarmChartView alarmQuoteChartView) {
            this.weakReference = new WeakReference<>(alarmQuoteChartView);
        }

        @Override
        public void handleMessage(Message msg) {
            AlarmChartView alarmQuoteChartView = weakReference.get();
            if (alarmQuoteChartView == null) {
                return;
            }
            // gesture messages from the chart open the quote detail page
            switch (msg.what) {
                case AbsQuoteChartFrag.GUESTURE_CODE_MAIN_AVG_SINGLE_TAP:
                case AbsQuoteChartFrag.GUESTURE_CODE_SUB_AVG_SINGLE_TAP:
                    // Taps are ignored until init has set both market and code.
                    if (!TextUtils.isEmpty(alarmQuoteChartView.contractMarket) && !TextUtils.isEmpty(alarmQuoteChartView.contractCode)) {
                        NavHelper.launchFrag(alarmQuoteChartView.getContext(), QuoteDetailFrag.class.getName(),
                                NavHelper.obtainArg("", "CONTRACT_MARKET", alarmQuoteChartView.contractMarket,
                                        "CONTRACT_CODE", alarmQuoteChartView.contractCode));
                    }
                    break;
                default:
            }
        }
    }

    private final WeakHandler mHandler = new WeakHandler(this);
    private final Context mContext;
    private final ProgressBar progressBar;
    private final AvgChartView avgChartView;
    private final AvgVolumeChartView avgVolumeChartView;
    /**
     * Field initializers run in declaration order, so mHandler already exists when this listener
     * is built. The listener sends the chart gesture messages to mHandler.
     */
    private final KlineChartGestureListener avgGestureListener = new KlineChartGestureListener(mHandler);
    protected String contractCode;
    protected String contractMarket;
    /**
     * Taken from the first statistics for the contract. It is stored in preferences and passed to
     * the data center.
     */
    protected long tradingDay;
    /**
     * lineType and klineServiceType are fixed here. Together with market and code they select the
     * data center and data provider, and incoming responses are compared against lineType.
     */
    protected LineType lineType = LineType.avg;
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;
    protected QuoteDataCenter quoteDataCenter;
    private TimerAxis timerAxis;
    protected SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    protected StaticOuterClass.Static staticData;
    protected StatisticsOuterClass.Statistics statistics;
    protected QuoteWrap quoteWrap;
    /**
     * The previous settlement or close price from the statistics. Both charts use it as their
     * reference price.
     */
    protected float prePrice;
    /**
     * Decimal places taken from the static data, used when building the average-line data.
     */
    private int priceDecimalBitNum;
    /**
     * Both runnables are created once and reused, so the same instance is posted each time.
     */
    private Runnable showProgressBarRunnable;
    private Runnable hideProgressBarRunnable;

    /**
     * Incomplete quotes are ignored. Complete ones are posted to this view's message queue, so
     * updateQuoteWrap runs on the UI thread.
     */
    protected IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap quoteWrap) {
            if (quoteWrap.isDataComplete()) {
                post(() -> updateQuoteWrap(quoteWrap));
            }
        }
    };

    public AlarmChartView(Context context) {
        this(context, null);
    }

    public AlarmChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attaching the layout to this view lets the following findViewById calls find its charts.
        LayoutInflater.from(context).inflate(R.layout.lay_alarm_chart_view, this, true);
        progressBar = findViewById(R.id.progressBar);
        avgChartView = findViewById(R.id.avgChartView);
        avgVolumeChartView = findViewById(R.id.avgVolumeChartView);
        initAvgChartView(avgChartView);
        initAvgVolumeChartView(avgVolumeChartView);
        // Both charts share one gesture listener; onDetachedFromWindow unregisters them.
        avgGestureListener.registerObserver(avgChartView);
        avgChartView.setOnChartGestureListener(avgGestureListener);

        avgGestureListener.registerObserver(avgVolumeChartView);
        avgVolumeChartView.setOnChartGestureListener(avgGestureListener);
    }

    /**
     * Quotes for any other contract are dropped. staticData and statistics are read only once per
     * contract, until resetParams nulls them. On the first quote, the axis build after staticData
     * does nothing because statistics is still null, so the build after statistics is the one that
     * creates the axis.
     */
    private void updateQuoteWrap(QuoteWrap quoteWrap) {
        if (!isCurrentContract(quoteWrap.getExchangeID(), quoteWrap.getInstrumentID())) {
            return;
        }
        this.quoteWrap = quoteWrap;
        if (staticData == null) {
            staticData = quoteWrap.staticData;
            priceDecimalBitNum = staticData.getPriceDecimalBitNum();
            LogHelper.d(staticData.getInstrumentName() + " staticData >>> " + priceDecimalBitNum + " " + quoteWrap.getExchangeID() + quoteWrap.getInstrumentID());
            updateTimerAxis();
        }
        if (statistics == null) {
            LogHelper.d("statistics >>> " + quoteWrap.getExchangeID() + quoteWrap.getInstrumentID());
            statistics = quoteWrap.statistics;
            prePrice = (float) ProtoUtil.getPreSettlementOrClosePrice(statistics);
            tradingDay = statistics.getTradingDay();
            // The trading day is saved to preferences as well as kept in the field, because the
            // data center is built with it right afterwards.
            PreferencesUtil.updateTradingDay(mContext, tradingDay);
            updateTimerAxis();
        }
    }

    private void updateTimerAxis() {
        // Both staticData and statistics are needed, so the axis is only built once both are
        // present.
        if (staticData == null || statistics == null) {
            return;
        }
        StaticOuterClass.TradeTime tradeTime = staticData.getTradetime();
        if (tradeTime == null) {
            return;
        }
        // The trading-day values are in seconds; multiplying by 1000L turns them into milliseconds
        // for DateTime and keeps the arithmetic in long.
        timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                new DateTime(statistics.getTradingDay() * 1000L),
                new DateTime(statistics.getPreTradingDay() * 1000L),
                tradeTime.getDurationList());
        // Each axis build replaces the data center and fetches again, so init for a new contract
        // ends in a fresh fetch once its first complete quote arrives.
        subscriberCompleteCallback();
    }

    private void fetchNormal() {
        // Nothing happens until the first axis build has created a data center, so an early
        // onAttachedToWindow fetch has no effect.
        if (quoteDataCenter == null) {
            return;
        }
        quoteDataCenter.addResponseListener(this);
        quoteDataCenter.fetchNormal();
        processProgressBar(true);
    }

    private void subscriberCompleteCallback() {
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    /**
     * The old data center is unsubscribed and this view is removed as its listener, so its
     * responses stop arriving here. The new one is chosen by the current market, code, line type
     * and service type, and gets the current trading day.
     */
    private void switchQuoteDataCenter() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(contractMarket, contractCode, lineType, klineServiceType)
                .withContext(mContext)
                .withTradingDay(tradingDay)
                .addResponseListener(this);
    }

    @Override
    public void processSuccessResponse(final String contractMarket, final String contractCode, final LineType lineType, final QueryType queryType, final KlineServiceType klineServiceType) {
        LogHelper.d("processSuccessResponse : " + lineType.value + " " + queryType.value + "  >>>  " + contractMarket + contractCode);
        processProgressBar(false);
        updateChart(contractMarket, contractCode, lineType, queryType, klineServiceType);
    }

    @Override
    public void processErrorResponse(Throwable throwable, final String contractMarket, final String contractCode, final LineType lineType, final QueryType queryType, KlineServiceType klineServiceType) {
        LogHelper.d("processErrorResponse : " + lineType.value + " " + queryType.value + "  >>>  " + contractMarket + contractCode + " >>> " + throwable.getMessage());
        processProgressBar(false);
    }

    private void processProgressBar(boolean isShow) {
        // The hide runnable is always built first, so the post at the end never gets a null
        // runnable in either branch.
        if (hideProgressBarRunnable == null) {
            hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
        }
        // When showing the bar, a hide is also scheduled 3 seconds later as a fallback. For
        // example, if the fetch starts at 0 s and no response comes, the bar disappears at 3 s. If
        // a response comes at 1 s, the bar is hidden then, and the delayed hide at 3 s just sets
        // it GONE again.
        if (isShow) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.VISIBLE);
            }
            // hide the progress bar anyway if no response arrives in time
            postDelayed(hideProgressBarRunnable, 3 * 1000);
        }
        post(isShow ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    private void initAvgChartView(AvgChartView avgChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avgChartView.setBackgroundColor(kline.background);
        avgChartView.setBorderColor(kline.border_color);
        avgChartView.setGridColor(kline.grid_color);
        avgChartView.setHighLightColor(kline.high_light_color);
        avgChartView.setDrawBottomLabels(true);
        avgChartView.setDrawHighlight(false);
        // The bottom offset leaves room for the bottom time labels, which only this chart draws.
        avgChartView.setViewPortOffsets(0, 1, 0, getResources().getDimension(R.dimen.alarm_quote_avg_bottom_bar_height));
    }

    private void initAvgVolumeChartView(AvgVolumeChartView avgVolumeChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avgVolumeChartView.setBackgroundColor(kline.background);
        avgVolumeChartView.setDrawBottomLabels(false);
        avgVolumeChartView.setDrawLineLabel(false);
        avgVolumeChartView.setDrawHighlight(false);
        avgVolumeChartView.setHighLightColor(kline.high_light_color);
        avgVolumeChartView.setViewPortOffsets(0, 0, 0, 0);
    }

    /**
     * Responses for a different contract or line type, for example one still arriving from a
     * previous contract, are dropped.
     */
    private synchronized void updateChart(String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        if (!isCurrentQuote(contractMarket, contractCode, lineType, klineServiceType)) {
            return;
        }
        updateAvgChart(queryType);
    }

    private boolean isCurrentQuote(String contractMarket, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        return !TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode) && lineType != null
                && TextUtils.equals(this.contractMarket, contractMarket)
                && TextUtils.equals(this.contractCode, contractCode)
                && this.lineType == lineType;
    }

    /**
     * An empty data provider clears the charts only for a NORMAL query; other query types leave
     * the current drawing as it is. Without a time axis nothing is drawn.
     */
    private void updateAvgChart(QueryType queryType) {
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }
        if (timerAxis == null) {
            LogHelper.d("alarm updateAvgChart timerAxis == null ");
            return;
        }
        dataProvider.setPrePrice(prePrice);
        avgChartView.setPrePrice(prePrice);
        avgChartView.setData(buildAvgChartData(dataProvider));

        // The volume chart reads the reference price back from the provider, which was set to
        // prePrice just above.
        avgVolumeChartView.setPrePrice(dataProvider.getPrePrice());
        avgVolumeChartView.setData(buildVolumeChartData(dataProvider));
    }

    private void resetAvgChartView(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            avgChartView.clear();
            avgVolumeChartView.clear();
        }
    }

    protected AvgLineChartData buildAvgChartData(QuoteDataProvider dataProvider) {
        AvgLineChartData avgLineChartData = ChartUtil.createAvgLineData(dataProvider.getQuoteDataList(), priceDecimalBitNum, dataProvider.getPrePrice());
        avgLineChartData.setTimerAxis(timerAxis);
        avgLineChartData.setAxisXBottom(createBottomAxis());
        return avgLineChartData;
    }

    protected VolumeChartData buildVolumeChartData(QuoteDataProvider dataProvider) {
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData(dataProvider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis());
        return volumeChartData;
    }

    private AxisX createBottomAxis() {
        // Bottom time labels are built only for contracts that are neither GL-market nor index;
        // the others get a null bottom axis.
        if (!MarketUtil.isGL(contractMarket) && !MarketUtil.isIndex(contractMarket, contractCode)) {
            return ChartUtil.createBottomAxisOfAvg(timerAxis);
        } else {
            return null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The subscription needs market and code from init, and the fetch needs a data center that
        // already exists. Until then, both calls do nothing.
        subscribeQuote();
        fetchNormal();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Quote updates and chart responses stop while the view is off-screen.
        unSubscribeQuote();
        // The data center is kept but stops pushing updates and responses while the view is
        // detached.
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        avgGestureListener.unregisterObserver(avgChartView);
        avgGestureListener.unregisterObserver(avgVolumeChartView);
        super.onDetachedFromWindow();
    }

    /**
     * Empty or null market or code never match, even when the fields themselves are empty.
     */
    protected boolean isCurrentContract(String contractMarket, String contractCode) {
        return !TextUtils.isEmpty(contractMarket) &&
                !TextUtils.isEmpty(contractCode) &&
                TextUtils.equals(this.contractMarket, contractMarket) &&
                TextUtils.equals(this.contractCode, contractCode);
    }

    protected void subscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        }
    }

    protected void unSubscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        }
    }

    /**
     * The old subscription is dropped first because unSubscribeQuote reads the current fields.
     * Clearing staticData and statistics makes the next complete quote for the new contract
     * rebuild the axis, and building the axis replaces the data center.
     */
    public void init(String contractMarket, String contractCode) {
        unSubscribeQuote();
        resetChartView();
        resetParams();

        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        subscribeQuote();
    }

    protected void resetChartView() {
        avgGestureListener.hideHighlight();
        avgChartView.clear();
        avgVolumeChartView.clear();
    }

    /**
     * timerAxis, tradingDay and prePrice are not cleared here; they keep their old values until
     * the new contract's first complete quote replaces them.
     */
    protected void resetParams() {
        this.contractMarket = null;
        this.contractCode = null;
        this.priceDecimalBitNum = 0;
        this.staticData = null;
        this.statistics = null;
        this.quoteWrap = null;
    }
}
