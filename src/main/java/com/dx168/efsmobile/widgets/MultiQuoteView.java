/*
 * Shows one contract's quote header (name, code, latest price, change and change percent) above
 * either an intraday average chart or a K-line chart. init stores the contract and subscribes
 * quoteListener with QuoteService. Each complete quote is posted to the view's queue and handled
 * by updateQuoteWrap, which keeps the first static data and statistics it sees. Once both are
 * present, updateTimerAxis builds the time axis and subscriberCompleteCallback swaps in a
 * QuoteDataCenter and fetches. Responses come back through IResponseListener to updateChart, which
 * ignores any response not for the current market, code and line type. Attach/detach and
 * resume/pause start and stop the quote subscription and pending requests.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.activeandroid.query.Select;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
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
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.data.customquote.InstCodeSQ;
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

/**
 * Acts as the IResponseListener for its own QuoteDataCenter, so data-center callbacks land in
 * processSuccessResponse and processErrorResponse.
 */
public class MultiQuoteView extends RelativeLayout implements IResponseListener {

    private final Context mContext;

    private final AppCompatTextView tvContractName;
    private final AppCompatTextView tvContractCode;
    private final AppCompatTextView tvLatestValue;
    private final AppCompatTextView tvProfitLossValue;
    private final AppCompatTextView tvProfitLossPercentValue;
    private final AvgChartView avgChartView;
    private final MainKlineChartView mainKlineChartView;
    private final ProgressBar progressBar;

    /**
     * Declared before the two gesture listeners because field initializers run in order, so both
     * listeners receive a non-null handler.
     */
    private final WeakHandler mHandler = new MultiQuoteView.WeakHandler(this);
    private Runnable showProgressBarRunnable;
    private Runnable hideProgressBarRunnable;

    /**
     * Digits used when formatting prices; it stays 0 until the first static data arrives and is
     * set back to 0 by resetParams.
     */
    private int priceDecimalBitNum;

    public String contractMarket;
    public String contractCode;
    public String contractName;
    public String productId;

    /**
     * Passed unchanged to MainKlineChartView.updateChartView as the main chart's index name.
     */
    protected String mainKlineIndex = "EMPTY";
    protected LineType lineType = LineType.avg;
    /**
     * Part of the key that the data-center and data-provider factories use, together with market,
     * code and line type.
     */
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;

    /**
     * Baseline for the change and change-percent fields and for the average chart; it is taken
     * from the statistics.
     */
    protected float prePrice;
    protected long tradingDay;

    private TimerAxis timerAxis;

    /**
     * Both gesture listeners send their events to mHandler, where WeakHandler turns single taps
     * into navigation.
     */
    private final KlineChartGestureListener avgGestureListener = new KlineChartGestureListener(mHandler);
    private final KlineChartGestureListener klineGestureListener = new KlineChartGestureListener(mHandler);

    public MultiQuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.lay_multi_quote_view, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvContractName = (AppCompatTextView) findViewById(R.id.tv_contract_name);
        tvContractCode = (AppCompatTextView) findViewById(R.id.tv_contract_code);
        tvLatestValue = (AppCompatTextView) findViewById(R.id.tv_latest_value);
        tvProfitLossValue = (AppCompatTextView) findViewById(R.id.tv_profit_loss_value);
        tvProfitLossPercentValue = (AppCompatTextView) findViewById(R.id.tv_profit_loss_percent_value);
        avgChartView = (AvgChartView) findViewById(R.id.avgChartView);
        mainKlineChartView = (MainKlineChartView) findViewById(R.id.mainKlineChartView);

        initListener();
        initAvgChartView(avgChartView);
        initMainKlineChartView();

