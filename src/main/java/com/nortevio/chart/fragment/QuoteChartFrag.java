/*
 * Drives a contract detail screen that switches among an intraday chart, a five-day chart and a
 * candlestick chart with one main and up to two sub charts, each of which can show a selectable
 * index. stepAllViews looks up the views, and parseArgument then fills labels, initialises the
 * components, wires listeners, links sub charts to the main ones and styles every chart. Tab,
 * popup, container and tap events, the taps arriving through WeakHandler, all end in
 * chartListener, which updates the shared index name fields through setKlineIndex and tells the
 * matching chart to redraw. Incoming data enters through updateChart and is drawn over the visible
 * window kept by the two gesture listeners. rebirth swaps the displayed contract, and subclasses
 * supply navigation, favourites and portrait layout.
 */
package com.nortevio.chart.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.QuoteListAdp;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.formatter.DefaultAxisYValueFormatter;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.interfaces.IChartListener;
import com.nortevio.chart.interfaces.IIndexChangedListener;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.interfaces.OnIndexInfoViewListener;
import com.nortevio.chart.interfaces.OnLineTypeChangeListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.IndexBannerView;
import com.nortevio.chart.view.LatestQuoteView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.QuoteGradeView;
import com.nortevio.chart.view.RiskTipDialog;
import com.nortevio.chart.view.SubKlineChartView;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;
import com.nortevio.chart.widget.indexTab.MainKlineIndexContainer;
import com.nortevio.chart.widget.indexTab.SubKlineIndexContainer;
import com.nortevio.chart.widget.indexTab.VipIndexContainer;
import com.nortevio.chart.widget.lineType.LineTypeTabContainer;
import com.nortevio.chart.widget.popup.IndexListPopup;
import com.nortevio.data.quote.IContractInfo;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 行情中的商品信息详情
 */
public abstract class QuoteChartFrag extends AbsQuoteChartFrag {

    /**
     * updateLineTypeView shows exactly one of the intraday container, the five-day container and
     * the candlestick container at a time; each container holds a main price chart and a sub
     * chart.
     */
    private ViewGroup vgAvgContainer, vgAvgContainer5;
    private AvgChartView mainAvgChartView;
    private SubKlineChartView subAvgChartView;
    private AvgChartView mainAvgChartView5;
    private AvgVolumeChartView subAvgChartView5;

    /**
     * subKlineChartView2 is null-checked in most places, because only subKlineChartView1 is used
     * in landscape (refreshKlineIndexContainer skips the second sub chart there too); the main and
     * first sub chart are used without checks.
     */
    private ViewGroup vgKlineChartContainer;
    private MainKlineChartView mainKlineChartView;
    private SubKlineChartView subKlineChartView1;
    private SubKlineChartView subKlineChartView2;

    /**
     * Forwards callbacks from the index banner to the abstract jump methods. onJumpActive and
     * onJumpLogin drop their klineType argument, and onJumpVipIndex always passes false as the
     * last argument of jumpVipIndex.
     */
    protected final IIndexListener indexListener = new IIndexListener() {

        @Override
        public void onJumpVipIndex(int klineType, String indexName, String selectIndexName) {
            //解锁研究功能的跳转
            jumpVipIndex(klineType, indexName, selectIndexName, false);
        }

        @Override
        public void onJumpVipIndexDetail(int klineType, String indexName, String selectIndexName) {
            //强势常规K线的跳转
            jumpVipIndexDetail(klineType, indexName, selectIndexName);
        }


        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
            jumpVipIndexDescriptionPage(pageDomainType);
        }

        @Override
        public void onJumpActive(int klineType, String indexName) {
            jumpActive(indexName);
        }

