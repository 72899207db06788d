/*
 * Abstract fragment that shows a scrolling table of quote rows and keeps the visible prices live
 * from a quote push service. Subclasses supply the refresh layout, table, counter text and
 * orientation button through abstract getters, which onViewCreated reads before init builds the
 * push pipeline and then the table adapter. Pushes reach quoteListener, pass through an RxJava
 * stream that copies them into QuoteList objects on a computation thread, are stored by the
 * adapter, and the returned row is redrawn on the main thread. Subscriptions cover either every
 * row or only the on-screen rows reported by RecyclerViewQuoteProxy, and clicking a column header
 * cycles that column through three sort levels.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.quote.adapter.QuoteListExcelAdapter;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.RecyclerViewQuoteProxy;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.dx168.efsmobile.widgets.refreshHeader.HzHomeRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must also report the row count shown by the scroll counter. initListeners uses
 * excelAdapter, excelLayout and mSwipeRefreshLayout, so it can only run after init has built the
 * adapter.
 */
public abstract class QuoteListFragment extends BaseFragment {
    private static final String TAG = "QuoteListFragment";

    protected QuoteListExcelAdapter excelAdapter;
    /**
     * The filter in the push stream drops every push while this list is empty. The list is handed
     * to the adapter when it is built and is cleared in onDestroyView.
     */
    protected List<IQuoteListInfo> quoteDatas = new ArrayList<>();
    /**
     * Header column definitions. They come from the arguments, or else initAdapter fills in
     * defaults.
     */
    protected List<RankSortBean> topData;

    /**
     * isVisibleToUser is never set in this class, yet it gates both the push filter and
     * subscribeQuote. isMuitMainList cuts the default header to three columns and turns header
     * clicks into no-ops.
     */
    protected boolean isLand, isVisibleToUser = false, hasCreateView = false, isMuitMainList;
    protected ExcelLayout excelLayout;

    /**
     * Sort level of the current column. A header click cycles it 1, 2, 0, and it restarts from 0
     * when a different column is clicked.
     */
    protected int mCurrentLevel = 0;
    /**
     * Sort field of the column last clicked, used to tell whether the next click is on the same
     * column.
     */
    protected String mCurrentFiled;
    protected View mChangeOrientationView;
    protected TextView mNumTv;

    protected LinearLayoutManager mLinearLayoutManager;

    protected String contractCode, contractMarket;

    protected SmartRefreshLayout mSwipeRefreshLayout;

    public static final String KEY_TOP_DATA = "TOP_DATA";
    public static final String KEY_CATEGORY = "instCodeSQ";
    public static final String IS_LAND = "is_land";

    protected QuoteTag category;
    protected Disposable disposable;
    /**
     * Captured when the Observable is subscribed. It stays null before that and after
     * onDestroyView, and quoteListener drops pushes while it is null.
     */
    protected ObservableEmitter<QuoteWrap> quoteEmitter;
    /**
     * Rebuilt on each row click from the adapter's current rows.
     */
    private List<BriefContractBean> convertContractList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The subclass getters must return the real views here, since initViews and initListeners
        // use them without null checks.
        mSwipeRefreshLayout = getSwipeRefreshLayout();
        excelLayout = getExcelLayout();
        mNumTv = getNumTv();
        mChangeOrientationView = getChangeOrientationView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the push stream. Clearing both fields lets initQuoteEmitter build a fresh
        // stream when the view is created again.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        quoteEmitter = null;
        if (quoteDatas != null) {
            quoteDatas.clear();
        }

