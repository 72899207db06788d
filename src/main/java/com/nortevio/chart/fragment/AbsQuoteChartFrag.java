/*
 * Drives a quote chart for one contract. parseArgument picks the contract from the launch bundle,
 * and initParams checks it against the local InstCodeSQ table, normalizes the chosen index names
 * and calls updateBaseInstData. Quotes from the inherited subscription fill staticData and
 * statistics once each; when both are present a TimerAxis is built and a QuoteDataCenter is
 * created and asked for chart data, whose responses return through the IResponseListener callbacks
 * into updateChart. onPause detaches the data center, onResume rebuilds it once the axis exists,
 * and each fetch shows a progress bar that hides on a response or after three seconds.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.activeandroid.query.Select;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.entity.SubscribeStatus;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.tools.ToastUtil;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.util.ProtoUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Subclasses supply the update hooks: updateBaseInstData runs once initParams succeeds,
 * updateStaticData runs before updateStatisticsData when one wrap carries both, and updateDynaData
 * runs on every matching wrap.
 */
public abstract class AbsQuoteChartFrag extends AbsQuoteFrag implements IResponseListener {
    protected InstCodeSQ instCodeSQ;
    protected boolean haveNight;
    protected boolean isFU;
    protected boolean isIndex;
    protected boolean isGL;
    protected ArrayList<BriefContractBean> contractList;
    /**
     * Null means not yet received; the first matching quote fills staticData and statistics, and
     * later quotes leave them unchanged until resetParams clears them.
     */
    protected StaticOuterClass.Static staticData;
    protected StatisticsOuterClass.Statistics statistics;
    protected QuoteWrap quoteWrap;
    protected String contractName;
    protected String productId;
    protected boolean isLandscape;
    protected float prePrice;
    protected long tradingDay;
    protected int priceDecimalBitNum;
    protected LineType lineType;
    protected int screenOrientationIntValue;
    /**
     * Passed to QuoteDataCenterFactory with market, code and lineType to pick the data center; it
     * starts as KLINEB.
     */
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;
    /**
     * Starts as UNSUBSCRIBE and is set to SUBSCRIBE only in subscriberCompleteCallback; nothing in
     * this class sets it back.
     */
    protected SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    protected QuoteDataCenter quoteDataCenter;
    /**
     * Stays null until both staticData and statistics are known; onResume treats a non-null axis
     * as the signal that a data center can be rebuilt.
     */
    protected TimerAxis timerAxis;
    /**
     * Index into contractList; when the list is non-empty it selects the contract instead of the
     * single-contract bundle keys.
     */
    protected int contractPosition;
    protected String subAvgIndex;
    protected String mainKlineIndex;
    protected String subKlineIndex1;
    protected String subKlineIndex2;
    protected int pageIndex;
    /**
     * Created lazily in processProgressBar and then reused, so stopRequestQuote can cancel the
     * same instances that were posted.
     */
    private Runnable showProgressBarRunnable;
    private Runnable hideProgressBarRunnable;
    protected ProgressBar progressBar;
    public static final int GUESTURE_CODE_DOUBLE_TAP = 101;
    public static final int GUESTURE_CODE_KLINE_SINGLE_TAP = 102;
    public static final int GUESTURE_CODE_MAIN_AVG_SINGLE_TAP = 103;