        @Override
        public void onJumpLogin(int klineType, String indexName) {
            jumpLogin(indexName);
        }
    };

    /**
     * Static, so it does not keep the fragment alive. It reaches the fragment only through a weak
     * reference, and a message that arrives after the fragment has been collected is simply
     * dropped.
     */
    static class WeakHandler extends Handler {
        WeakReference<QuoteChartFrag> weakReference;

        WeakHandler(QuoteChartFrag frag) {
            weakReference = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteChartFrag frag = weakReference.get();
            // Messages are also ignored until the fragment reports isInit(), because every branch
            // below touches views that exist only after initialisation.
            if (frag == null || !frag.isInit()) return;
            switch (msg.what) {
                //刷新最新行情
                case GUESTURE_CODE_KLINE_SINGLE_TAP:
                case GUESTURE_CODE_AVG_SINGLE_TAP:
                    // A single tap on the main candlestick or intraday chart just redraws the
                    // latest quote panel from the most recent quoteWrap. Nothing is drawn until
                    // both the panel and a quote are present.
                    final QuoteWrap quoteWrap = frag.quoteWrap;
                    if (frag.latestQuoteView != null && quoteWrap != null) {
                        frag.latestQuoteView.updateQuoteWrap(quoteWrap);
                    }
                    break;
                //切换到下一个指标
                case GUESTURE_CODE_SUB_AVG_SINGLE_TAP:
                    frag.switchNextIndex(BaseKlineChartView.SUBAVG, frag.subAvgIndex);
                    break;
                case GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1:
                    frag.switchNextIndex(BaseKlineChartView.SUBKLINE1, frag.subKlineIndex1);
                    break;
                case GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2:
                    frag.switchNextIndex(BaseKlineChartView.SUBKLINE2, frag.subKlineIndex2);
                    break;

            }
        }
    }

    /**
     * Java runs field initialisers in textual order. This field must therefore stay above the two
     * gesture listeners, which receive it in their constructors and would otherwise be given null.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    /**
     * 分时手势监听
     */
    private final KlineChartGestureListener avgGestureListener = new KlineChartGestureListener(mHandler);


    /**
     * K 线的手势监听
     */
    private final KlineChartGestureListener klineGestureListener = new KlineChartGestureListener(mHandler);

    /**
     * Starts as the DEFAULT instance so the many calls to it never need a null check. It is
     * protected and not final so that a subclass can assign its own reporter.
     */
    protected IStatisticalAnalysisListener statisticalAnalysisListener = IStatisticalAnalysisListener.DEFAULT;

    /**
     * Central dispatcher for index changes. Tabs, popups, index containers and taps all call into
     * it, so every path updates the label, the label widths, the index settings and the chart in
     * the same order.
     */
    private final IChartListener chartListener = new IChartListener() {
        @Override
        public void onIndexSwitched(int klineType, String oldIndexName, String newIndexName) {
            // The label and setting updates run before the switch, so the chart's switchIndex call
            // already sees the new index name field and its stored settings.
            if (!isInit()) return;
            setKlineIndex(newIndexName, klineType);
            updateIndexLabelWidth();
            updateIndexSettingStatus();
            // Only the main candlestick chart also refreshes the index banner; the sub charts
            // redraw themselves alone.
            switch (klineType) {
                case BaseKlineChartView.SUBAVG:
                    subAvgChartView.switchIndex(contractMarket, contractCode, lineType, priceDecimalBitNum, klineServiceType, newIndexName);
                    break;
                case BaseKlineChartView.MAINKLINE:
                    indexBannerView.setOnIndexChanged(productId, contractMarket, contractCode, lineType, newIndexName);
                    mainKlineChartView.switchIndex(contractMarket, contractCode, lineType, priceDecimalBitNum, klineServiceType, newIndexName);
                    break;
                case BaseKlineChartView.SUBKLINE1:
                    subKlineChartView1.switchIndex(contractMarket, contractCode, lineType, priceDecimalBitNum, klineServiceType, newIndexName);
                    break;
                case BaseKlineChartView.SUBKLINE2:
                    if (subKlineChartView2 != null) {
                        subKlineChartView2.switchIndex(contractMarket, contractCode, lineType, priceDecimalBitNum, klineServiceType, newIndexName);
                    }
                    break;
                // An unknown chart type returns here, so it still updates the label through
                // setKlineIndex above but is not reported to the analytics listener below.
                default:
                    return;
            }
            statisticalAnalysisListener.onSwitchIndex(klineType);
        }

        // Switching a main-chart index of the VIP kind also changes the line type, so unlike
        // onIndexSwitched this path also reloads data. lineType is assigned first, so that the
        // data fetch and the switchIndex and banner calls below all see the new value.
        @Override
        public void onVipKLineIndexSwitched(String oldIndexName, String newIndexName) {
            if (!isInit()) return;
            LineType indexNameLineType = IndexHelper.getLineTypeByIndexName(oldIndexName);
            lineType = IndexHelper.getLineTypeByIndexName(newIndexName);
            // The hjjt line type sets its own Y range on the main chart. Leaving it in place would
            // clip the next line type, so both bounds are reset when leaving it.
            if (indexNameLineType == LineType.hjjt) {
                //从 hjjt 切换时恢复主图 Y 轴的范围
                YAxis axisLeft = mainKlineChartView.getAxisLeft();
                axisLeft.resetAxisMinValue();
                axisLeft.resetAxisMaxValue();
            }
            //切换强势的时候设置长按view 隐藏
            klineGestureListener.hideHighlight();
            avgGestureListener.hideHighlight();
            // The data source is switched before fetchNormal runs, so the fetch is issued for the
            // new line type.
            switchQuoteDataCenter();
            fetchNormal();
            setKlineIndex(newIndexName, BaseKlineChartView.MAINKLINE);
            updateIndexLabelWidth();
            updateIndexSettingStatus();
            mainKlineChartView.switchIndex(contractMarket, contractCode, lineType, priceDecimalBitNum, klineServiceType, newIndexName);
            indexBannerView.setOnIndexChanged(productId, contractMarket, contractCode, lineType, newIndexName);
        }

        // Only the chart of the given type is told to re-read its settings. The lineType argument
        // is not used here, and an unknown type does nothing.
        @Override
        public void onIndexSettingChanged(int klineType, LineType lineType, String indexName) {
            if (!isInit()) return;
            switch (klineType) {
                case BaseKlineChartView.SUBAVG:
                    subAvgChartView.notifyIndexSettingChanged(indexName);
                    break;
                case BaseKlineChartView.MAINKLINE:
                    mainKlineChartView.notifyIndexSettingChanged(indexName);
                    break;
                case BaseKlineChartView.SUBKLINE1:
                    subKlineChartView1.notifyIndexSettingChanged(indexName);
                    break;
                case BaseKlineChartView.SUBKLINE2:
                    if (subKlineChartView2 != null) {
                        subKlineChartView2.notifyIndexSettingChanged(indexName);
                    }
                    break;
            }
        }
    };

    /**
     * Implemented by subclasses to refresh the portrait-only parts of the screen; it is called
     * after initialisation and after every contract change.
     */
    protected abstract void updatePortView();

    /**
     * Called from rebirth with false after a contract switch. The flag name suggests it controls
     * refreshing favourites, which is left to the subclass.
     */
    protected abstract void updateTabAdapter(boolean isRefreshFav);

    private LinearLayoutManager rvQuoteListLinearLayoutManager;
    private QuoteListAdp quoteListAdp;
    private RecyclerView rvContractListLand;
    private LatestQuoteView latestQuoteView;
    private QuoteGradeView quoteGradeView;
    private IndexBannerView indexBannerView;
    private LineTypeTabContainer lineTypeTabContainer;

    private AppCompatTextView tvSubAvgIndex, tvMainKlineIndex, tvSubKlineIndex1, tvSubKlineIndex2, tvKlineSetting;
    private AppCompatTextView tvContractOptionalLand, tvContractPreLand, tvContractNextLand;
    private AppCompatImageView ivQuoteTrade;

    private VipIndexContainer vipIndexContainer;
    private MainKlineIndexContainer mainKlineIndexContainer;
    private SubKlineIndexContainer subKlineIndexContainer;

    /**
     * Only looks up views. In landscape several of them (the second sub chart, the index
     * containers, the arrow labels) may be missing from the layout, which is why later code
     * null-checks them.
     */
    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        super.stepAllViews(rootView, savedInstanceState);

        latestQuoteView = rootView.findViewById(R.id.latestQuoteView);
        quoteGradeView = rootView.findViewById(R.id.quoteGradeView);
        indexBannerView = rootView.findViewById(R.id.indexBannerView);
        lineTypeTabContainer = rootView.findViewById(R.id.lineTypeTabContainer);

        vgAvgContainer = rootView.findViewById(R.id.vg_avg_container);
        mainAvgChartView = rootView.findViewById(R.id.avgChartView);
        tvSubAvgIndex = rootView.findViewById(R.id.tv_sub_avg_index_1);
        subAvgChartView = rootView.findViewById(R.id.avgVolumeChartView);
        vgAvgContainer5 = rootView.findViewById(R.id.vg_avg_container_5);
        mainAvgChartView5 = rootView.findViewById(R.id.avgChartView5);
        subAvgChartView5 = rootView.findViewById(R.id.avgVolumeChartView5);
        vgKlineChartContainer = rootView.findViewById(R.id.vg_kline_container);
        mainKlineChartView = rootView.findViewById(R.id.mainKlineChartView);
        subKlineChartView1 = rootView.findViewById(R.id.subKlineChartView1);
        subKlineChartView2 = rootView.findViewById(R.id.subKlineChartView2);

        tvMainKlineIndex = rootView.findViewById(R.id.tv_main_kline_index);
        tvSubKlineIndex1 = rootView.findViewById(R.id.tv_sub_kline_index_1);
        tvSubKlineIndex2 = rootView.findViewById(R.id.tv_sub_kline_index_2);
        tvKlineSetting = rootView.findViewById(R.id.tv_kline_setting);

        vipIndexContainer = rootView.findViewById(R.id.vipIndexContainer);
        mainKlineIndexContainer = rootView.findViewById(R.id.mainKlineIndexContainer);
        subKlineIndexContainer = rootView.findViewById(R.id.subKlineIndexContainer);


        rvContractListLand = rootView.findViewById(R.id.rv_contract_list_land);
        tvContractOptionalLand = rootView.findViewById(R.id.tv_contract_optional_land);
        tvContractPreLand = rootView.findViewById(R.id.tv_contract_pre_land);
        tvContractNextLand = rootView.findViewById(R.id.tv_contract_next_land);
        ivQuoteTrade = rootView.findViewById(R.id.iv_quote_trade);

    }

    /**
     * Runs the whole setup after the arguments are parsed. It relies on stepAllViews having
     * already filled the view fields. initData must come before initView and the chart styling,
     * since it sets the four index name labels that later width and popup code reads.
     */
    @Override
    protected void parseArgument(Bundle arguments) {
        super.parseArgument(arguments);
        initData();
        initView();
        initListener();
        bindView();

        /*分时*/
        initAvgChartView(mainAvgChartView);
        initBaseChartView(subAvgChartView);

        /*5日*/
        initAvgChartView(mainAvgChartView5);
        initAvgVolumeChartView(subAvgChartView5);

        /*K 线*/
        initMainKlineChartView();
        initSubKlineChartView();

        initLandContractList();
        refreshUI(false);
        updateLineTypeView();
        updatePortView();
        updateLandView();
        updatePortOptional();
        updateLandOptional();
    }

    /**
     * In landscape there is only one sub chart, and it draws the bottom label itself. In portrait
     * the first sub chart hides its X labels and the second one, which sits lowest, draws them;
     * the second chart is used here without a null check.
     */
    private void initSubKlineChartView() {
        initBaseChartView(subKlineChartView1);
        if (isLandscape) {
            subKlineChartView1.setDrawBottomHighLabel(true);
        } else {
            subKlineChartView1.getXAxis().setDrawLabels(false);

            subKlineChartView2.setDrawBottomHighLabel(true);
            initBaseChartView(subKlineChartView2);
        }
    }

    /**
     * Pushes the index names restored by the base class through setKlineIndex. This applies the
     * label text, padding, arrow and frame for each chart before anything is drawn.
     */
    private void initData() {
        setKlineIndex(subAvgIndex, BaseKlineChartView.SUBAVG);
        setKlineIndex(mainKlineIndex, BaseKlineChartView.MAINKLINE);
        setKlineIndex(subKlineIndex1, BaseKlineChartView.SUBKLINE1);
        setKlineIndex(subKlineIndex2, BaseKlineChartView.SUBKLINE2);
        updatePortOptional();
        updateLandOptional();
    }

    /**
     * Builds the landscape contract strip. It does nothing in portrait, so quoteListAdp and its
     * layout manager stay null there; showNext and showPre check for that.
     */
    private void initLandContractList() {
        if (!isInit() || !isLandscape) return;
        // With fewer than two contracts there is nothing to step through, so the previous and next
        // buttons are hidden and no adapter is created.
        if (ArrayUtils.isLessN(contractList, 2)) {
            ViewUtils.setVisibility(tvContractPreLand, View.GONE);
            ViewUtils.setVisibility(tvContractNextLand, View.GONE);
        } else {
            ViewUtils.setVisibility(tvContractPreLand, View.VISIBLE);
            ViewUtils.setVisibility(tvContractNextLand, View.VISIBLE);

            rvQuoteListLinearLayoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();
            quoteListAdp = new QuoteListAdp(mContext);
            // Scrolls only when the tapped row is not fully visible. For example, with rows 3 to 7
            // fully shown, tapping row 9 scrolls and tapping row 5 does not. The contract switch
            // is reported and then performed through rebirth.
            quoteListAdp.setListener((item, position) -> {
                int completed = rvQuoteListLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int last = rvQuoteListLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (position < completed || position > last) {
                    rvContractListLand.scrollToPosition(position);
                }
                statisticalAnalysisListener.onSwitchContract();
                rebirth(item);
            });

            rvContractListLand.setAdapter(quoteListAdp);
            quoteListAdp.setItems(contractList, true);
        }
    }

    /**
     * Wires every input source. Each chart group shares one gesture listener, which is both
     * registered with every chart as an observer and set on it as its gesture listener, so the
     * intraday pair, the five-day pair and the candlestick trio are each driven by a single
     * listener.
     */
    private void initListener() {
        klineGestureListener.setPagingListener(new IPagingListener() {
            @Override
            public void onQueryFuture() {

            }

            // Called when the user pages toward older bars. It returns when there is no data
            // source or no further page, and it shows the progress bar only when a fetch will
            // really start.
            @Override
            public void onQueryHistory() {
                if (quoteDataCenter == null) return;

                //判断是否有下一页
                if (!quoteDataCenter.canFetchHistory()) return;
                // The progress bar is turned on before the request, so it is visible while the
                // history page loads; it is expected to be hidden when the data arrives.
                processProgressBar(true);
                quoteDataCenter.fetchHistory();
            }
        });

        /*分时视图*/
        avgGestureListener.registerObserver(mainAvgChartView);
        // Intraday group: the main and sub intraday charts share avgGestureListener, so a long
        // press or a scroll on one is reflected on the other.
        mainAvgChartView.setOnChartGestureListener(avgGestureListener);

        avgGestureListener.registerObserver(subAvgChartView);
        subAvgChartView.setOnChartGestureListener(avgGestureListener);


        avgGestureListener.registerObserver(mainAvgChartView5);
        mainAvgChartView5.setOnChartGestureListener(avgGestureListener);

        avgGestureListener.registerObserver(subAvgChartView5);
        subAvgChartView5.setOnChartGestureListener(avgGestureListener);

        /*K 线*/
        klineGestureListener.registerObserver(mainKlineChartView);
        // Candlestick group: klineGestureListener also carries the paging listener set above and
        // the visible window read by updateKlineChart.
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);

        klineGestureListener.registerObserver(subKlineChartView1);
        subKlineChartView1.setOnChartGestureListener(klineGestureListener);

        if (subKlineChartView2 != null) {
            klineGestureListener.registerObserver(subKlineChartView2);
            subKlineChartView2.setOnChartGestureListener(klineGestureListener);
        }

        /* 竖屏商品信息详情回调*/

        latestQuoteView.setOnIndexInfoViewListener(new OnIndexInfoViewListener() {
            // When screenOrientationIntValue is 0 the close action finishes the activity; any
            // other value rotates back to portrait instead. updateLandView labels the button to
            // match.
            @Override
            public void toClose() {
                if (0 == screenOrientationIntValue) {
                    finishActivity();
                } else {
                    switchOrientation(true);
                }
            }

            @Override
            public void toMore() {
            }
        });

        /*切换指标滚动条回调*/
        indexBannerView.setIndexListener(indexListener);

        /*展开收起买卖五档*/
        ViewUtils.setOnClickListener(ivQuoteTrade, v -> {
            // isAsk is true when the five-level quote panel is currently hidden, so each click
            // flips it. The intraday sub chart is reset first because its width changes with the
            // panel.
            boolean isAsk = ViewUtils.isGone(quoteGradeView);
            if (subAvgChartView != null) {
                subAvgChartView.resetChartView();
            }
            switchQuoteTradeVisibility(isAsk);
        });

        //K 线策略
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.rl_vip_strategy_land), this::showVipStrategy);

        // Opens the index ordering screen. Changes made there come back through
        // refreshKlineIndexContainer and updateIndexSettingStatus.
        ViewUtils.setOnClickListener(tvKlineSetting, v -> {
            //k 线设置
            statisticalAnalysisListener.onJumpKlineSetting();
            startActivity(new Intent(mContext, DragSortActivity.class));
        });


        /*
         * 均线指标选中滚动条
         */
        ViewUtils.setOnClickListener(tvSubAvgIndex, v -> showIndexListPopup(2, tvSubAvgIndex, subAvgIndex));

        // Each label opens the index popup for its own chart, with the index currently shown on
        // it. showIndexListPopup refuses in landscape and when the selected index is a VIP one.
        ViewUtils.setOnClickListener(tvMainKlineIndex, v -> showIndexListPopup(5, tvMainKlineIndex, mainKlineIndex));
        ViewUtils.setOnClickListener(tvSubKlineIndex1, v -> showIndexListPopup(6, tvSubKlineIndex1, subKlineIndex1));
        ViewUtils.setOnClickListener(tvSubKlineIndex2, v -> showIndexListPopup(7, tvSubKlineIndex2, subKlineIndex2));
        //旋转横屏
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_avg_to_land), v -> switchOrientation(false));
        // All three rotate buttons request landscape; the way back to portrait goes through the
        // close action of the latest quote panel.
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_avg_to_land_5), v -> switchOrientation(false));
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_kline_to_land_1), v -> switchOrientation(false));

        initLatestQuoteListener();

        // VIP container changes go through onVipKLineIndexSwitched, which also changes lineType.
        // The analytics call therefore comes after it and reports the new line type.
        if (null != vipIndexContainer) {
            vipIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndex, String newIndex) {
                    chartListener.onVipKLineIndexSwitched(oldIndex, newIndex);
                    statisticalAnalysisListener.onSwitchLineType(lineType);
                }

                @Override
                public void onIndexSettingChanged(String index) {
                    /*强势常规没有设置*/
                }
            });
        }
        // The main and first sub index containers map their callbacks onto chartListener with
        // fixed chart types. Each container is optional and only wired when present in the layout.
        if (null != mainKlineIndexContainer) {
            mainKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndex, String newIndex) {
                    chartListener.onIndexSwitched(BaseKlineChartView.MAINKLINE, oldIndex, newIndex);
                }

                @Override
                public void onIndexSettingChanged(String index) {
                    chartListener.onIndexSettingChanged(BaseKlineChartView.MAINKLINE, lineType, index);
                }
            });
        }
        if (null != subKlineIndexContainer) {
            subKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndex, String newIndex) {
                    chartListener.onIndexSwitched(BaseKlineChartView.SUBKLINE1, oldIndex, newIndex);
                }

                @Override
                public void onIndexSettingChanged(String index) {
                    chartListener.onIndexSettingChanged(BaseKlineChartView.SUBKLINE1, lineType, index);
                }
            });
        }

        // The landscape favourite, previous and next buttons; the label of the favourite button is
        // refreshed by updateLandOptional.
        ViewUtils.setOnClickListener(tvContractOptionalLand, view -> switchContractOptional());
        ViewUtils.setOnClickListener(tvContractPreLand, (view) -> showPre());
        ViewUtils.setOnClickListener(tvContractNextLand, (view) -> showNext());
    }

    /**
     * Also called by rebirth, because the contract list and the tag view state have to be rebound
     * for each new contract.
     */
    protected void initLatestQuoteListener() {
        ViewUtils.setOnClickListener(latestQuoteView.getContractTag(), view -> {
            // A single contract has no list to open, so the tap is ignored. Otherwise each tap
            // toggles the landscape list, marks the current contract in it and flips the arrow on
            // the name.
            if (ArrayUtils.isLessN(contractList, 2)) return;
            boolean goneList = ViewUtils.isGone(rvContractListLand);
            if (goneList) {
                quoteListAdp.setSelect(contractMarket, contractCode);
                ViewUtils.setVisibility(rvContractListLand, View.VISIBLE);
                ViewUtils.setSideCompoundDrawables(latestQuoteView.getContractName(), R.drawable.ic_list_arrow_up, false);
            } else {
                ViewUtils.setVisibility(rvContractListLand, View.GONE);
                ViewUtils.setSideCompoundDrawables(latestQuoteView.getContractName(), R.drawable.ic_list_arrow_down, false);
            }
        });
        // Sets the initial arrow: none (0) with fewer than two contracts, a down arrow when the
        // list is hidden and an up arrow when it is open.
        ViewUtils.setSideCompoundDrawables(latestQuoteView.getContractName(), ArrayUtils.isLessN(contractList, 2) ? 0 :
                ViewUtils.isGone(rvContractListLand) ? R.drawable.ic_quote_arrow_down : R.drawable.ic_quote_arrow_up, false);
    }

    /**
     * 是否显示买卖五档
     */
    protected void switchQuoteTradeVisibility(boolean isAsk) {
        // true shows the panel with the collapse icon; false hides it and shows the expand icon.
        ViewUtils.setImageResource(ivQuoteTrade, isAsk ? R.drawable.ic_right_collapse : R.drawable.ic_left_expand);
        ViewUtils.setVisibility(quoteGradeView, isAsk ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebinds every optional component to the current contractMarket and contractCode; rebirth
     * calls it again after changing them. Absent components are skipped.
     */
    private void initView() {
        if (vipIndexContainer != null) {
            vipIndexContainer.init(contractMarket, contractCode);
        }
        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.init(contractMarket, contractCode);
        }
        if (subKlineIndexContainer != null) {
            subKlineIndexContainer.init(contractMarket, contractCode);
        }
        if (latestQuoteView != null) {
            latestQuoteView.init(contractMarket, contractCode, avgGestureListener, klineGestureListener);
        }
        if (quoteGradeView != null) {
            quoteGradeView.init(contractMarket, contractCode);
        }
        if (lineTypeTabContainer != null) {
            initLineTypeTabContainer();
            lineTypeTabContainer.show(lineType);
        }
    }

    /**
     * The field is qualified with QuoteChartFrag.this because the callback parameter of the same
     * name shadows it. onChangeLineType must receive the old value from the field and the new one
     * from the parameter, and the analytics report is sent before the change.
     */
    private void initLineTypeTabContainer() {
        lineTypeTabContainer.init(contractMarket, contractCode, new OnLineTypeChangeListener() {
            @Override
            public void onLineTypeChanged(LineType lineType) {
                statisticalAnalysisListener.onSwitchLineType(lineType);
                onChangeLineType(QuoteChartFrag.this.lineType, lineType);
            }

            @Override
            public void onLineTypeDescriptionClick(LineType lineType) {
                if (lineType == null) return;
                new RiskTipDialog(mContext, lineType).show();
            }
        });
    }

    /**
     * Links each sub chart to its main chart and every chart except the five-day volume chart to
     * the latest quote panel. Sub charts can then follow the main chart and all charts can update
     * the panel.
     */
    protected void bindView() {
        subKlineChartView1.setMainKlineChartView(mainKlineChartView);
        if (subKlineChartView2 != null) {
            subKlineChartView2.setMainKlineChartView(mainKlineChartView);
        }

        subAvgChartView.setMainAvgChartView(mainAvgChartView);

        mainKlineChartView.setLatestQuoteView(latestQuoteView);
        subKlineChartView1.setLatestQuoteView(latestQuoteView);
        if (subKlineChartView2 != null) {
            subKlineChartView2.setLatestQuoteView(latestQuoteView);
        }

        mainAvgChartView.setLatestQuoteView(latestQuoteView);
        mainAvgChartView5.setLatestQuoteView(latestQuoteView);
    }

    /**
     * Shared styling for the intraday and five-day price charts. Bottom labels are off because the
     * volume chart below draws the time axis.
     */
    private void initAvgChartView(AvgChartView avgChartView) {
        ThemeConfig.Kline kd = ThemeConfig.themeConfig.kline;

        avgChartView.setBackgroundColor(kd.background);
        avgChartView.setBorderColor(kd.border_color);
        avgChartView.setGridColor(kd.grid_color);
        avgChartView.setHighLightColor(kd.high_light_color);
        avgChartView.setDrawBottomLabels(false);
        avgChartView.setViewPortOffsets(0, getResources().getDimension(R.dimen.quote_top_offset), 0, 0);
    }


    /**
     * The five-day volume chart draws the bottom labels and reserves top and bottom bars from
     * resources for them.
     */
    private void initAvgVolumeChartView(AvgVolumeChartView avgVolumeChartView) {
        ThemeConfig.Kline kd = ThemeConfig.themeConfig.kline;

        avgVolumeChartView.setDrawBottomLabels(true);
        avgVolumeChartView.setHighLightColor(kd.high_light_color);
        avgVolumeChartView.setViewPortOffsets(0, getResources().getDimension(R.dimen.quote_avg_top_bar_height), 0,
                getResources().getDimension(R.dimen.quote_avg_bottom_bar_height));
    }


    /**
     * The main candlestick chart keeps price labels inside the plot on the left axis and disables
     * the right axis and the legend. Its X labels are off because the lowest sub chart draws them.
     */
    private void initMainKlineChartView() {
        ThemeConfig.Kline kd = ThemeConfig.themeConfig.kline;
        mainKlineChartView.setGridBackgroundColor(kd.background);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setClipHighLightToContent(true);
        mainKlineChartView.setBorderColor(kd.border_color);

        mainKlineChartView.setDescription(null);
        mainKlineChartView.setViewPortOffsets(
                0,
                getResources().getDimension(R.dimen.quote_main_kline_top_bar_height),
                0, 0);
        YAxis rightYAxis = mainKlineChartView.getAxisRight();
        rightYAxis.setEnabled(false);

        mainKlineChartView.getLegend().setEnabled(false);

        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(kd.grid_color);
        xAxis.setTextColor(kd.bottom_axis_label_color);
        xAxis.setTextSize(kd.bottom_axis_label_size);
        xAxis.setAxisLineColor(kd.bottom_axis_line_color);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);

        //设置左面的y轴
        YAxis leftYAxis = mainKlineChartView.getAxisLeft();
        leftYAxis.setSpaceTop(5);
        leftYAxis.setSpaceBottom(5);
        leftYAxis.setLabelCount(5);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setStartAtZero(false);
        // Price labels use the contract's decimal count at setup time; updateStaticData later
        // pushes a changed count into the chart itself.
        leftYAxis.setValueFormatter(new DefaultYAxisValueFormatter(priceDecimalBitNum));
        leftYAxis.setGridColor(kd.grid_color);

        leftYAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        leftYAxis.setTextColor(kd.axis_label_color);
        leftYAxis.setTextSize(kd.axis_label_size);
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setGridLineWidth(0.5f);
    }


    /**
     * Shared styling for every sub chart, the intraday sub chart included.
     */
    private void initBaseChartView(BaseKlineChartView baseKlineChartView) {
        ThemeConfig.Kline kd = ThemeConfig.themeConfig.kline;

        baseKlineChartView.setGridBackgroundColor(kd.background);
        baseKlineChartView.setDrawBorders(true);
        baseKlineChartView.setBorderColor(kd.border_color);

        baseKlineChartView.setDescription(null);
        baseKlineChartView.setViewPortOffsets(0,
                getResources().getDimension(R.dimen.quote_sub_kline_top_bar_height), 0, 0);

        //设置没有图例
        baseKlineChartView.getLegend().setEnabled(false);

        //设置x轴
        XAxis xAxis = baseKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);

        xAxis.setGridColor(kd.grid_color);
        xAxis.setTextColor(kd.bottom_axis_label_color);
        xAxis.setTextSize(kd.bottom_axis_label_size);
        xAxis.setDrawAxisLine(false);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setSpaceBetweenLabels(2);

        xAxis.setGridLineWidth(0.5f);
        //设置左面的y轴
        YAxis leftYAxis = baseKlineChartView.getAxisLeft();

        leftYAxis.setTextColor(kd.axis_label_color);
        leftYAxis.setSpaceTop(0);
        leftYAxis.setSpaceBottom(0);
        leftYAxis.setLabelCount(3);
        // Sub charts show only their min and max values on the left axis, with a fixed decimal
        // count of 2 where the main chart uses priceDecimalBitNum.
        leftYAxis.setShowOnlyMinMax(true);
        leftYAxis.setStartAtZero(false);
        leftYAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));

        leftYAxis.setValueFormatter(new DefaultYAxisValueFormatter(2));
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        leftYAxis.setGridColor(kd.grid_color);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setDrawAxisLine(false);

        // The right axis shows only its maximum. setKlineIndex enables it on the intraday sub
        // chart only for the volume index.
        YAxis rightYAxis = baseKlineChartView.getAxisRight();
        rightYAxis.setTextColor(kd.axis_label_color);
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightYAxis.setShowOnlyMax(true);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);
    }


    /**
     * Stores the index name for one chart and restyles its label. VIP indexes get no padding,
     * arrow or frame because their popup cannot be opened. An unknown type changes nothing.
     */
    public void setKlineIndex(String index, int type) {
        boolean isVip = AbsKlineIndexContainer.ALL_VIP_INDEX.contains(index);
        switch (type) {
            case BaseKlineChartView.SUBAVG:
                int padding = isVip ? 0 : (int) getResources().getDimension(R.dimen.quote_kline_btn_padding);
                subAvgIndex = index;
                DataHelper.setText(tvSubAvgIndex, subAvgIndex);
                if (subAvgChartView != null) {
                    // The right axis of the intraday sub chart is shown only when the index name
                    // is exactly the literal 成交量; any other name hides it.
                    subAvgChartView.getAxisRight().setEnabled(TextUtils.equals("成交量", index));
                }
                ViewUtils.setPadding(tvSubAvgIndex, padding, 0, padding, 0);
                ViewUtils.setSideCompoundDrawables(tvSubAvgIndex, isVip || isLandscape ? 0 : R.drawable.ic_quote_arrow_down, false);
                ViewUtils.setBackgroundDrawableResId(tvSubAvgIndex, isVip ? 0 : R.drawable.bg_btn_frame_text);
                break;
            case BaseKlineChartView.MAINKLINE:
                // The main label also loses its padding, arrow and frame in landscape, whereas the
                // sub labels below only lose the arrow there. For example, a non-VIP index in
                // landscape gets padding 0 on the main label but the resource padding on a sub
                // label.
                boolean condition = isVip ? true : isLandscape ? true : false;
                int paddingMain = condition ? 0 : (int) getResources().getDimension(R.dimen.quote_kline_btn_padding);
                mainKlineIndex = index;
                // A VIP main index is shown with the suffix " (60分钟)" appended to its name; other
                // names are shown unchanged.
                DataHelper.setText(tvMainKlineIndex, AbsKlineIndexContainer.ALL_VIP_INDEX.contains(index) ? index + " (60分钟)" : index);
                ViewUtils.setPadding(tvMainKlineIndex, paddingMain, 0, paddingMain, 0);
                ViewUtils.setSideCompoundDrawables(tvMainKlineIndex, condition ? 0 : R.drawable.ic_quote_arrow_down, false);
                ViewUtils.setBackgroundDrawableResId(tvMainKlineIndex, condition ? 0 : R.drawable.bg_btn_frame_text);
                break;
            case BaseKlineChartView.SUBKLINE1:
                int padding1 = isVip ? 0 : (int) getResources().getDimension(R.dimen.quote_kline_btn_padding);
                subKlineIndex1 = index;
                DataHelper.setText(tvSubKlineIndex1, subKlineIndex1);
                ViewUtils.setPadding(tvSubKlineIndex1, padding1, 0, padding1, 0);
                ViewUtils.setSideCompoundDrawables(tvSubKlineIndex1, isVip || isLandscape ? 0 : R.drawable.ic_quote_arrow_down, false);
                ViewUtils.setBackgroundDrawableResId(tvSubKlineIndex1, isVip ? 0 : R.drawable.bg_btn_frame_text);
                break;
            case BaseKlineChartView.SUBKLINE2:
                int padding2 = isVip ? 0 : (int) getResources().getDimension(R.dimen.quote_kline_btn_padding);
                subKlineIndex2 = index;
                DataHelper.setText(tvSubKlineIndex2, subKlineIndex2);
                ViewUtils.setPadding(tvSubKlineIndex2, padding2, 0, padding2, 0);
                ViewUtils.setSideCompoundDrawables(tvSubKlineIndex2, isVip || isLandscape ? 0 : R.drawable.ic_quote_arrow_down, false);
                ViewUtils.setBackgroundDrawableResId(tvSubKlineIndex2, isVip ? 0 : R.drawable.bg_btn_frame_text);
                break;
        }
    }

    /**
     * 切换横竖屏处理
     *
     * @param isPort
     */
    private void switchOrientation(boolean isPort) {
        // The change is reported before it is requested. The actual rotation and view rebuild are
        // left to the activity.
        statisticalAnalysisListener.onSwitchOrientation(isPort);
        ViewUtils.setRequestedOrientation(activity, isPort ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * Switches the screen to another contract. A null argument means the contract at
     * contractPosition, which showNext and showPre set beforehand; if that lookup also yields
     * null, nothing changes.
     */
    public void rebirth(IContractInfo contractInfo) {
        if (contractInfo == null) {
            contractInfo = ArrayUtils.getItem(contractList, contractPosition);
        }
        if (contractInfo == null) return;
        // The old request and subscription are stopped while contractMarket and contractCode still
        // name the old contract; only then are the charts cleared and the fields replaced.
        stopRequestQuote();
        unSubscribeQuote();
        resetChartView();
        resetParams();
        contractMarket = contractInfo.getMarketId();
        contractCode = contractInfo.getContractCode();
        // initParams follows the id change, so that the parameters derived from the contract are
        // rebuilt for the new one before the views are reinitialised with them.
        initParams();
        initView();
        initLatestQuoteListener();
        subscribeQuote();
        refreshUI(true);
        updateTabAdapter(false);
        updatePortView();
        updateLandView();
        updatePortOptional();
        updateLandOptional();
        updateLineTypeView();
        // Data requests start last, after subscription and every view refresh, so the first
        // response finds the views already bound to the new contract.
        startRequestQuote();
    }

    /**
     * 根据图表类型，更新界面
     */
    private void updateLineTypeView() {
        // Shows the container for the current line type and syncs the index containers. It does
        // nothing when lineType is null.
        if (lineType == null) return;
        boolean isVip = LineType.isVip(lineType);
        switch (lineType) {
            case avg5d:
                ViewUtils.setVisibility(quoteGradeView, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.VISIBLE);
                ViewUtils.setVisibility(vgKlineChartContainer, View.GONE);
                break;
            case avg:
                updateIndexLabelWidth();
                // The five-level quote panel appears on the intraday view only when isFU or isGL
                // is set; on the five-day and candlestick views it is always hidden.
                ViewUtils.setVisibility(quoteGradeView, isFU || isGL ? View.VISIBLE : View.GONE);
                ViewUtils.setVisibility(vgAvgContainer, View.VISIBLE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineChartContainer, View.GONE);
                break;
            default:
                // For a VIP line type, the index mapped from that line type is selected and
                // applied through onVipKLineIndexSwitched, which also fetches data.
                if (isVip) {
                    String indexName = IndexHelper.getIndexNameByLineType(lineType);
                    if (vipIndexContainer != null) {
                        vipIndexContainer.setCurrentIndexSelected(indexName);
                    }
                    // When a VIP index was left on the main chart after a regular line type was
                    // chosen, the main chart falls back to the MA index.
                    chartListener.onVipKLineIndexSwitched(mainKlineIndex, indexName);
                } else if (AbsKlineIndexContainer.ALL_VIP_INDEX.contains(mainKlineIndex)) {
                    //常规 k 线
                    chartListener.onIndexSwitched(BaseKlineChartView.MAINKLINE, mainKlineIndex, "MA");
                }
                if (mainKlineIndexContainer != null) {
                    mainKlineIndexContainer.setCurrentIndexSelected(mainKlineIndex);
                }
                if (subKlineIndexContainer != null) {
                    subKlineIndexContainer.setCurrentIndexSelected(subKlineIndex1);
                }
                updateIndexLabelWidth();
                ViewUtils.setVisibility(quoteGradeView, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineChartContainer, View.VISIBLE);
                // The VIP container and the regular main index container are mutually exclusive:
                // exactly one of them is visible, depending on isVip.
                ViewUtils.setVisibility(vipIndexContainer, isVip ? View.VISIBLE : View.GONE);
                ViewUtils.setVisibility(mainKlineIndexContainer, isVip ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 开启数据请求
     */
    public void startRequestQuote() {
        // Selects the data source for the current contract and line type, fetches data, then
        // refreshes the index parameters used to draw it.
        switchQuoteDataCenter();
        fetchNormal();
        updateIndexSettingStatus();
    }

    /**
     * 重置 K 线
     */
    protected void resetChartView() {
        // Wipes every chart and panel and hides both highlights; rebirth uses it so the old
        // contract's data never shows under the new name.
        if (!isInit()) return;
        /**隐藏+清除**/
        avgGestureListener.hideHighlight();
        klineGestureListener.hideHighlight();

        quoteGradeView.clear();
        latestQuoteView.clear();

        mainAvgChartView.clear();
        subAvgChartView.clear();
        mainAvgChartView5.clear();
        subAvgChartView5.clear();

        mainKlineChartView.clear();
        // The main chart's custom text is cleared as well, since clear() is not relied on to
        // remove it.
        mainKlineChartView.setCustomText("");
        subKlineChartView1.clear();

        if (subKlineChartView2 != null) {
            subKlineChartView2.clear();
        }
    }

    /**
     * 更新指标配置
     */
    private void updateIndexSettingStatus() {
        // Loads the saved parameters of each index shown on the candlestick charts into its config
        // for the current line type. The intraday sub index is not included.
        if (!isInit()) return;
        for (String index : new String[]{mainKlineIndex, subKlineIndex1, subKlineIndex2}) {
            if (IndexFactory.isValidIndexConfig(index)) {
                IndexSetting[] indexSettings = PreferencesUtil.getKlineIndexSetting(mContext, index);
                IndexConfig indexConfig = IndexFactory.getIndexConfig(index, lineType);
                if (indexConfig != null) {
                    // With no saved settings for an index, the config's defaults are applied, so a
                    // config never keeps values from another index or line type. A null config is
                    // skipped.
                    if (indexSettings == null) {
                        indexSettings = indexConfig.getDefaultIndexValues();
                    }
                    indexConfig.setIndexValues(indexSettings);
                }
            }
        }

    }

    /**
     * 切换下一个指标
     *
     * @param type
     * @param oldIndex
     */
    private void switchNextIndex(int type, String oldIndex) {
        // Cycles to the index after oldIndex. With the list [A, B, C], C gives (2 + 1) % 3 = 0, so
        // A. A name not in the list gives indexOf -1 and so (−1 + 1) % 3 = 0, also A. An empty
        // list returns early, avoiding a modulo by zero.
        List<String> indexList = IndexFactory.getIndexList(type, mContext);
        // When isGL is set, the indexes in NEED_VOLUME_LIST are removed from the candidates before
        // cycling.
        if (isGL) {
            indexList.removeAll(DragSortAdapter.NEED_VOLUME_LIST);
        }
        int size = indexList.size();
        if (size == 0) return;
        String newIndex = indexList.get((indexList.indexOf(oldIndex) + 1) % size);
        // The first sub chart goes through its container when one exists, so the container's own
        // selection changes as well; otherwise, and for every other chart, chartListener is called
        // directly.
        if (type == BaseKlineChartView.SUBKLINE1) {
            if (subKlineIndexContainer != null) {
                subKlineIndexContainer.setCurrentIndex(newIndex);
            } else {
                chartListener.onIndexSwitched(type, oldIndex, newIndex);
            }
        } else {
            chartListener.onIndexSwitched(type, oldIndex, newIndex);
        }
    }

    /**
     * 常规指标列表弹窗
     */
    private IndexListPopup subIndexListPopup;

    /**
     * Shows a popup of regular indexes for one chart label. Only one popup exists at a time: the
     * previous one is dismissed before a new one replaces it in subIndexListPopup.
     */
    public void showIndexListPopup(final int klineType, AppCompatTextView tvIndex, String selectedIndex) {
        if (!isInit()) return;
        if (isLandscape) return;
        if (IndexHelper.isVipIndex(selectedIndex)) return;

        ViewUtils.popDismiss(subIndexListPopup);
        subIndexListPopup = new IndexListPopup(mContext, klineType, contractMarket, contractCode, tvIndex);
        subIndexListPopup.setIndex(selectedIndex);
        subIndexListPopup.setListener(new IIndexChangedListener() {
            @Override
            public void onIndexSwitched(String oldIndex, String newIndex) {
                chartListener.onIndexSwitched(klineType, oldIndex, newIndex);
            }

            @Override
            public void onIndexSettingChanged(String index) {
                chartListener.onIndexSettingChanged(klineType, lineType, index);
            }
        });
        // A popup with no indexes is still kept in the field but is not shown.
        if (subIndexListPopup.getIndexCount() <= 0) return;
        subIndexListPopup.showAtLocation(tvIndex);
    }

    /**
     * Entry point for new data. Updates for any contract, line type or service other than the one
     * shown are ignored, since the data can arrive after the user has switched.
     */
    @Override
    protected synchronized void updateChart(String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
        if (!isCurrentQuote(contractMarket, contractCode, lineType, serviceType)) return;
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }

    }

    /**
     * 更新k 线
     *
     * @param queryType
     */
    private void updateKlineChart(QueryType queryType) {
        // Draws candlesticks over the window kept by klineGestureListener. NORMAL rebuilds the
        // window from the full data size, FUTURE extends it with newer bars, and HISTORY extends
        // it with older bars.
        QuoteDataProvider provider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        // An empty provider clears the charts only on a NORMAL load; an empty FUTURE or HISTORY
        // page leaves the current drawing in place.
        if (provider.isEmpty()) {
            resetKlineChartView(queryType);
            return;
        }

        // The window is set up from the data size first, and its start and end are then applied to
        // all three charts, so the main and sub charts always show the same range.
        if (queryType == QueryType.NORMAL) {
            klineGestureListener.initDataSize(provider.getDataSize());
            int startIndex = klineGestureListener.getStartIndex();
            int endIndex = klineGestureListener.getEndIndex();

            if (mainKlineChartView != null) {
                mainKlineChartView.resetChartView();
                mainKlineChartView.updateChartView(startIndex, endIndex, mainKlineIndex, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }

            if (subKlineChartView1 != null) {
                subKlineChartView1.resetChartView();
                subKlineChartView1.updateChartView(startIndex, endIndex, subKlineIndex1, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
            if (subKlineChartView2 != null) {
                subKlineChartView2.resetChartView();
                subKlineChartView2.updateChartView(startIndex, endIndex, subKlineIndex2, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
        } else if (queryType == QueryType.FUTURE) {
            // The size is read before fixDataSizeForFuture changes it, so each chart is told how
            // many bars it had before the new ones arrived.
            int preDataSize = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(provider.getDataSize());

            if (mainKlineChartView != null) {
                mainKlineChartView.notifyHasLatestData(preDataSize, contractMarket, contractCode, lineType, klineServiceType);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.notifyHasLatestData(preDataSize, contractMarket, contractCode, lineType, klineServiceType);
            }
            if (subKlineChartView2 != null) {
                subKlineChartView2.notifyHasLatestData(preDataSize, contractMarket, contractCode, lineType, klineServiceType);
            }
        } else if (queryType == QueryType.HISTORY) {
            // After older bars are prepended, the window is recalculated and the charts are
            // redrawn without resetChartView, unlike the NORMAL case.
            klineGestureListener.fixDataSizeForHistory(provider.getDataSize());
            int startIndex = klineGestureListener.getStartIndex();
            int endIndex = klineGestureListener.getEndIndex();

            if (mainKlineChartView != null) {
                mainKlineChartView.updateChartView(startIndex, endIndex, mainKlineIndex, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }

            if (subKlineChartView1 != null) {
                subKlineChartView1.updateChartView(startIndex, endIndex, subKlineIndex1, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
            if (subKlineChartView2 != null) {
                subKlineChartView2.updateChartView(startIndex, endIndex, subKlineIndex2, lineType, productId,
                        contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
            }
        }
    }


    /**
     * 重置分时
     *
     * @param queryType
     */
    private void resetAvgChartView(QueryType queryType) {
        // Only a NORMAL load clears the intraday charts, and only the two main price charts.
        if (queryType == QueryType.NORMAL) {
            mainAvgChartView.clear();
            mainAvgChartView5.clear();
        }
    }

    /**
     * 数据更新
     *
     * @param queryType 数据查询类型
     */
    private void updateAvgChart(QueryType queryType) {
        // Builds and draws intraday or five-day data. The five-day view takes its previous close
        // from the provider, while the intraday view uses the fragment's prePrice.
        QuoteDataProvider provider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode,
                lineType, klineServiceType);
        if (provider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }
        //时间轴未初始化，跳过本次更新
        if (timerAxis == null) {
            // Without a timer axis neither branch below can build its data or axes, so the update
            // is skipped and logged.
            LogHelper.d("QuoteChartFrag updateAvgChart timerAxis == null ");
            return;
        }

        if (LineType.avg5d == lineType) {
            /*更新 5 日 分时*/
            float preClosePrice = provider.getPrePrice();

            mainAvgChartView5.setPrePrice(preClosePrice);
            mainAvgChartView5.setData(buildAvg5dChartData(provider));

            subAvgChartView5.setPrePrice(preClosePrice);
            subAvgChartView5.setData(build5dVolumeChartData(provider));
        } else {
            // The trading session's total minutes set how many points the chart reserves; for
            // example, 240 minutes gives 240 points, with 239 as the last index passed to
            // initEndSize.
            int defaultDataNumber = timerAxis.calculateTotalMinutes();
            subAvgChartView.setTimerAxis(timerAxis, defaultDataNumber);
            subAvgChartView.setAxisXBottom(createBottomAxis(provider));

            // The provider's previous price is overwritten with the fragment's value before the
            // data is built, so both intraday charts use the same baseline.
            provider.setPrePrice(prePrice);
            mainAvgChartView.setData(buildAvgChartData(provider));

            // Both transformers of the sub chart get the same point count, so the left and right
            // axis data line up with the main chart's time slots.
            avgGestureListener.initEndSize(provider.getDataSize(), defaultDataNumber - 1);
            subAvgChartView.getTransformer(YAxis.AxisDependency.LEFT).setDefaultDataNumber(defaultDataNumber);
            subAvgChartView.getTransformer(YAxis.AxisDependency.RIGHT).setDefaultDataNumber(defaultDataNumber);
            subAvgChartView.resetChartView();
            subAvgChartView.updateChartView(avgGestureListener.getStartIndex(), avgGestureListener.getEndIndex(),
                    subAvgIndex, lineType, productId, contractMarket, contractCode, priceDecimalBitNum, klineServiceType);
        }
    }

    /**
     * The five-day line uses the provider's own previous close, not the fragment's prePrice.
     */
    protected AvgLineChartData<DataEntry> buildAvg5dChartData(QuoteDataProvider provider) {
        AvgLineChartData<DataEntry> avgLineChartData = ChartUtil.createAvgLineData(provider.getQuoteDataList(),
                priceDecimalBitNum, provider.getPrePrice());
        avgLineChartData.setTimerAxis(timerAxis);
        avgLineChartData.setAxisXBottom(createBottomAxis(provider));
        return avgLineChartData;
    }

    /**
     * Five-day volume data with a zero formatter and the theme label colour on its left axis.
     */
    protected VolumeChartData build5dVolumeChartData(QuoteDataProvider provider) {
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData5(provider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis(provider));

        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setFormatter(DefaultAxisYValueFormatter.DEFAULT_FORMATTER_ZERO);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return volumeChartData;
    }

    /**
     * Builds the intraday line data with the fragment's prePrice as its baseline.
     */
    private AvgLineChartData<DataEntry> buildAvgChartData(QuoteDataProvider provider) {
        AvgLineChartData<DataEntry> avgLineChartData = ChartUtil.createAvgLineData(provider.getQuoteDataList(),
                priceDecimalBitNum, prePrice);
        avgLineChartData.setTimerAxis(timerAxis);
        avgLineChartData.setAxisXBottom(createBottomAxis(provider));
        return avgLineChartData;
    }

    /**
     * Returns the bottom time axis for the current line type, or null when none is drawn.
     */
    private AxisX createBottomAxis(QuoteDataProvider provider) {
        switch (lineType) {
            case avg5d:
                //增加 5 日后的x 轴显示
                return ChartUtil.createBottomAxisOfAvg5d(provider.getTradingDays());
            case avg:
                // The intraday view has no bottom axis for a market flagged by MarketUtil.isGL or
                // for an index contract; other contracts get one built from timerAxis and
                // haveNight.
                if (MarketUtil.isGL(contractMarket) || MarketUtil.isIndex(contractMarket, contractCode)) {
                    return null;
                }
                return ChartUtil.createBottomAxisOfAvg(timerAxis, haveNight);
            default:
                return null;
        }
    }

    /**
     * @param queryType 数据查询类型
     */
    private void resetKlineChartView(QueryType queryType) {
        // Only a NORMAL load clears the candlestick charts. It also empties every index line
        // registered for the current line type, so no old index values are drawn over the cleared
        // charts.
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
            subKlineChartView1.clear();
            if (subKlineChartView2 != null) {
                subKlineChartView2.clear();
            }
            clearIndexLineData();
        }
    }

    /**
     * 清空图表数据
     */
    private void clearIndexLineData() {
        for (String name : IndexFactory.getLineIndexNames()) {
            IndexLine indexLine = IndexFactory.getIndexLine(name, lineType);
            if (indexLine != null) {
                indexLine.clear();
            }
        }
    }


    /**
     * 切换曲线类型
     */
    protected void onChangeLineType(LineType oldLineType, LineType newLineType) {
        // Same hjjt Y-axis reset as in onVipKLineIndexSwitched, needed because this path can leave
        // hjjt too.
        if (oldLineType == LineType.hjjt) {
            //从 hjjt 切换到其他类型时，恢复主图的 Y 轴状态
            YAxis axisLeft = mainKlineChartView.getAxisLeft();
            axisLeft.resetAxisMinValue();
            axisLeft.resetAxisMaxValue();
        }
        klineGestureListener.hideHighlight();
        avgGestureListener.hideHighlight();

        // lineType is assigned before updateLineTypeView, so the view shows the new line type. The
        // data source and fetch then follow for that line type.
        lineType = newLineType;
        updateLineTypeView();
        updateIndexSettingStatus();
        switchQuoteDataCenter();
        fetchNormal();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every chart is unregistered from its shared gesture listener and the paging listener is
        // removed, so the listener fields, which outlive the view, no longer reach its charts.
        avgGestureListener.unregisterObserver(mainAvgChartView);
        avgGestureListener.unregisterObserver(subAvgChartView);

        avgGestureListener.unregisterObserver(mainAvgChartView5);
        avgGestureListener.unregisterObserver(subAvgChartView5);

        klineGestureListener.unregisterObserver(mainKlineChartView);
        klineGestureListener.unregisterObserver(subKlineChartView1);
        klineGestureListener.unregisterObserver(subKlineChartView2);
        klineGestureListener.removePagingListener();
    }

    protected void showNext() {
        statisticalAnalysisListener.onSwitchContract();
        // Wraps around: with 4 contracts, position 3 goes to 0. Fewer than two contracts changes
        // nothing, although the switch has already been reported.
        if (ArrayUtils.isLessN(contractList, 2)) return;
        /*
         * 循环切换到下一个合约
         */
        if (contractPosition >= contractList.size() - 1) {
            contractPosition = 0;
        } else {
            contractPosition++;
        }
        // rebirth(null) loads the contract at the new position. In landscape the list is then
        // scrolled only if that row is not fully visible, and it is marked as selected.
        rebirth(null);

        if (null == quoteListAdp) return;
        int completed = rvQuoteListLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = rvQuoteListLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (contractPosition < completed || contractPosition > last) {
            rvContractListLand.scrollToPosition(contractPosition);
        }
        quoteListAdp.setSelect(contractMarket, contractCode);
    }

    protected void showPre() {
        statisticalAnalysisListener.onSwitchContract();
        if (ArrayUtils.isLessN(contractList, 2)) return;
        /*
         * 循环切换到上一个合约
         */
        if (contractPosition < 1) {
            // Wraps backwards: with 4 contracts, position 0 goes to 3.
            contractPosition = contractList.size() - 1;
        } else {
            contractPosition--;
        }
        rebirth(null);
        if (null == quoteListAdp) return;
        int completed = rvQuoteListLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = rvQuoteListLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (contractPosition < completed || contractPosition > last) {
            rvContractListLand.scrollToPosition(contractPosition);
        }
        quoteListAdp.setSelect(contractMarket, contractCode);
    }

    /**
     * Returns the latest quote view inside the panel, for the base class to position other content
     * against.
     */
    protected View getReferenceView() {
        return latestQuoteView.getLatestQuoteView();
    }


    protected void updateIndexLabelWidth() {
        // Posted so that it runs after layout, when the labels' measured widths reflect any text
        // set by setKlineIndex. Each chart then reserves that width; the main chart also reserves
        // the width of the settings label.
        post(() -> {
            if (subAvgChartView != null) {
                subAvgChartView.setLabelView(ViewUtils.getMeasuredWidth(tvSubAvgIndex), 0, BaseKlineChartView.SUBAVG);
            }
            if (mainKlineChartView != null) {
                mainKlineChartView.setLabelView(ViewUtils.getMeasuredWidth(tvMainKlineIndex), ViewUtils.getMeasuredWidth(tvKlineSetting), BaseKlineChartView.MAINKLINE);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.setLabelView(ViewUtils.getMeasuredWidth(tvSubKlineIndex1), 0, BaseKlineChartView.SUBKLINE1);
            }
            if (subKlineChartView2 != null) {
                subKlineChartView2.setLabelView(ViewUtils.getMeasuredWidth(tvSubKlineIndex2), 0, BaseKlineChartView.SUBKLINE2);
            }
        });
    }

    /**
     * 根据指标名称切换到对应的 lineType
     *
     * @param indexName
     */
    protected void switchIndex(String indexName) {
        // Selects the line type behind an index name. Nothing happens for an empty name, or when
        // both the line type and the main index already match.
        if (TextUtils.isEmpty(indexName)) return;
        LineType lineType = IndexHelper.getLineTypeByIndexName(indexName);
        if (this.lineType == lineType && TextUtils.equals(indexName, mainKlineIndex)) {
            return;
        }
        // Only a different line type is handed to the tab container. The same line type with a
        // different index name is left unchanged here.
        if (this.lineType != lineType) {
            lineTypeTabContainer.show(lineType);
        }
    }

    /**
     * Re-inits the tab container and VIP indexes, then loads user permissions. Only when hasLogin
     * is true does the load call back to refresh the index banner; otherwise no callback is
     * passed.
     */
    protected void refreshUI(boolean hasLogin) {
        if (lineTypeTabContainer != null) {
            initLineTypeTabContainer();
            lineTypeTabContainer.show(lineType);
        }
        if (vipIndexContainer != null) {
            vipIndexContainer.initIndexes();
        }
        UserPermissionHelper.loadUserPermission(mContext, hasLogin ? (needRefresh -> refreshIndexBannerView()) : null);
    }

    /**
     * Refreshes the banner for the current contract, line type and main index.
     */
    protected void refreshIndexBannerView() {
        indexBannerView.setOnIndexChanged(productId, contractMarket, contractCode, lineType, mainKlineIndex);
    }

    /**
     * Landscape only: full screen without the toolbar. The strategy entry is visible only when
     * isFU is set, and the close label matches the action chosen in toClose.
     */
    protected void updateLandView() {
        if (!isInit() || !isLandscape) return;
        ViewUtils.setFullScreenFlags(activity);
        ViewUtils.setVisibility(getToolbar(), View.GONE);
        ViewUtils.setVisibility(rootView.findViewById(R.id.rl_vip_strategy_land), isFU ? View.VISIBLE : View.GONE);
        TextView tvClose = latestQuoteView.findViewById(R.id.tv_close);
        DataHelper.setText(tvClose, screenOrientationIntValue == 0 ? "关闭详情" : "切换竖屏");
    }

    /**
     * The label reflects whether the current contract is a favourite, according to the subclass's
     * isOptional.
     */
    protected void updateLandOptional() {
        DataHelper.setText(tvContractOptionalLand, isOptional() ? "删自选" : "加自选");
    }

    /**
     * Pushes the decimal count into the intraday charts and into the main and first sub
     * candlestick charts.
     */
    @Override
    protected void updateStaticData() {
        if (!isInit()) return;
        mainAvgChartView.setPriceDecimalBitNum(priceDecimalBitNum);
        subAvgChartView.setPriceDecimalBitNum(priceDecimalBitNum);
        mainKlineChartView.setPriceDecimalBitNum(priceDecimalBitNum);
        subKlineChartView1.setPriceDecimalBitNum(priceDecimalBitNum);
    }

    /**
     * Pushes the previous price into every chart that shows it, the second sub chart only when
     * present.
     */
    @Override
    protected void updateStatisticsData() {
        if (!isInit()) return;
        mainAvgChartView.setPrePrice(prePrice);
        subAvgChartView.setPrePrice(prePrice);
        mainKlineChartView.setPrePrice(prePrice);
        subKlineChartView1.setPrePrice(prePrice);
        if (subKlineChartView2 != null) {
            subKlineChartView2.setPrePrice(prePrice);
        }
    }

    /**
     * 刷新 k 指标容器，关闭的指标切换到下一个指标
     */
    public void refreshKlineIndexContainer() {
        // Any index the user has closed elsewhere is replaced on the chart showing it; nothing
        // happens when no index is closed.
        List<String> closeIndexes = IndexFactory.getCloseKlineIndex(0, mContext);
        if (ArrayUtils.isEmpty(closeIndexes)) return;

        /*主图*/
        if (closeIndexes.contains(mainKlineIndex)) {
            // The main chart moves to the next index and its container is rebuilt. switchNextIndex
            // takes the list it cycles through from IndexFactory.getIndexList.
            switchNextIndex(BaseKlineChartView.MAINKLINE, mainKlineIndex);
            if (mainKlineIndexContainer != null) {
                mainKlineIndexContainer.initIndexes();
            }
        }

        /*副图 1*/
        if (closeIndexes.contains(subKlineIndex1)) {
            switchNextIndex(BaseKlineChartView.SUBKLINE1, subKlineIndex1);
            if (subKlineIndexContainer != null) {
                subKlineIndexContainer.initIndexes();
            }
        }

        /*副图 2*/
        if (!isLandscape && closeIndexes.contains(subKlineIndex2)) {
            // The second sub chart is handled only in portrait and has no container to rebuild.
            switchNextIndex(BaseKlineChartView.SUBKLINE2, subKlineIndex2);
        }
    }


    /**
     * Called with the landscape strategy view when it is clicked.
     */
    protected abstract void showVipStrategy(View vipStrategyLand);

    /*跳转登陆页面*/
    protected abstract void jumpLogin(String indexName);

    /*跳转开户页面*/
    protected abstract void jumpActive(String indexName);

    /**
     * 跳转解锁页面
     */
    protected abstract void jumpVipIndex(int indexType, String oldIndexName, String newIndexName, boolean autoSwitchToNextPage);

    /**
     * 强势常规 K 详情页面
     */
    protected abstract void jumpVipIndexDetail(int indexType, String oldIndexName, String newIndexName);

    /**
     * 跳转指标说明页面
     */
    protected abstract void jumpVipIndexDescriptionPage(PageDomainType pageDomainType);

    /**
     * Implemented by subclasses to refresh the portrait favourite state; it is called together
     * with updateLandOptional.
     */
    protected abstract void updatePortOptional();

    /**
     * Called from the landscape favourite button; the subclass adds or removes the current
     * contract.
     */
    protected abstract void switchContractOptional();

    /**
     * Answers whether the current contract is a favourite; it decides the label set in
     * updateLandOptional.
     */
    protected abstract boolean isOptional();

}