        // Resetting the sort state makes a recreated view start with no column selected and the
        // cycle at level 0.
        mCurrentLevel = 0;
        mCurrentFiled = null;
    }

    protected void init() {
        // The emitter comes first so the stream is already waiting when the adapter and table are
        // built.
        initQuoteEmitter();
        initViews();
    }

    protected void parseArguments() {
        Log.d(TAG, ":QuoteListFragment parseArguments" + (category != null ? category.TagName : "null==category"));
        Bundle args = getArguments();
        // Without arguments, every field keeps its current value.
        if (args == null) {
            return;
        }
        category = args.getParcelable(KEY_CATEGORY);
        isLand = args.getBoolean(IS_LAND,false);
        topData = args.getParcelableArrayList(KEY_TOP_DATA);
        contractCode = args.getString("CONTRACT_CODE");
        contractMarket = args.getString("CONTRACT_MARKET");
    }

    protected void initViews() {
        Log.d(TAG, ": quoteList initViews" + (category != null ? category.TagName : "null==category"));
        mSwipeRefreshLayout.setRefreshHeader(new HzHomeRefreshHeader(activity));
        setupLinkageScrollView();

        mSwipeRefreshLayout.setEnableLoadMore(false);
        // When opened as related quotes, pull-to-refresh is turned off and all rows are subscribed
        // instead of only the on-screen ones. This must be settled before initListeners decides
        // whether to create the proxy.
        if (isQuoteDetailRelated()) {
            mSwipeRefreshLayout.setEnableRefresh(false);
            subscribeOnlyOneScreen = false;
        }
    }

    //初始化联动滚动表格：支持竖屏、横屏
    protected void setupLinkageScrollView() {
        // The orientation switch only appears in portrait and outside the related-quotes view.
        if (isLand || isQuoteDetailRelated()) {
            mChangeOrientationView.setVisibility(View.GONE);
        } else {
            mChangeOrientationView.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    protected void initAdapter() {
        // Default headers: a forex sort market gets the international list. A multi main list gets
        // a view over the first three entries of the shared static list, and anything else gets
        // that whole list.
        if (ArrayUtils.isEmpty(topData)) {
            String sortMarketCode = category == null ? "" : category.SortMarket;
            if (TextUtils.equals(sortMarketCode, SortMarket.FOREX.getMarketCode())) {
                topData = RankSortBean.QUOTE_INTERNATIONAL_LIST_BEAN;
            } else {
                if (isMuitMainList) {
                    topData = RankSortBean.QUOTE_LIST_BEAN.subList(0, 3);
                } else {
                    topData = RankSortBean.QUOTE_LIST_BEAN;
                }
            }
        }
        // A new adapter is built on each call. The table's layout manager must be a
        // LinearLayoutManager, because the cast here would fail otherwise, and setNumView relies
        // on it.
        excelAdapter = new QuoteListExcelAdapter(getContext(), excelLayout);
        excelAdapter.addTopData(topData, true);
        excelAdapter.setQuoteTag(category);
        excelAdapter.setIsLandAndNotify(isLand);
        excelAdapter.addData(quoteDatas, true);
        mLinearLayoutManager = (LinearLayoutManager) excelLayout.getContentRecycler().getLayoutManager();
    }

    protected void initQuoteEmitter() {
        // The guard keeps a second pipeline from being built. Because of subscribeOn, the create
        // callback runs on a computation thread, so quoteEmitter is set a little after this
        // returns, and pushes that arrive earlier are dropped.
        if (quoteEmitter == null) {
            disposable = Observable.create((ObservableOnSubscribe<QuoteWrap>) quoteEmitter -> this.quoteEmitter = quoteEmitter)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .filter(quote -> {
                        // Pushes are dropped while the fragment is hidden or has no rows.
                        if (isVisibleToUser && quoteDatas != null && quoteDatas.size() > 0) {
                            return true;
                        }
                        return false;
                    })
                    .map(new Function<QuoteWrap, QuoteList>() {
                        @Override
                        public QuoteList apply(QuoteWrap quoteData) throws Exception {
                            // Only fields that are non-null, or not NaN for prices, are copied, so
                            // the rest keep the QuoteList defaults.
                            QuoteList quote = new QuoteList();
                            if (quoteData.getInstrumentID() != null)
                                quote.quoteId = quoteData.getInstrumentID();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getLastPrice()))
                                quote.LsPri = quoteData.getLastPrice();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getPreSettlementOrClosePrice()))
                                quote.PreSePri = quoteData.getPreSettlementOrClosePrice();

                            if (quoteData.statistics != null)
                                quote.haveZuojie = quoteData.statistics.hasPreSettlementPrice();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getPreClosePrice()))
                                quote.PreClPri = quoteData.getPreClosePrice();

                            if (quoteData.getVolume() != null)
                                quote.Vol = quoteData.getVolume();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getOpenInterest()))
                                quote.OpInt = quoteData.getOpenInterest();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getPreOpenInterest()))
                                quote.PreOpInt = quoteData.getPreOpenInterest();

                            if (quoteData.statistics != null)
                                quote.havePreOpenInterest = quoteData.statistics.hasPreOpenInterest();

                            if (quoteData.getExchangeID() != null)
                                quote.marketId = quoteData.getExchangeID();

                            if (quoteData.getLastTradeVol() != null)
                                quote.LastVol = quoteData.getLastTradeVol();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getAmount()))
                                quote.Tuov = quoteData.getAmount();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getOpenPrice()))
                                quote.OpPri = quoteData.getOpenPrice();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getHighestPrice()))
                                quote.HiPri = quoteData.getHighestPrice();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getLowestPrice()))
                                quote.LoPri = quoteData.getLowestPrice();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getSettlementPrice()))
                                quote.SePri = quoteData.getSettlementPrice();

                            if (quoteData.getTradingUnit() != null)
                                quote.tradingUnit = quoteData.getTradingUnit();

                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getTradingMargin()))
                                quote.tradingMargin = quoteData.getTradingMargin();

                            // The one-minute change is multiplied by 100 with BigDecimalUtil:
                            // 0.0123 becomes 1.23.
                            if (quoteData.dyna != null && quoteData.dyna.getKindsUpdown() != null && !QuoteWrap.doubleValueIsNullOrNaN(quoteData.dyna.getKindsUpdown().getOneMinsUpdown())) {
                                quote.upDownSpeed = BigDecimalUtil.mul(quoteData.dyna.getKindsUpdown().getOneMinsUpdown(), 100.0);
                            }
                            if (!QuoteWrap.doubleValueIsNullOrNaN(quoteData.getSA())) {
                                quote.SA = quoteData.getSA();
                            }
                            // Copied without a check, unlike the other fields.
                            quote.priceDecimalBitNum = quoteData.getPriceDecimalBitNum();
                            return quote;
                        }
                    })
                    .map(list -> excelAdapter.setData(list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::notifyItem, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d(TAG, ":quoteEmitter  throwable" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 更新价格推送信息
     *
     * @param position
     */
    protected void notifyItem(int position) {
        excelAdapter.notifyChangedItem(position);
    }

    /* 查看当前列表控件是否可设置数据: 未在布局或滚动、且可见*/
    private boolean checkCanToUpdateView(int position) {
        return canSetRecycler() && itemIsVisible(position);
    }

    /* 查看当前列表控件状态: 未在计算布局且滚动空闲*/
    private boolean canSetRecycler() {
        if (excelLayout == null) return false;
        return !excelLayout.getContentRecycler().isComputingLayout() && excelLayout.getContentRecycler().getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /* 查看当前条目是否可见 */
    private boolean itemIsVisible(int position) {
        if (mLinearLayoutManager == null) return false;
        return position <= mLinearLayoutManager.findLastVisibleItemPosition() && position >= mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    protected void initListeners() {
        // In visible-only mode the proxy reports the row positions that scroll into and out of
        // view, and the matching contracts are subscribed and unsubscribed with the shared
        // listener.
        if (subscribeOnlyOneScreen) {
            proxy = new RecyclerViewQuoteProxy(excelLayout.getContentRecycler());
            proxy.setSubscribeCallback((subscribeList, unsubscribeList) -> {
                Integer index = 0;
                if (subscribeList != null) {
                    for (int i = 0; i < subscribeList.size(); i++) {
                        // Subscribing stops as soon as the fragment is hidden, but the unsubscribe
                        // loop below still runs to the end.
                        if (!isVisibleToUser) {
                            break;
                        }
                        index = subscribeList.get(i);
                        IQuoteListInfo item = excelAdapter.getItem(index);
                        if (item != null) {
                            QuoteService.getInstance().subscribe(item.getMarketId(), item.getContractCode(), quoteListener);
                        }
                    }
                }
                if (unsubscribeList != null) {
                    for (int i = 0; i < unsubscribeList.size(); i++) {
                        index = unsubscribeList.get(i);
                        IQuoteListInfo item = excelAdapter.getItem(index);
                        if (item != null) {
                            QuoteService.getInstance().unSubscribe(item.getMarketId(), item.getContractCode(), quoteListener);
                        }
                    }
                }
            });
        }
        excelAdapter.setItemClickListener((view, row, column) -> {
            // A row of -1 marks a header click. Any other row opens the detail screen.
            if (row == -1) {//点击的是title
                RankSortBean rankSortBean = excelAdapter.getTopItem(column);
                String currentFiled = rankSortBean == null ? null : rankSortBean.sort;
                if (!isMuitMainList) {
                    if (rankSortBean != null && rankSortBean.sort.equals("PRECLOSE")) {
                        // For the hs.index plate, a click on the PRECLOSE column is ignored.
                        if (category != null && category.SortPlate.equals("hs.index")) { //沪深指数不用排序
                            return;
                        }
                    }
                    // With A then A then A the level goes 1, 2, 0. With A then B it goes 1, then
                    // resets to 0 and becomes 1 for B. The first click ever skips the reset
                    // because mCurrentFiled is still null.
                    if (mCurrentFiled != null && !TextUtils.equals(mCurrentFiled, currentFiled)) {
                        mCurrentLevel = 0;
                    }
                    mCurrentLevel = (mCurrentLevel + 1) % 3;

                    mCurrentFiled = currentFiled;

                    // The header state is updated before sorting so the header shows the new
                    // column and level.
                    excelAdapter.setSortIndex(column);
                    excelAdapter.setSortCurrentLevel(mCurrentLevel);
                    excelAdapter.notifyChangedTop();

                    sortStock(mCurrentFiled, mCurrentLevel);
                }
            } else {
                onLinkageScrollItemClick(view, row);
            }
        });
        excelLayout.getContentRecycler().addOnScrollListener(onScrollListener);

        // Refresh renews the subscriptions and closes the header after 1000 ms. It is skipped once
        // the view is gone.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (getView() == null) {
                return;
            }
            resubscribeQuote();
            finishRefresh(1000);
        });
    }

    private void finishRefresh(int delayed) {
        // finishRefresh is only asked for while a refresh is actually running.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(delayed);
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The position counter shows only while the list is moving and hides when it goes
            // idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mNumTv.setVisibility(View.GONE);
            } else {
                mNumTv.setVisibility(View.VISIBLE);
                setNumView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            setNumView();
        }
    };

    private void setNumView() {
        // Turns the last visible index into a 1-based count capped at the total. With the last
        // visible index at 19, a total of 50 shows "20/50" and a total of 15 shows "15/15".
        int end = mLinearLayoutManager.findLastVisibleItemPosition() + 1;
        int total = getTotalCount();
        if (end > total) {
            end = total;
        }
        mNumTv.setText(end + "/" + total);
    }

    protected abstract int getTotalCount();

    protected void onLinkageScrollItemClick(View view, int position) {
        // Negative positions are ignored, and AvoidTooFastUtil blocks repeated taps.
        if (position < 0) {
            return;
        }
        if (!AvoidTooFastUtil.isTooFast()) {
            SensorsAnalyticsData.sensorsCommonClick(activity, "hq_stockpush");
            List<IQuoteListInfo> data = excelAdapter.getData();
            // Every row is converted so the detail screen gets the whole list along with the
            // tapped position. The orientation argument is 0 in landscape and 1 in portrait.
            convertContractList = new ArrayList<>();
            if (!ArrayUtils.isEmpty(data)) {
                for (IQuoteListInfo info : data) {
                    convertContractList.add(BriefContractBean.convertFromOther(info));
                }
            }
            NavHelper.launchFrag(activity, QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情", "CONTRACT_LIST", convertContractList, "CONTRACT_POSITION", position, "VC_SCREEN_ORIENTATION", isLand ? 0 : 1));
        }
    }

    /**
     * 排序股票
     *
     * @param currentFiled
     * @param currentLevel
     */
    protected void sortStock(String currentFiled, int currentLevel) {
        try {
            // Any exception from sorting or resubscribing is caught here and only logged.
            QuoteSortUtil.sortQuoteListField(excelAdapter.getData(), currentFiled, currentLevel,false);
            // When only the visible screen is subscribed, the old subscriptions are dropped before
            // the table is redrawn and renewed after it, because the rows on screen now hold
            // different contracts. The list keeps its scroll position, so the proxy's positions
            // are kept rather than renumbered from the top as a soft subscription would.
            if (subscribeOnlyOneScreen) {
                unSubscribe();
            }
            notifyDataSetChanged();
            if (subscribeOnlyOneScreen) {
                subscribeQuote(false);
            }
        } catch (Exception e) {
            Log.d(TAG, "list sort error" + e.getMessage());
        }
    }

    protected void notifyDataSetChanged() {
        if (excelAdapter != null) {
            excelAdapter.notifyChangedAll();
        }
    }

    protected void subscribeQuote(boolean isSoft) {
        // Nothing is subscribed while the fragment is hidden.
        if (!isVisibleToUser) return;
        //是否只订阅当前列表显示的数据
        if (subscribeOnlyOneScreen == false) {
            subscribeAllByListData(); //全订阅
        } else {
            // The proxy only exists after initListeners runs in visible-only mode. Until then this
            // call does nothing.
            if (proxy == null) return;
            subscribeCurrentScreen(isSoft); //订阅可见
        }
    }

    //下拉刷新调用接口
    private void resubscribeQuote() {
        subscribeQuote(false);
    }

    protected void unSubscribe() {
        //是否只订阅当前列表显示的数据
        if (subscribeOnlyOneScreen == false) {
            unSubscribeAllByListener();
        } else {
            unSubscribeCurrentScreen();
        }
    }

    /*
  取消订阅当前显示的几条数据
*/
    private void unSubscribeCurrentScreen() {
        if (proxy == null) return;
        // Takes the hard positions currently held by the proxy and skips null entries.
        List<Integer> result = proxy.getCurrentSubscribeData(false);
        if (!result.isEmpty()) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i) != null) {
                    int index = Integer.valueOf(result.get(i));
                    IQuoteListInfo item = excelAdapter.getItem(index);
                    if (item != null) {
                        QuoteService.getInstance().unSubscribe(item.getMarketId(), item.getContractCode(), quoteListener);
                    }
                }
            }
        }
    }

    protected void removeQuoteListener() {
    }

    /*
        全部取消订阅
     */
    protected void unSubscribeAllByListener() {
        // One call removes every subscription made with quoteListener, whichever rows they came
        // from.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }


    /*
       订阅所有得列表数据
     */
    private void subscribeAllByListData() {
        // Subscribes each adapter row in turn, and all of them share the single listener.
        for (int i = 0; i < excelAdapter.getData().size(); i++) {
            IQuoteListInfo item = excelAdapter.getItem(i);
            if (item != null) {
                QuoteService.getInstance().subscribe(item.getMarketId(), item.getContractCode(), quoteListener);
            }
        }
    }

    /**
     * The one listener behind every subscription in this fragment. Incomplete pushes are dropped
     * here, before they reach the stream.
     */
    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (!quoteWrap.isDataComplete()) {
                return;
            }
            if (quoteEmitter != null) {
                quoteEmitter.onNext(quoteWrap);
            }
        }
    };

    /*
       订阅当前屏幕显示的数据
     */
    private void subscribeCurrentScreen(boolean isSoft) {
        List<Integer> result = proxy.getCurrentSubscribeData(isSoft);
        if (!result.isEmpty()) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i) != null) {
                    // For proxy positions [40, 41, 42], soft mode subscribes rows 0, 1 and 2,
                    // while hard mode subscribes rows 40, 41 and 42.
                    int index = isSoft ? i : Integer.valueOf(result.get(i));
                    IQuoteListInfo item = excelAdapter.getItem(index);
                    if (item != null) {
                        QuoteService.getInstance().subscribe(item.getMarketId(), item.getContractCode(), quoteListener);
                    }
                }
            }
        }
    }

    protected abstract SmartRefreshLayout getSwipeRefreshLayout();

    protected abstract ExcelLayout getExcelLayout();

    protected abstract TextView getNumTv();

    protected abstract View getChangeOrientationView();

    //是否在可交易里面打开相关报价
    protected boolean isQuoteDetailRelated() {
        // With no category this is never the related-quotes view. Otherwise it compares the tag
        // code.
        if (category == null) {
            return false;
        }
        return TextUtils.equals(category.TagCode, "quote.detail.related");
    }

    protected RecyclerViewQuoteProxy proxy;
    /**
     * Defaults to true. initViews sets it to false for the related-quotes view, and it picks both
     * the subscribe mode and whether initListeners creates the proxy.
     */
    protected boolean subscribeOnlyOneScreen = true;
}
