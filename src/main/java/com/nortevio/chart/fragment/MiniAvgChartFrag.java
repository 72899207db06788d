/*
 * Shows a compact intraday average-price chart that can be pointed at a different contract at run
 * time. parseArgument styles the chart from the theme and wires a gesture listener to it, and
 * onDestroyView removes it again. start tears down the current contract's requests and state
 * before loading the new one. Chart results arrive through updateChart and are kept only when they
 * match the current contract, line type and service type. The chart is then rebuilt from the
 * provider's data together with the shared timer axis and previous price.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AvgChartView;
import com.obnoria.hzfuture.R;

public class MiniAvgChartFrag extends AbsQuoteChartFrag {
    private AvgChartView avgChartView;
    /**
     * Built with a null argument; this chart is registered as its observer in parseArgument and
     * unregistered in onDestroyView.
     */
    private final KlineChartGestureListener avgGestureListener = new KlineChartGestureListener(null);

    @Override
    protected void stepAllViews(View rootView, Bundle savedState) {
        // progressBar is a field of the base class, assigned here from this layout.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        avgChartView = (AvgChartView) rootView.findViewById(R.id.avgChartView);

    }
    @Override
    protected void parseArgument(Bundle arguments) {
        super.parseArgument(arguments);
        initAvgChartView(avgChartView);

        avgGestureListener.registerObserver(avgChartView);
        avgChartView.setOnChartGestureListener(avgGestureListener);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        avgGestureListener.unregisterObserver(avgChartView);

    }

    private void initAvgChartView(AvgChartView chartView) {
        ThemeConfig.Kline themeKline = ThemeConfig.themeConfig.kline;
        chartView.setBackgroundColor(themeKline.background);
        chartView.setBorderColor(themeKline.border_color);
        chartView.setGridColor(themeKline.grid_color);
        chartView.setHighLightColor(themeKline.high_light_color);
        chartView.setDrawBottomLabels(true);
        // Only the bottom offset is non-zero; it reserves the quote_avg_bottom_bar_height
        // dimension below the plot, presumably for the bottom labels enabled just above.
        chartView.setViewPortOffsets(0, 0, 0, getResources().getDimension(R.dimen.quote_avg_bottom_bar_height));
    }

    @Override
    protected void updateStaticData() {

    }

    @Override
    protected void updateStatisticsData() {

    }

    @Override
    protected void updateDynaData() {

    }

    @Override
    protected void updateBaseInstData() {

    }

    public void start(String contractMarket, String contractCode){
        // Requests are stopped and the old subscription dropped while contractMarket and
        // contractCode still name the old contract. resetParams nulls them, so reordering these
        // calls would unsubscribe the wrong contract.
        stopRequestQuote();
        unSubscribeQuote();
        resetChartView();
        resetParams();
        // The new contract is set only after the reset, and before initParams, subscribeQuote and
        // startRequestQuote, which use it.
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        initParams();
        subscribeQuote();
        startRequestQuote();
    }

    private void resetChartView() {
        if(avgChartView!=null){
            avgChartView.clear();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_mini_quote_chart;
    }

    @Override
    protected void resetParams() {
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

    public void startRequestQuote() {
        switchQuoteDataCenter();
        fetchNormal();
    }

    @Override
    protected synchronized void updateChart(String market, String code, LineType quoteLineType, QueryType queryType, KlineServiceType serviceType) {
        // Late results for a previous contract, line type or service type are ignored; this
        // matters after start has switched contracts.
        if (!isCurrentQuote(market, code, quoteLineType, serviceType)) {
            return;
        }
        updateAvgChart(queryType);
    }
    private void updateAvgChart(QueryType queryType) {
        // The provider is looked up by contract, line type and service type, so it is the same one
        // the matching updateChart result was filed under.
        QuoteDataProvider chartDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (chartDataProvider.isEmpty()) {
            // An empty provider clears the chart only on a NORMAL query; other query types leave
            // the current drawing in place.
            if (queryType == QueryType.NORMAL){
                resetAvgChartView(queryType);
                return;
            }
            return;
        }
        // Without a timer axis there is nothing to lay the points against, so drawing is skipped.
        if (timerAxis == null){
            return;
        }
        // The provider gets prePrice before buildAvgChartData reads it back through getPrePrice,
        // so the order of these lines matters.
        chartDataProvider.setPrePrice(prePrice);
        avgChartView.setPrePrice(prePrice);
        avgChartView.setData(buildAvgChartData(chartDataProvider));
    }
    private void resetAvgChartView(QueryType queryType) {
        if (queryType != QueryType.NORMAL){
            return;
        }
        avgChartView.clear();
    }


    protected AvgLineChartData buildAvgChartData(QuoteDataProvider chartDataProvider) {
        AvgLineChartData<DataEntry> chartData = ChartUtil.createAvgLineData(chartDataProvider.getQuoteDataList(), priceDecimalBitNum, chartDataProvider.getPrePrice());
        chartData.setTimerAxis(timerAxis);
        chartData.setAxisXBottom(createBottomAxis());
        return chartData;
    }
    private AxisX createBottomAxis(){
        // GL and index markets get a null bottom axis; all others get one derived from timerAxis.
        if (MarketUtil.isGL(contractMarket) || MarketUtil.isIndex(contractMarket, contractCode)){
            return null;
        }
        return ChartUtil.createBottomAxisOfAvg(timerAxis);
    }



}
