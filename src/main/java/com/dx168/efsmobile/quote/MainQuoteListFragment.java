/*
 * Shows a live quote table for one quote category. loadData builds the contract list on an io
 * thread and then calls init on the main thread, which wires listeners and subscribes to quotes.
 * For the SHFE, DCE and CZCE tags a bottom bar can narrow quoteDatas into filteredQuoteDatas by
 * main-contract flag or by product. For the real-time main-contract plate, a top rank bar reorders
 * the header columns and starts a sort; non-zero sort levels are fetched from the server and
 * refiltered. The rank position is shared between instances through static QuoteUtil fields.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.QuoteListBottomBarAdapter;
import com.dx168.efsmobile.quote.adapter.QuoteListRankAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.common.collect.Lists;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//行情一级页面
public class MainQuoteListFragment extends QuoteListFragment {
    private static final String TAG = "MainQuoteListFragment";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.excelLayout)
    ExcelLayout excelLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_change_orientation)
    ImageView mChangeOrientationIv;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.type_bar_cl)
    ConstraintLayout mTypeBarCl;

    /**
     * Copy of quoteDatas taken in loadData. A server sort that returns no instruments restores the
     * table from it.
     */
    protected List<IQuoteListInfo> originQuoteDatas = new ArrayList<>();

    private QuoteListRankAdapter mRankAdapter;
    private TextView mTypeMain2Tv;
    private TextView mTypeMainTv;
    private QuoteListBottomBarAdapter mBottomBarAdapter;
    /**
     * Parallel to the bottom bar's names: both are filled in the same map step, so adapter
     * position i maps to productIds.get(i).
     */
    private List<String> productIds;
    private Unbinder unbinder;
    /**
     * The pending loadData job. It is disposed when the fragment becomes invisible or its view is
     * destroyed.
     */
    private Disposable mDisposable;
    /**
     * Reset in onCreateView and set at the end of initViews. It decides whether becoming visible
     * only resubscribes or runs a full load.
     */
    private boolean hasInitUI;
    /**
     * Size of the list currently handed to the adapter, filtered or not. getTotalCount returns it.
     */
    private int totalCount;
    private List<String> trackParams;
    /**
     * 筛选过后的数据 为null表示无筛选
     */
    private List<IQuoteListInfo> filteredQuoteDatas;
    /**
     * Set only when initBottomTypeBar matches an exchange tag. mTypeMainTv, mTypeMain2Tv and
     * mBottomBarAdapter are created only in that case.
     */
    private boolean isShowBottomBar = false;

    public static final String KEY_QUOTE_LIST="quote_list";

    /**
     * Packs the category under "instCodeSQ" and the landscape flag under "is_land" into the
     * fragment arguments.
     */
    public static MainQuoteListFragment newInstance(QuoteTag category, boolean isLand) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instCodeSQ", category);
        bundle.putBoolean("is_land", isLand);
        MainQuoteListFragment fragment = new MainQuoteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MainQuoteListFragment newInstance() {
        return new MainQuoteListFragment();
    }

    /**
     * Same as the two-flag factory, plus a rank-column list under "TOP_DATA".
     */
    public static MainQuoteListFragment newInstance(QuoteTag category, boolean isLand, ArrayList<RankSortBean> topData) {
        Bundle b = new Bundle();
        b.putParcelable("instCodeSQ", category);
        b.putBoolean("is_land", isLand);
        b.putParcelableArrayList("TOP_DATA", topData);
        MainQuoteListFragment instance = new MainQuoteListFragment();
        instance.setArguments(b);
        return instance;
    }

    /**
     * Builds the argument bundle without creating a fragment. "is_land" is fixed to false, and the
     * contract code and market are added for the related-contract mode.
     */
    public static Bundle buildBundle(QuoteTag category, ArrayList<RankSortBean> topData, String contractCode, String contractMarket) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instCodeSQ", category);
        bundle.putBoolean("is_land", false);
        bundle.putParcelableArrayList("TOP_DATA", topData);
        bundle.putString("CONTRACT_CODE", contractCode);
        bundle.putString("CONTRACT_MARKET", contractMarket);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.MainQuoteListFragment", container);
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        hasCreateView = true;
        hasInitUI=false;
        parseArguments();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.MainQuoteListFragment");
        return view;
    }

    @Override
    protected void parseArguments() {
        super.parseArguments();
        // Compact mode is on only when a category exists and reports isMutiMain.
        isMuitMainList = category != null && category.isMutiMain();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the host activity is locked to landscape, the fragment marks itself visible and
        // loads at once, without waiting for a visibility callback.
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.isVisibleToUser = true;
            loadData();
            return;
        }
        // In portrait it loads here only if it is already visible and not yet built. Otherwise
        // onFragmentVisible starts the load later.
        if (isVisibleToUser&&!hasInitUI) {
            loadData();
        }
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected ExcelLayout getExcelLayout() {
        return excelLayout;
    }

    @Override
    protected TextView getNumTv() {
        return tvNum;
    }

    @Override
    protected View getChangeOrientationView() {
        return mChangeOrientationIv;
    }

    @Override
    protected int getTotalCount() {
        return totalCount;
    }

    @Override
    protected void init() {
        super.init();
        initListeners();
        subscribeQuote(false);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.MainQuoteListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.MainQuoteListFragment");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initBottomTypeBar();
        initTopRankBar();
        // Compact mode: no refresh, no load-more, no sort arrows and no orientation button. Nested
        // scrolling is turned off on every list, and the height is set to wrap_content, so the
        // table takes its full content height.
        if (isMuitMainList) {
            // Returning here skips the hasInitUI assignment, so a later visibility change will try
            // to load again.
            if (getContext() == null) return;
            subscribeOnlyOneScreen = false;
            excelAdapter.setAddFooter(true);
            getChangeOrientationView().setVisibility(View.GONE);
            excelAdapter.setSortArrowShow(false);
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setNestedScrollingEnabled(false);
            rvRank.setNestedScrollingEnabled(false);
            getExcelLayout().getTopRecycler().setNestedScrollingEnabled(false);
            getExcelLayout().getContentRecycler().setNestedScrollingEnabled(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            smartRefreshLayout.setLayoutParams(layoutParams);
        }
        hasInitUI = true;
    }

    /**
     * 初始化底部筛选栏
     */
    private void initBottomTypeBar() {
        if (mTypeBarCl == null){
            return;
        }
        // Only these three exchange tag codes get the filter bar. For any other tag nothing is
        // created and isShowBottomBar stays false.
        String tagCode = category.TagCode;
        if (!TextUtils.isEmpty(tagCode)
                && (tagCode.equals("SHFE") || tagCode.equals("DCE") || tagCode.equals("CZCE"))) {
            isShowBottomBar = true;
            mTypeMainTv = mTypeBarCl.findViewById(R.id.type_main);
            mTypeMain2Tv = mTypeBarCl.findViewById(R.id.type_main2);
            RecyclerView typeRv = mTypeBarCl.findViewById(R.id.type_recyclerView);
            ImageView arrowLeft = mTypeBarCl.findViewById(R.id.arrow_left);
            ImageView arrowRight = mTypeBarCl.findViewById(R.id.arrow_right);
            ((SimpleItemAnimator)typeRv.getItemAnimator()).setSupportsChangeAnimations(false);
            typeRv.setHasFixedSize(true);
            productIds = new ArrayList<>();
            mBottomBarAdapter = new QuoteListBottomBarAdapter(activity);
            // Products are read on an io thread. Each ProductID is appended to productIds in the
            // same order as its name enters the list, which keeps both lists index-aligned.
            disposable = Observable.fromIterable(DBManager.getProduct(category.TagCode))
                    .subscribeOn(Schedulers.io())
                    .map(instCodeSQ -> {
                        productIds.add(instCodeSQ.ProductID);
                        return instCodeSQ.ProductName;
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                                for (String s : list) {
                                }
                                mBottomBarAdapter.setDatas(list);
                                mTypeBarCl.setVisibility(View.VISIBLE);
                                // Once the bar is shown, the table gets a bottom margin of
                                // quote_bottom_margin so its rows clear the bar.
                                SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) excelLayout.getLayoutParams();
                                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.quote_bottom_margin);
                                excelLayout.setLayoutParams(layoutParams);
                            },
                            throwable -> {
                            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            typeRv.setLayoutManager(linearLayoutManager);
            typeRv.setAdapter(mBottomBarAdapter);
            arrowLeft.setOnClickListener(v -> {
                // Scrolls back by about one visible page. For example, with first 5 and last 9 the
                // target is 5*2-9 = 1; negative results are clamped to 0.
                int i = linearLayoutManager.findFirstVisibleItemPosition() * 2 - linearLayoutManager.findLastVisibleItemPosition();//来指定想要找到的item索引值
                typeRv.smoothScrollToPosition(i <= 0 ? 0: i);
            });
            arrowRight.setOnClickListener(v -> {
                // Scrolls forward to twice the last visible index. For example, with last 4 the
                // target is 8.
                int i = linearLayoutManager.findLastVisibleItemPosition() * 2 ;
                typeRv.smoothScrollToPosition(i);
            });
            // The two main-type toggles exclude each other and any product selection. Selecting
            // one filters quoteDatas by getIsMain() == 1; deselecting drops the filter and shows
            // the full quoteDatas.
            mTypeMainTv.setOnClickListener(v -> {
                mTypeMainTv.setSelected(!mTypeMainTv.isSelected());
                if (mTypeMainTv.isSelected()) {
                    filteredQuoteDatas = filterQuotesByIsMain(1);
                    setAdapterDatas(filteredQuoteDatas);
                } else {
                    filteredQuoteDatas = null;
                    setAdapterDatas(quoteDatas);
                }
                if (mTypeMain2Tv.isSelected())
                    mTypeMain2Tv.setSelected(false);
                mBottomBarAdapter.clearSelected();
            });
            // Same as the first toggle, but it filters on getIsMain() == 2.
            mTypeMain2Tv.setOnClickListener(v -> {
                mTypeMain2Tv.setSelected(!mTypeMain2Tv.isSelected());
                if (mTypeMain2Tv.isSelected()) {
                    filteredQuoteDatas = filterQuotesByIsMain(2);
                    setAdapterDatas(filteredQuoteDatas);
                } else {
                    filteredQuoteDatas = null;
                    setAdapterDatas(quoteDatas);
                }
                if (mTypeMainTv.isSelected())
                    mTypeMainTv.setSelected(false);
                mBottomBarAdapter.clearSelected();
            });
            // Picking a product clears both toggles. If setSelectedPosition returns -1, the full
            // list is shown; otherwise quoteDatas is filtered by the product id at the clicked
            // position.
            mBottomBarAdapter.setOnItemClickListener((view, position) -> {
                if (mTypeMainTv.isSelected())
                    mTypeMainTv.setSelected(false);
                if (mTypeMain2Tv.isSelected())
                    mTypeMain2Tv.setSelected(false);
                int oldPosition = mBottomBarAdapter.setSelectedPosition(position);
                if (oldPosition == -1) {
                    filteredQuoteDatas = null;
                    setAdapterDatas(quoteDatas);
                } else {
                    filteredQuoteDatas = filterQuotesByProductId(productIds.get(position));
                    setAdapterDatas(filteredQuoteDatas);
                }
            });
        }
    }

    /**
     * The rank bar appears only for the real-time main-contract plate. Any other tag hides it and
     * zeroes the list's top margin.
     */
    private void initTopRankBar() {
        String tagCode = category.TagCode;
        //只用于实时主力合约
        if (TextUtils.equals(SortMarket.REAL_MAINFUTLIST.getPlateCode(), tagCode)) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRankAdapter = new QuoteListRankAdapter();
            mRankAdapter.setDatas(RankSortBean.QUOTE_LIST_TOP_BEAN);
            rvRank.setAdapter(mRankAdapter);
            rvRank.setLayoutManager(manager);
            rvRank.setVisibility(View.VISIBLE);
            if (!isMuitMainList) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
                // In normal mode the list is pushed down by linkage_content_height so it starts
                // below the rank bar.
                layoutParams.topMargin = (int) (getResources().getDimension(R.dimen.linkage_content_height));
                smartRefreshLayout.setLayoutParams(layoutParams);
            }
            // In compact mode the clicked position is stored in the static QuoteUtil field, where
            // handleTopSelectedTab in another instance can pick it up. The chosen column moves to
            // index 1 of a copy of QUOTE_LIST_BEAN. For example, [A,B,C,D] with sortPosition 3
            // becomes [A,D,B,C], and compact mode keeps only [A,D,B].
            mRankAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (isMuitMainList){
                    QuoteUtil.tempMainQuoteListNeedPosition = position;
                }
                mRankAdapter.setCurrentRank(position);
                RankSortBean item = mRankAdapter.getItem(position);
                List<RankSortBean> sortBeanList = new ArrayList<>(RankSortBean.QUOTE_LIST_BEAN);
                RankSortBean sortBean = sortBeanList.get(item.sortPosition);
                sortBeanList.remove(item.sortPosition);
                sortBeanList.add(1, sortBean);
                if (isMuitMainList) {
                    sortBeanList = sortBeanList.subList(0, 3);
                }
                excelAdapter.addTopData(sortBeanList, true);
                topRankTrack(position);
                topRankClick(item);
            });
            // Initial selection. Compact mode applies rank 0 directly. Normal mode goes through
            // handleTopSelectedTab, which may replace 0 with a stored position.
            if (mRankAdapter.getItemCount() > 0) {
                if (isMuitMainList) {
                    mRankAdapter.setCurrentRank(0);
                    RankSortBean item = mRankAdapter.getItem(0);
                    List<RankSortBean> sortBeanList = new ArrayList<>(RankSortBean.QUOTE_LIST_BEAN);
                    RankSortBean sortBean = sortBeanList.get(item.sortPosition);
                    sortBeanList.remove(item.sortPosition);
                    sortBeanList.add(1, sortBean);
                    sortBeanList = sortBeanList.subList(0, 3);
                    excelAdapter.addTopData(sortBeanList, true);
                    topRankTrack(0);
                    topRankClick(item);
                } else {
                    handleTopSelectedTab(0);
                }
            }
        } else {
            rvRank.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            smartRefreshLayout.setLayoutParams(layoutParams);
        }
    }

    private void handleTopSelectedTab(int position) {
        // A stored position is used only once: the flag is cleared here, so a later call falls
        // back to the position it is given.
        if (QuoteUtil.tempMainQuoteListNeedPosition >= 0 && QuoteUtil.needHandleMainQuoteListPosition) {
            QuoteUtil.needHandleMainQuoteListPosition = false;
            position = QuoteUtil.tempMainQuoteListNeedPosition;
        }
        mRankAdapter.setCurrentRank(position);
        RankSortBean item = mRankAdapter.getItem(position);
        // Same move-to-index-1 reordering as a click, but the column list is not trimmed.
        // Afterwards the rank bar scrolls so the chosen tab is on screen.
        List<RankSortBean> sortBeanList = new ArrayList<>(RankSortBean.QUOTE_LIST_BEAN);
        RankSortBean sortBean = sortBeanList.get(item.sortPosition);
        sortBeanList.remove(item.sortPosition);
        sortBeanList.add(1, sortBean);
        excelAdapter.addTopData(sortBeanList, true);
        topRankTrack(position);
        topRankClick(item);

        Log.d(TAG, "topRankClick: " + position+"initTopRankBar");
        if (rvRank != null) {
            rvRank.scrollToPosition(position);
        }
    }

    private void topRankClick(RankSortBean item) {
        // A sort level of 0 is treated as 1, so a rank tab always starts a sorted request. Sort
        // index 1 matches the slot the chosen column was moved into. The header scrolls back to
        // its start before sorting.
        mCurrentLevel = item.sortLevel == 0 ? 1 : item.sortLevel;
        mCurrentFiled = item.sort;
        excelAdapter.setSortIndex(1);//只有排序字段是在query中的位置
        excelAdapter.setSortCurrentLevel(mCurrentLevel);
        excelAdapter.notifyContent();
        excelLayout.getTopRecycler().scrollToPosition(0);
        sortStock(mCurrentFiled, mCurrentLevel);
    }

    private void topRankTrack(int position) {
        try {
            // Built lazily: 14 tracking keys indexed by rank position. Positions 14 and above are
            // not tracked, and JSON errors are only printed.
            if (trackParams == null) {
                trackParams = Lists.newArrayList("zfb", "dfb", "zjcd", "zjlr", "zjlc",
                        "sz", "sd", "cjl", "ccl", "rzc",
                        "rjc", "qsd", "tjd", "zf");
            }
            if (position < trackParams.size()) {
                JSONObject mParams = new JSONObject();
                mParams.put(SensorHelper.hq_main_param, trackParams.get(position));
                SensorsAnalyticsData.track(mContext, SensorHelper.hq_main_list, mParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 筛选出productId相同的合约
     */
    private List<IQuoteListInfo> filterQuotesByProductId(final String productId) {
        // Runs synchronously on the calling thread over the current quoteDatas. Entries with an
        // empty product id never match.
        return Observable.fromIterable(quoteDatas)
                .filter(data -> !TextUtils.isEmpty(data.getProductID()) && data.getProductID().equals(productId))
                .toList()
                .blockingGet();
    }

    /**
     * Keeps only entries whose getIsMain() equals the given value, also synchronously.
     */
    private List<IQuoteListInfo> filterQuotesByIsMain(final int isMain) {
        return Observable.fromIterable(quoteDatas)
                .filter(data -> data.getIsMain() == isMain)
                .toList()
                .blockingGet();
    }

    private void setAdapterDatas(List<IQuoteListInfo> list) {
        // The quote subscription is dropped before the adapter data is swapped and renewed
        // afterwards, so updates apply to the new rows. totalCount follows the list that is
        // actually shown.
        unSubscribe();
        excelAdapter.addData(list, true);//true是否必需要滚到第一条位置
        if (!list.isEmpty()) {
            excelLayout.getContentRecycler().scrollToPosition(0);
        }
        subscribeQuote(true);
        totalCount = list == null ? 0 : list.size();
    }

    public void onChangOrientationClick() {
        // Repeated fast taps are ignored. Otherwise the landscape list opens with the same
        // category under "key_quote_tag".
        if (AvoidTooFastUtil.isTooFast()) {
            return;
        }
        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_more_horizontalscreen);
        startActivity(new Intent(activity, QuoteListLandActivity.class).putExtra("key_quote_tag",category));
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        unbinder.unbind();
        super.onDestroyView();
        String tagCode = this.category !=null?this.category.TagCode:"";
        if (isMuitMainList && TextUtils.equals(SortMarket.REAL_MAINFUTLIST.getPlateCode(), tagCode)) {
            QuoteUtil.tempMainQuoteListNeedPosition = -1;
            QuoteUtil.needHandleMainQuoteListPosition = false;
        }
    }

    /**
     * True only after the view exists and initViews has completed.
     */
    protected boolean isNeedToUpdateView() {
        return hasCreateView&&hasInitUI;
    }

    @Override
    protected void onFragmentVisible() {
        this.isVisibleToUser = true;
        if (hasInitUI){
            subscribeQuote(false);
        }else if (hasCreateView){
            loadData();
        }
    }

    /**
     * Related-contract mode loads the contracts tied to contractCode and contractMarket; otherwise
     * it converts the whole category. Compact mode trims both lists to the first 10 when there are
     * at least 10. firstTotalCount bounds later server sorts: with 25 contracts the request covers
     * indexes 0 to 24. init runs on the main thread; errors are only logged.
     */
    private void loadData() {
        //加载数据
        mDisposable = Observable.create(emitter -> {
            Log.d(TAG,":MaibQuoteListFragment loadData"+isMuitMainList+(category!=null?category.TagName:"null==category"));
            if (isQuoteDetailRelated()) {
                quoteDatas = QuoteUtil.getRelatedContract(contractCode, contractMarket);
            } else {
                quoteDatas = QuoteUtil.convertToQuote(activity, category);
            }
            originQuoteDatas = new ArrayList<>(quoteDatas);
            if (isMuitMainList) {
                if (!ArrayUtils.isEmpty(originQuoteDatas) && originQuoteDatas.size()>=10) {
                    originQuoteDatas = originQuoteDatas.subList(0, 10);
                    quoteDatas = quoteDatas.subList(0,10);
                }
            }
            totalCount = quoteDatas == null ? 0 : quoteDatas.size();
            if (quoteDatas!=null){
                firstTotalCount = quoteDatas.size();
            }else {
                firstTotalCount = 0;
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t->{
            init();
        },throwable -> {
            Log.d(TAG,":Dataload throwable "+throwable.getMessage());
        });
    }


    @Override
    protected void onFragmentInvisible() {
        if (this.mDisposable!=null){
            this.mDisposable.dispose();
        }
        this.isVisibleToUser = false;
        unSubscribeAllByListener();
    }

    @Override
    protected void sortStock(String sortFiled, int currentLevel) {
        if (currentLevel == 0 || isQuoteDetailRelated()) {
            super.sortStock(sortFiled, currentLevel);
        } else {
            requestInstrumentList(category, sortFiled);
        }
    }

    private int firstTotalCount;

    public void requestInstrumentList(QuoteTag targetQuoteTag, String sortField) {
        // Requests indexes 0 to firstTotalCount-1 for the category's market and plate. The last
        // argument is true when mCurrentLevel is 1. Response parsing runs on the single scheduler.
        QuoteRequestHelper.getInstrumentList(targetQuoteTag.SortMarket, targetQuoteTag.SortPlate, sortField, 0, firstTotalCount - 1, mCurrentLevel == 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .map(new Function<Service.ResponseInstrumentList, ArrayList<IQuoteListInfo>>() {
                    @Override
                    public ArrayList<IQuoteListInfo> apply(Service.ResponseInstrumentList responseInstrumentList) throws Exception {
                        ArrayList<IQuoteListInfo> infos = new ArrayList<>();
                        ProtocolStringList instrumentDataList = responseInstrumentList.getInstrumentDataList();
                        for (int i = 0; i < instrumentDataList.size(); i++) {
                            InstCodeSQ instCodeSQ = null;
                            // Ids of the form "X.Y" are looked up with the part after the dot
                            // first, then the part before it. Plain ids are looked up whole. Ids
                            // with no local record are dropped.
                            if (instrumentDataList.get(i).contains(".")) {
                                String[] instData = instrumentDataList.get(i).split("\\.");
                                instCodeSQ = DBManager.getInstance().queryInstCodeSQ(instData[1], instData[0]);
                            } else {
                                instCodeSQ = DBManager.getInstance().queryInstCodeSQ(instrumentDataList.get(i));
                            }
                            if (instCodeSQ != null) {
                                infos.add(instCodeSQ);
                            }
                        }
                        return infos;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ist -> {
                    // quoteDatas is refilled in place with the server order, or with
                    // originQuoteDatas when nothing resolved. Whatever bottom-bar filter is active
                    // is then applied again, so the sorted table keeps the user's filter.
                    unSubscribe();
                    quoteDatas.clear();
                    if (ist.isEmpty()) {
                        quoteDatas.addAll(originQuoteDatas);
                    } else {
                        quoteDatas.addAll(ist);
                    }
                    if (isShowBottomBar) {
                        if (mTypeMainTv.isSelected()) {
                            filteredQuoteDatas = filterQuotesByIsMain(1);
                            setAdapterDatas(filteredQuoteDatas);
                        } else if (mTypeMain2Tv.isSelected()) {
                            filteredQuoteDatas = filterQuotesByIsMain(2);
                            setAdapterDatas(filteredQuoteDatas);
                        } else {
                            if (mBottomBarAdapter.getSelectedPosition() != -1) {
                                filteredQuoteDatas = filterQuotesByProductId(productIds.get(mBottomBarAdapter.getSelectedPosition()));
                                setAdapterDatas(filteredQuoteDatas);
                            } else {
                                filteredQuoteDatas = null;
                                setAdapterDatas(quoteDatas);
                            }
                        }
                    } else {
                        setAdapterDatas(quoteDatas);
                    }
                }, throwable -> {
                    if (getView() == null || excelLayout == null || excelLayout.getContext() == null) {
                        return;
                    }
                });
    }

    @Subscribe()
    public void onQuoteNavigateEvent(Event.QuoteNavigateEvent quoteNavigateEvent) {
        int type = quoteNavigateEvent.type;
        String tagCode = this.category != null?this.category.TagCode:"";
        if (type == Event.QuoteNavigateEvent.TYPE_MAIN
                && !isMuitMainList
                && TextUtils.equals(SortMarket.REAL_MAINFUTLIST.getPlateCode(), tagCode)
                && QuoteUtil.needHandleMainQuoteListPosition
                && mRankAdapter != null
                && hasInitUI && QuoteUtil.tempMainQuoteListNeedPosition >= 0) {
            handleTopSelectedTab(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.MainQuoteListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.MainQuoteListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