        // Tapping the root opens the detail page only after init has supplied a market and code;
        // the current line type is passed along so the detail page can show the same chart.
        ViewUtils.setOnClickListener(findViewById(R.id.ll_root),view -> {
            if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) {
                return;
            }

            NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("",
                            "CONTRACT_MARKET", contractMarket,
                            "CONTRACT_CODE", contractCode,
                            "CONTRACT_LINE_TYPE", lineType.value));
        });
    }

    public MultiQuoteView(Context context) {
        this(context, null);
    }

    public MultiQuoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each listener both observes its chart and is set as that chart's gesture listener, so
     * gestures made on a chart reach its listener.
     */
    public void initListener() {
        avgGestureListener.registerObserver(avgChartView);
        avgChartView.setOnChartGestureListener(avgGestureListener);

        klineGestureListener.registerObserver(mainKlineChartView);
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
    }

    protected StaticOuterClass.Static staticData;
    protected StatisticsOuterClass.Statistics statistics;
    protected QuoteWrap quoteWrap;
    protected QuoteDataCenter quoteDataCenter;

    /**
     * Fills the three price fields from the latest quote, computing each against prePrice; the
     * percentage call takes no digit count.
     */
    protected void updateQuoteWrapData() {
        if (quoteWrap == null) {
            return;
        }

        // 最新价
        Double lastPrice = quoteWrap.getLastPrice();
        DataHelper.setValueNum(tvLatestValue, lastPrice, priceDecimalBitNum, prePrice, true);

        // 涨跌幅
        DataHelper.setProfitLoss(tvProfitLossValue, lastPrice, priceDecimalBitNum, prePrice, 0.0, true);

        // 涨跌幅百分比
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, lastPrice, prePrice, 0.0, true);
    }

    /**
     * Drops quotes that are not yet complete; complete ones are handed to post() so that view
     * updates run on the view's message queue, not on the callback's thread.
     */
    protected IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.isDataComplete()) {
                post(() -> updateQuoteWrap(quoteWrap));
            }
        }
    };

    /**
     * Quotes for any other contract are ignored, which matters because a quote may still arrive
     * after init has switched contracts.
     */
    private void updateQuoteWrap(QuoteWrap quoteWrap) {
        if (!isCurrentContract(quoteWrap.getExchangeID(), quoteWrap.getInstrumentID())) {
            return;
        }

        this.quoteWrap = quoteWrap;
        // 静态数据
        if (staticData == null) {
            staticData = quoteWrap.staticData;
            contractName = staticData.getInstrumentName();
            DataHelper.setText(tvContractName, contractName);
            DataHelper.setText(tvContractCode, contractCode);
            priceDecimalBitNum = staticData.getPriceDecimalBitNum();

            updateTimerAxis();
        }

        // 动态数据
        if (statistics == null) {
            statistics = quoteWrap.statistics;
            prePrice = (float) ProtoUtil.getPreSettlementOrClosePrice(statistics);
            tradingDay = statistics.getTradingDay();
            // The trading day is also saved to preferences, and switchQuoteDataCenter later passes
            // it to the new data center.
            PreferencesUtil.updateTradingDay(mContext, tradingDay);
            updateTimerAxis();
        }

        // 数据更新
        updateQuoteWrapData();
    }

    /**
     * Needs both static data and statistics, because the trade-time durations and timezone come
     * from the static data and the trading days come from the statistics.
     */
    private void updateTimerAxis() {
        if (staticData == null || statistics == null) {
            return;
        }
        StaticOuterClass.TradeTime tradeTime = staticData.getTradetime();
        if (tradeTime == null) {
            return;
        }
        // The trading-day values are seconds; the 1000L factor turns them into the milliseconds
        // DateTime expects and keeps the multiplication in long arithmetic.
        timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                new DateTime(statistics.getTradingDay() * 1000L), new DateTime(statistics.getPreTradingDay() * 1000L),
                tradeTime.getDurationList());
        // Building the axis is what starts chart loading, so a contract with no trade time never
        // fetches chart data.
        subscriberCompleteCallback();
    }

    /**
     * Does nothing until a data center exists. When it does run, it shows the progress bar, which
     * processProgressBar hides after 3000 ms unless a response hides it first.
     */
    private void fetchNormal() {
        if (quoteDataCenter == null) {
            return;
        }

        quoteDataCenter.addResponseListener(this);
        quoteDataCenter.fetchNormal();

        processProgressBar(true);
    }
    /**
     * Read by init to decide whether a repeated call for the same contract can be skipped.
     */
    public SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;

    /**
     * The order is fixed: a fresh data center must exist before fetchNormal, because fetchNormal
     * returns early on null.
     */
    private void subscriberCompleteCallback() {
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    /**
     * Unsubscribing and detaching the old center first stops its responses from reaching this
     * view. The new center is picked from the current market, code, line type and service type, so
     * it must be rebuilt whenever any of these change.
     */
    private void switchQuoteDataCenter() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(contractMarket, contractCode, lineType, klineServiceType)
                .withContext(mContext).withTradingDay(tradingDay)
                .addResponseListener(this);
    }

    /**
     * Hides the progress bar before drawing; updateChart then discards responses whose key no
     * longer matches this view.
     */
    @Override
    public void processSuccessResponse(String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        processProgressBar(false);
        updateChart(contractMarket, contractCode, lineType, queryType, klineServiceType);
    }

    /**
     * On failure the progress bar is hidden and the chart is left as it was.
     */
    @Override
    public void processErrorResponse(Throwable throwable, String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        LogHelper.d("processErrorResponse : " + lineType.value + " " + queryType.value + "  >>>  " + contractMarket + contractCode + " >>> " + throwable.getMessage());
        processProgressBar(false);
    }

    /**
     * When requesting, it posts the show runnable and schedules the hide runnable 3000 ms later as
     * a timeout. When not requesting, it posts only the hide runnable. stopRequestQuote removes
     * both runnables.
     */
    private void processProgressBar(boolean isRequesting) {
        // the hide runnable must exist before it is scheduled as the timeout below
        if (hideProgressBarRunnable == null) {
            hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
        }
        if (isRequesting) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.VISIBLE);
            }
            postDelayed(hideProgressBarRunnable, 3000L);
        }
        post(isRequesting ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    /**
     * Styles the average chart from the theme; the bottom offset leaves room for the bottom bar
     * labels.
     */
    private void initAvgChartView(AvgChartView lineChart) {
        ThemeConfig.Kline klineConfig = ThemeConfig.themeConfig.kline;
        lineChart.setBackgroundColor(klineConfig.background);
        lineChart.setBorderColor(klineConfig.border_color);
        lineChart.setGridColor(klineConfig.grid_color);
        lineChart.setHighLightColor(klineConfig.high_light_color);
        lineChart.setDrawBottomLabels(true);
        lineChart.setDrawHighlight(false);
        lineChart.setViewPortOffsets(0, 0, 0, getResources().getDimension(R.dimen.multi_quote_avg_bottom_bar_height));
    }

    /**
     * Styles the K-line chart: no offsets, only the left axis with labels drawn inside the chart,
     * no legend and no highlight.
     */
    private void initMainKlineChartView() {
        ThemeConfig.Kline klineConfig = ThemeConfig.themeConfig.kline;
        mainKlineChartView.setGridBackgroundColor(klineConfig.background);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setClipHighLightToContent(true);
        mainKlineChartView.setBorderColor(klineConfig.border_color);
        mainKlineChartView.setDescription(null);
        mainKlineChartView.setDrawHighlight(false);
        mainKlineChartView.setViewPortOffsets(0, 0, 0, 0);
        mainKlineChartView.getAxisRight().setEnabled(false);
        mainKlineChartView.getLegend().setEnabled(false);

        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(klineConfig.grid_color);
        xAxis.setTextColor(klineConfig.bottom_axis_label_color);
        xAxis.setTextSize(klineConfig.bottom_axis_label_size);
        xAxis.setAxisLineColor(klineConfig.bottom_axis_line_color);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);

        YAxis axisLeft = mainKlineChartView.getAxisLeft();
        axisLeft.setSpaceTop(5);
        axisLeft.setSpaceBottom(5);
        axisLeft.setLabelCount(5);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setStartAtZero(false);
        // The formatter receives priceDecimalBitNum as it is when this method runs from the
        // constructor.
        axisLeft.setValueFormatter(new DefaultYAxisValueFormatter(priceDecimalBitNum));
        axisLeft.setGridColor(klineConfig.grid_color);
        axisLeft.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        axisLeft.setTextColor(klineConfig.axis_label_color);
        axisLeft.setTextSize(klineConfig.axis_label_size);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setGridLineWidth(0.5f);
    }

    /**
     * Sends average-type line types to the average chart and every other type to the K-line chart.
     */
    private synchronized void updateChart(String contractMarket, String contractCode, LineType lineType,QueryType queryType, KlineServiceType klineServiceType) {
        if (!isCurrentQuote(contractMarket, contractCode, lineType, klineServiceType)) {
            return;
        }
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }
    }

    /**
     * Compares the response's market, code and line type with the view's current fields; empty
     * values never match.
     */
    private boolean isCurrentQuote(String contractMarket, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        return !TextUtils.isEmpty(contractMarket)
                && !TextUtils.isEmpty(contractCode)
                && lineType != null
                && TextUtils.equals(this.contractMarket, contractMarket)
                && TextUtils.equals(this.contractCode, contractCode)
                && this.lineType == lineType;
    }

    /**
     * An empty provider clears the chart only for a NORMAL query, so empty future or history
     * results leave the current drawing in place.
     */
    private void updateAvgChart(QueryType type) {
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);

        if (dataProvider.isEmpty()) {
            resetAvgChartView(type);
            return;
        }

        // Chart data needs the time axis; before both static data and statistics have arrived,
        // this returns without drawing.
        if (timerAxis == null) {
            LogHelper.d("multiQuote updateAvgChart timerAxis == null ");
            return;
        }

        // Only the plain avg type is drawn here; the provider gets the same prePrice as the chart
        // so both use one baseline.
        if (LineType.avg == lineType) {
            dataProvider.setPrePrice(prePrice);

            avgChartView.setPrePrice(prePrice);
            avgChartView.setData(buildAvgChartData(dataProvider));
        }
    }

    /**
     * Reads the cached provider for the current key and updates the K-line chart according to the
     * query type.
     */
    private void updateKlineChart(QueryType queryType) {
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);

        if (dataProvider.isEmpty()) {
            resetKlineChartView(queryType);
            return;
        }

        // A NORMAL result resets the gesture listener to the full data size, then rebuilds the
        // chart for the visible start and end indices it reports.
        if (queryType == QueryType.NORMAL) {
            klineGestureListener.initDataSize(dataProvider.getDataSize());

            int startIndex = klineGestureListener.getStartIndex();
            int endIndex = klineGestureListener.getEndIndex();
            if (mainKlineChartView != null) {
                mainKlineChartView.resetChartView();
                mainKlineChartView.updateChartView(startIndex, endIndex, mainKlineIndex, lineType, productId, contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
        } else if (queryType == QueryType.FUTURE) {
            int lastDataSize = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(dataProvider.getDataSize());
            if (mainKlineChartView != null) {
                mainKlineChartView.notifyHasLatestData(lastDataSize, contractMarket, contractCode, lineType, klineServiceType);
            }
        } else if (queryType == QueryType.HISTORY) {
            klineGestureListener.fixDataSizeForHistory(dataProvider.getDataSize());
            int startIndex = klineGestureListener.getStartIndex();
            int endIndex = klineGestureListener.getEndIndex();
            if (mainKlineChartView != null) {
                mainKlineChartView.updateChartView(startIndex, endIndex, mainKlineIndex, lineType, productId, contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
        }
    }

    /**
     * Clears only on a NORMAL query; other query types keep what is drawn.
     */
    private void resetAvgChartView(QueryType type) {
        if (type == QueryType.NORMAL) {
            avgChartView.clear();
        }
    }

    private void resetKlineChartView(QueryType type) {
        if (type == QueryType.NORMAL) {
            mainKlineChartView.clear();
        }
    }

    /**
     * Combines the quote list, the digit count and the provider's previous price with the shared
     * time axis and a bottom axis that may be null.
     */
    @SuppressWarnings("unchecked")
    protected AvgLineChartData buildAvgChartData(QuoteDataProvider dataProvider) {
        AvgLineChartData<DataEntry> lineData = ChartUtil.createAvgLineData(dataProvider.getQuoteDataList(), priceDecimalBitNum, dataProvider.getPrePrice());
        lineData.setTimerAxis(timerAxis);
        lineData.setAxisXBottom(createBottomAxis(dataProvider));
        return lineData;
    }

    /**
     * avg gets a time-based bottom axis unless MarketUtil.isGL or MarketUtil.isIndex is true for
     * the contract; avg5d gets one built from the provider's trading days. Every other case
     * returns null.
     */
    private AxisX createBottomAxis(QuoteDataProvider dataProvider) {
        switch (lineType) {
            case avg:
                if (!MarketUtil.isGL(contractMarket) && !MarketUtil.isIndex(contractMarket, contractCode)) {
                    return ChartUtil.createBottomAxisOfAvg(timerAxis, false);
                }
                break;
            case avg5d:
                return ChartUtil.createBottomAxisOfAvg5d(dataProvider.getTradingDays());
        }
        return null;
    }

    /**
     * Subscribes again on attach; if a data center remains from before (detaching removed its
     * listener), it is rebuilt and refetched.
     */
    @Override
    protected void onAttachedToWindow() {
        subscribeQuote();
        if (quoteDataCenter != null) {
            switchQuoteDataCenter();
            fetchNormal();
        }
        super.onAttachedToWindow();
    }

    /**
     * Stops quotes, pending progress-bar callbacks and data-center callbacks so a detached view
     * receives no more updates.
     */
    @Override
    protected void onDetachedFromWindow() {
        unSubscribeQuote();
        stopRequestQuote();
        avgGestureListener.unregisterObserver(avgChartView);
        super.onDetachedFromWindow();
    }

    /**
     * True only when both IDs are non-empty and equal the current market and code.
     */
    protected boolean isCurrentContract(String exchangeID, String instrumentID) {
        return !TextUtils.isEmpty(exchangeID)
                && !TextUtils.isEmpty(instrumentID)
                && TextUtils.equals(contractMarket, exchangeID)
                && TextUtils.equals(contractCode, instrumentID);
    }

    /**
     * Does nothing without a market and code, so calling it before init has no effect.
     */
    protected void subscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket)
                && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        }
    }

    protected void unSubscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket)
                && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        }
    }

    /**
     * Re-runs the data-center setup only when a time axis exists, that is, after static data and
     * statistics have both arrived; the quote subscription is always renewed.
     */
    public void resume() {
        if (timerAxis != null) {
            subscriberCompleteCallback();
        }

        subscribeQuote();
    }

    public void pause() {
        unSubscribeQuote();
        stopRequestQuote();
    }

    /**
     * Removes both progress runnables; removeCallbacks also accepts a runnable that was never
     * created.
     */
    public void stopRequestQuote() {
        removeCallbacks(hideProgressBarRunnable);
        removeCallbacks(showProgressBarRunnable);
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
    }

    public void init(String contractMarket, String contractCode) {
        // Once subscriberCompleteCallback has set SUBSCRIBE, a call for the contract already shown
        // is ignored. A call for another contract goes through, and resetParams below sets the
        // status back to UNSUBSCRIBE.
        if (subscribeStatus != SubscribeStatus.UNSUBSCRIBE && isCurrentContract(contractMarket, contractCode)){
            return;
        }
        // The old contract is unsubscribed before resetParams, because unSubscribeQuote reads the
        // market and code that resetParams clears.
        subscribeStatus = SubscribeStatus.SUBSCRIBING;
        unSubscribeQuote();
        resetChartView();
        resetParams();
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        // Looks up the contract's product ID in the local ActiveAndroid table by stockId; with no
        // matching row, productId becomes an empty string.
        InstCodeSQ instCodeSQ = new Select().from(InstCodeSQ.class).where("stockId = ? ", contractCode).executeSingle();
        this.productId = instCodeSQ == null ? "" : instCodeSQ.getProductID();
        subscribeQuote();
    }

    /**
     * Setting the current type again is ignored, so nothing is refetched. avg shows only the
     * average chart, avg5d hides both charts, and every other type shows only the K-line chart.
     */
    public void setLineType(LineType lineType) {
        if (this.lineType == lineType) {
            return;
        }
        this.lineType = lineType;
        switch (lineType) {
            case avg:
                ViewUtils.setVisibility(avgChartView, View.VISIBLE);
                ViewUtils.setVisibility(mainKlineChartView, View.GONE);
                break;
            case avg5d:
                ViewUtils.setVisibility(avgChartView, View.GONE);
                ViewUtils.setVisibility(mainKlineChartView, View.GONE);
                break;
            default:
                ViewUtils.setVisibility(avgChartView, View.GONE);
                ViewUtils.setVisibility(mainKlineChartView, View.VISIBLE);
                break;
        }
        // The line type is part of the data-center key, so a type change needs a new center and a
        // fresh NORMAL fetch.
        switchQuoteDataCenter();
        fetchNormal();
    }

    /**
     * Hides any highlight on both charts and clears them before a contract switch.
     */
    protected void resetChartView() {
        avgGestureListener.hideHighlight();
        klineGestureListener.hideHighlight();
        avgChartView.clear();
        mainKlineChartView.clear();
    }

    /**
     * Clearing staticData and statistics makes the next complete quote take the one-time setup
     * branches again.
     */
    protected void resetParams() {
        contractMarket = null;
        contractCode = null;
        priceDecimalBitNum = 0;
        staticData = null;
        statistics = null;
        quoteWrap = null;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }

    /**
     * Holds the view weakly, so a queued gesture message does not keep a removed view in memory;
     * messages that arrive after the view is collected are dropped.
     */
    static class WeakHandler extends Handler {

        WeakReference<MultiQuoteView> weakReference;

        WeakHandler(MultiQuoteView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            MultiQuoteView multiQuoteView = weakReference.get();
            if (multiQuoteView == null) {
                return;
            }

            // A single tap on either chart does the same thing as tapping the root: it opens the
            // detail page when a market and code are set.
            switch (msg.what) {
                case AbsQuoteChartFrag.GUESTURE_CODE_MAIN_AVG_SINGLE_TAP:
                case AbsQuoteChartFrag.GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP:
                    if (!TextUtils.isEmpty(multiQuoteView.contractMarket) && !TextUtils.isEmpty(multiQuoteView.contractCode)) {
                        NavHelper.launchFrag(multiQuoteView.getContext(), QuoteDetailFrag.class.getName(),
                                NavHelper.obtainArg("",
                                        "CONTRACT_MARKET", multiQuoteView.contractMarket,
                                        "CONTRACT_CODE", multiQuoteView.contractCode,
                                        "CONTRACT_LINE_TYPE", multiQuoteView.lineType.value));
                    }
                    break;
            }
        }
    }
}