    public static final int GUESTURE_CODE_AVG_DOUBLE_TAP = 201;
    public static final int GUESTURE_CODE_AVG_SINGLE_TAP = 202;
    public static final int GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP = 105;
    public static final int GUESTURE_CODE_SUB_AVG_SINGLE_TAP = 104;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1 = 106;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2 = 107;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        isLandscape = isLandscape();
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        // A null bundle leaves every field at its default and skips initParams, so no contract is
        // resolved.
        if (argument == null) {
            return;
        }
        pageIndex = argument.getInt("VC_PAGE_INDEX");
        // The orientation defaults to 1 when the key is missing.
        screenOrientationIntValue = argument.getInt("VC_SCREEN_ORIENTATION", 1);
        contractList = argument.getParcelableArrayList("CONTRACT_LIST");
        contractPosition = argument.getInt("CONTRACT_POSITION");
        // With a three-item list and CONTRACT_POSITION 2, market, code and name come from the
        // third item and the CONTRACT_MARKET, CONTRACT_CODE and CONTRACT_NAME keys are ignored;
        // with no list, those keys are read directly.
        boolean isEmpty = ArrayUtils.isEmpty(contractList);
        // This sets the inherited contractMarket and contractCode directly rather than through
        // super.parseArgument, so the AbsQuoteFrag subscription uses the values chosen here.
        contractMarket = isEmpty ? argument.getString("CONTRACT_MARKET") : contractList.get(contractPosition).getMarketId();
        contractCode = isEmpty ? argument.getString("CONTRACT_CODE") : contractList.get(contractPosition).getContractCode();
        contractName = isEmpty ? argument.getString("CONTRACT_NAME") : contractList.get(contractPosition).getContractName();
        // The line type defaults to avg. The index names default to volume (成交量) for the avg sub
        // chart and the first K-line sub chart, MA for the main K-line and MACD for the second
        // K-line sub chart.
        lineType = LineType.getByValue(argument.getString("CONTRACT_LINE_TYPE", LineType.avg.value));
        subAvgIndex = argument.getString("INDEX_SUB_AVG", "成交量");
        mainKlineIndex = argument.getString("INDEX_MAIN_KLINE", "MA");
        subKlineIndex1 = argument.getString("INDEX_SUB_KLINE1", "成交量");
        subKlineIndex2 = argument.getString("INDEX_SUB_KLINE2", "MACD");
        initParams();
    }

    @Override
    public void onSaveInstanceState(Bundle outSide) {
        super.onSaveInstanceState(outSide);
        // Writes the keys that parseArgument reads, plus IS_RESTORE; the page index and contract
        // name are not written, so if this bundle is parsed again the page reads as 0 and
        // initParams reloads the name from InstCodeSQ.
        outSide.putBoolean("IS_RESTORE", true);
        outSide.putString("CONTRACT_MARKET", contractMarket);
        outSide.putString("CONTRACT_CODE", contractCode);
        outSide.putString("CONTRACT_LINE_TYPE", lineType.value);
        outSide.putString("INDEX_SUB_AVG", subAvgIndex);
        outSide.putString("INDEX_MAIN_KLINE", mainKlineIndex);
        outSide.putString("INDEX_SUB_KLINE1", subKlineIndex1);
        outSide.putString("INDEX_SUB_KLINE2", subKlineIndex2);
        outSide.putInt("CONTRACT_POSITION", contractPosition);
        outSide.putInt("VC_SCREEN_ORIENTATION", screenOrientationIntValue);
        outSide.putParcelableArrayList("CONTRACT_LIST", contractList);
    }

    //================================  初始化数据    ================================

    protected void initParams() {
        // An empty code, a code with no InstCodeSQ row, or no market from either the bundle or the
        // row shows a toast, finishes the activity and returns before any flag is set or
        // updateBaseInstData runs.
        if (TextUtils.isEmpty(contractCode)) {
            ToastUtil.getInstance().showToast("没有获取到品种信息，请稍后再试!");
            finishActivity();
            return;
        }
        // Looks up the row whose stockId equals the contract code; it supplies the market when the
        // bundle gave none, the night-session flag (HaveNight == 1), the name and the product id.
        instCodeSQ = new Select().from(InstCodeSQ.class).where("stockId = ? ", contractCode).executeSingle();
        if (instCodeSQ == null || (TextUtils.isEmpty(contractMarket) && TextUtils.isEmpty(instCodeSQ.getMarketId()))) {
            ToastUtil.getInstance().showToast("没有获取到品种信息，请稍后再试!");
            finishActivity();
            return;
        }
        contractMarket = TextUtils.isEmpty(contractMarket) ? instCodeSQ.getMarketId() : contractMarket;
        haveNight = instCodeSQ.HaveNight == 1;
        isFU = MarketUtil.isFU(contractMarket);
        isGL = MarketUtil.isGL(contractMarket);
        isIndex = MarketUtil.isIndex(contractMarket, contractCode);

        // 主图指标已关闭时恢复为MA
        List<String> closeKlineIndex = IndexFactory.getCloseKlineIndex(BaseKlineChartView.MAINKLINE, mContext);
        if (!ArrayUtils.isEmpty(closeKlineIndex) && closeKlineIndex.contains(mainKlineIndex)) {
            mainKlineIndex = "MA";
        }

        // GL市场副图不用成交量, 改用MACD或KDJ
        subAvgIndex = (isGL && TextUtils.equals("成交量", subAvgIndex)) ? "MACD" : subAvgIndex;
        subKlineIndex1 = (isGL && TextUtils.equals("成交量", subKlineIndex1)) ? "MACD" : subKlineIndex1;
        // With isGL and both K-line sub slots on 成交量, slot 1 becomes MACD and slot 2 then becomes
        // KDJ, so the two differ; if slot 1 held some other index, slot 2 becomes MACD.
        subKlineIndex2 = (isGL && TextUtils.equals("成交量", subKlineIndex2)) ?
                (TextUtils.equals(subKlineIndex1, "MACD") ? "KDJ" : "MACD") : subKlineIndex2;

        // 副图指标已关闭时恢复为成交量
        List<String> closeKlineIndex1 = IndexFactory.getCloseKlineIndex(BaseKlineChartView.SUBKLINE1, mContext);
        // These checks run after the GL substitution, so a MACD or KDJ picked above still reverts
        // to 成交量 if it is closed. Both K-line sub slots are compared with the SUBKLINE1 closed
        // list, and subAvgIndex is not checked.
        if (!ArrayUtils.isEmpty(closeKlineIndex1) && closeKlineIndex1.contains(subKlineIndex1))
            subKlineIndex1 = "成交量";
        if (!ArrayUtils.isEmpty(closeKlineIndex1) && closeKlineIndex1.contains(subKlineIndex2))
            subKlineIndex2 = "成交量";

        // On this path the name and product id come from the table row, replacing any name taken
        // from the bundle or the contract list.
        contractName = instCodeSQ.getContractName();
        productId = instCodeSQ.getProductID();

        // Reached only after every check above has passed and the flags and index names are final.
        updateBaseInstData();
    }

    //================================ 订阅行情回调    ================================

    @Override
    protected void updateQuoteWrap(QuoteWrap quoteWrap) {
        // Quotes whose exchange and instrument ids do not both match the current contract are
        // dropped.
        if (!isCurrentContract(quoteWrap.getExchangeID(), quoteWrap.getInstrumentID())) {
            return;
        }
        this.quoteWrap = quoteWrap;
        // The first matching wrap fixes staticData and the decimal count. A name from the bundle
        // or the table takes precedence over the instrument name, which is only a fallback.
        if (staticData == null) {
            staticData = quoteWrap.staticData;
            contractName = TextUtils.isEmpty(contractName) ? staticData.getInstrumentName() : contractName;
            priceDecimalBitNum = staticData.getPriceDecimalBitNum();
            LogHelper.d(contractName + " staticData >>> " + priceDecimalBitNum + " " + quoteWrap.getExchangeID() + quoteWrap.getInstrumentID());
            updateStaticData();
            updateTimerAxis();
        }
        // updateTimerAxis runs after each one-time step but builds only when both exist: if one
        // wrap carries both, the call after the static step returns early and the call after the
        // statistics step builds the axis.
        if (statistics == null) {
            LogHelper.d("statistics >>> " + quoteWrap.getExchangeID() + quoteWrap.getInstrumentID());
            statistics = quoteWrap.statistics;
            prePrice = (float) ProtoUtil.getPreSettlementOrClosePrice(statistics);
            tradingDay = statistics.getTradingDay();
            PreferencesUtil.updateTradingDay(mContext, tradingDay);
            updateStatisticsData();
            updateTimerAxis();
        }
        // Runs on every matching wrap, including the first.
        updateDynaData();
    }

    private void updateTimerAxis() {
        // Both parts are needed: trade time and timezone come from staticData, and the trading
        // days come from statistics.
        if (staticData == null || statistics == null) return;

        LogHelper.d(contractName + " " + contractMarket + " " + contractCode + " prePrice:" + prePrice
                + " tradingDay:" + DateUtils.formatShort(tradingDay) + " preTradingDay:" + DateUtils.formatShort(statistics.getPreTradingDay()));
        StaticOuterClass.TradeTime tradeTime = staticData.getTradetime();
        // Without a trade time the axis stays null and subscriberCompleteCallback is not reached
        // from here, so no data center is created on this path.
        if (tradeTime == null) return;
        // The trading day and the previous trading day are multiplied by 1000 to give the
        // millisecond instants DateTime expects; the timezone is narrowed to int, and the session
        // durations are passed as listed.
        timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(),
                new DateTime(statistics.getTradingDay() * 1000L),
                new DateTime(statistics.getPreTradingDay() * 1000L),
                tradeTime.getDurationList());

        // Every successful build also replaces the data center and starts a fetch.
        subscriberCompleteCallback();
    }

    protected abstract void updateBaseInstData();

    protected abstract void updateStaticData();

    protected abstract void updateStatisticsData();

    protected abstract void updateDynaData();

    @Override
    public void processSuccessResponse(String market, String code, LineType quoteLineType, QueryType quoteQueryType, KlineServiceType clickedType) {
        // Both outcomes hide the progress bar, and only success reaches updateChart.
        processProgressBar(false);
        updateChart(market, code, quoteLineType, quoteQueryType, clickedType);
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String code, LineType quoteLineType, QueryType quoteQueryType, KlineServiceType clickedType) {
        // Errors are only logged, and the progress bar is hidden.
        LogHelper.d("processErrorResponse : " + quoteLineType.value + " " + quoteQueryType.value + "  >>>  " + market + code + " >>> " + e.getMessage());
        processProgressBar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume first re-subscribes quotes. After onPause has detached the data center, a
        // fragment that already has an axis rebuilds it and refetches here; on the first resume
        // the axis is still null, so the first complete quote does this instead.
        if (timerAxis != null) subscriberCompleteCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Besides the inherited quote unsubscription, this cancels pending progress-bar toggles
        // and detaches from the data center.
        stopRequestQuote();
    }

    //================================   切换行情中心 ================================

    // 时间轴就绪后切换数据中心并正常请求
    protected void subscriberCompleteCallback() {
        // The switch must come first so that fetchNormal targets the new center. The status
        // becomes SUBSCRIBE even when fetchNormal returned early because the fragment was not
        // added.
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    protected void switchQuoteDataCenter() {
        // The old center is unsubscribed and this fragment is removed from its listeners before
        // the center is replaced.
        if (this.quoteDataCenter != null) {
            this.quoteDataCenter.unSubscribeQuote();
            this.quoteDataCenter.removeResponseListener(this);
        }
        // The center is chosen by market, code, lineType and klineServiceType, so a change to any
        // of these takes effect only after another switchQuoteDataCenter call.
        this.quoteDataCenter = QuoteDataCenterFactory.getDataCenter(this.contractMarket, this.contractCode, this.lineType, this.klineServiceType)
                .withContext(mContext).withTradingDay(tradingDay)
                .addResponseListener(this);
    }

    public void stopRequestQuote() {
        removeCallbacks(hideProgressBarRunnable);
        removeCallbacks(showProgressBarRunnable);
        if (this.quoteDataCenter != null) {
            this.quoteDataCenter.unSubscribeQuote();
            this.quoteDataCenter.removeResponseListener(this);
        }
    }

    protected abstract void updateChart(String market, String code, LineType quoteLineType, QueryType quoteQueryType, KlineServiceType clickedType);

    protected void processProgressBar(boolean isShow) {
        // On show, the hide runnable is also posted with a 3000 ms delay, so the bar disappears
        // after three seconds even if no response arrives; the show runnable is posted
        // immediately. Both runnables are created once and reused.
        if (isShow) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> {
                    ViewUtils.setVisibility(progressBar, View.VISIBLE);
                };
            }
            if (hideProgressBarRunnable == null) {
                hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
            }
            postDelayed(hideProgressBarRunnable, 3000L);

        } else {
            // On hide, only the hide runnable is needed and it is posted at once; an earlier
            // delayed hide stays queued and later just hides again.
            if (hideProgressBarRunnable == null) {
                hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
            }
        }
        post(isShow ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    // ================================ 请求数据 ================================ 

    // 走行情中心请求数据
    protected void fetchNormal() {
        // Nothing is fetched while the fragment is not added or before a data center exists, and
        // the progress bar is shown only when a fetch is actually started.
        if (!isInit()) {
            return;
        }
        if (quoteDataCenter == null) {
            return;
        }
        // Registers this fragment before fetching, so a center detached by stopRequestQuote
        // reports back again.
        quoteDataCenter.addResponseListener(this);
        quoteDataCenter.fetchNormal();
        processProgressBar(true);
    }

    //================================  工具方法    ================================

    protected void resetParams() {
        // Clears the contract identity and the one-time quote state, so the next matching wrap
        // repeats the static and statistics steps. timerAxis, lineType, the index names and the
        // data center are left as they are.
        contractMarket = null;
        contractCode = null;
        contractName = null;
        productId = null;
        priceDecimalBitNum = 0;
        isFU = false;
        isGL = false;
        isIndex = false;
        staticData = null;
        statistics = null;
        quoteWrap = null;
        instCodeSQ = null;
        haveNight = false;
    }

    protected boolean isCurrentContract(String market, String code) {
        // An empty market or code never matches, even when the current fields are empty too.
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)
                && TextUtils.equals(contractMarket, market)
                && TextUtils.equals(contractCode, code);
    }

    protected boolean isCurrentQuote(String market, String code, LineType quoteLineType, KlineServiceType quoteServiceType) {
        // Also requires the same lineType; a null line type never matches.
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(code) && quoteLineType != null
                && TextUtils.equals(contractMarket, market)
                && TextUtils.equals(contractCode, code)
                && lineType == quoteLineType;
    }

    protected boolean isInit() {
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the factory cache is cleared here; the data center was already detached in onPause,
        // which runs before onDestroy.
        QuoteDataCenterFactory.clearCache();
    }
}
