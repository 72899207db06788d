/*
 * Shows a fixed, non-scrolling three-column grid of index quotes and keeps their prices live.
 * loadData builds the list on an IO thread from the "common.index" tag, then on the main thread
 * hands it to the adapter. If the fragment is visible, it also subscribes each item to
 * QuoteService through one shared listener. Incoming quotes are matched to rows by getNewSid and
 * redrawn in place. Subscriptions follow visibility: onFragmentVisible subscribes, while
 * onFragmentInvisible and onDestroyView unsubscribe. Tapping a cell opens QuoteDetailFrag with the
 * whole list and the tapped position.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数
 */
public class IndexGridContentFragment extends BaseFragment {

    /**
     * Written on the IO thread in loadData and read on the main thread after the emit; each load
     * replaces the whole list.
     */
    private List<IQuoteListInfo> plateRankBeans;
    private BaseRecyclerViewAdapter<IQuoteListInfo> viewAdapter;
    private static final String TAG = "IndexGridContentFragment";
    /**
     * Becomes true once onViewCreated has built the grid, so onFragmentVisible does not build it a
     * second time.
     */
    private boolean hasInitUI = false;
    RecyclerView recyclerView;
    ProgressWidget progressWidget;

    /**
     * Rebuilt on each accepted click from the adapter's current rows, then handed to the detail
     * page.
     */
    private List<BriefContractBean> convertContractList;

    /**
     * The arguments bundle is empty; nothing is read from it.
     */
    public static IndexGridContentFragment newInstance() {
        IndexGridContentFragment fragment = new IndexGridContentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);

        initView();

        // Returns at once; rows appear only when the background load finishes.
        loadData();
        hasInitUI = true;
    }

    private void loadData() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            QuoteTag quoteTag = new QuoteTag();
            quoteTag.TagCode = "common.index";
            // Runs off the main thread, so the adapter is touched only in the subscriber below,
            // after observeOn switches back.
            plateRankBeans = QuoteUtil.convertToQuote(activity, quoteTag);
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isFinish -> {
                    if (viewAdapter != null) {
                        viewAdapter.setDatas(plateRankBeans);
                    }
                    // If the fragment was already visible while the list was still empty,
                    // onFragmentVisible's subscribeData returned early, so this is where those
                    // quotes get subscribed.
                    if (isFragVisible) {
                        subscribeData();
                    }
                }, throwable -> {

                });
    }

    /**
     * One listener instance serves every subscription made in subscribeData, and that same
     * instance is passed to unSubscribe.
     */
    AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // Incomplete wraps are ignored; only complete ones reach the grid.
            if (quoteWrap.isDataComplete()) {
                // The row update is posted to the UI thread before it touches the adapter or the
                // RecyclerView.
                UIHandler.get().post(() -> {
                    QuoteList quoteList = new QuoteList();
                    if (quoteWrap.getInstrumentID() != null) {
                        quoteList.quoteId = quoteWrap.getInstrumentID();
                    }
                    if (quoteWrap.getLastPrice() != null) {
                        quoteList.LsPri = quoteWrap.getLastPrice();
                    }
                    if (quoteWrap.getPreSettlementPrice() != null) {
                        quoteList.PreSePri = quoteWrap.getPreSettlementOrClosePrice();
                    }
                    if (quoteWrap.getExchangeID() != null) {
                        quoteList.marketId = quoteWrap.getExchangeID();
                    }


                    // The view may already be torn down by the time the posted update runs.
                    if (viewAdapter != null && recyclerView != null) {
                        List<IQuoteListInfo> quoteListInfoList = viewAdapter.getDatas();
                        for (int i = 0; i < quoteListInfoList.size(); i++) {
                            IQuoteListInfo quoteListInfo = quoteListInfoList.get(i);
                            // Every row with a matching id is updated; the loop does not stop at
                            // the first match.
                            if (quoteListInfo.getNewSid().equals(quoteList.getNewSid())) {
                                quoteListInfo.setQuoteList(quoteList);
                                // While RecyclerView is in a layout pass the update is held back
                                // for 100 ms, because change notifications are not allowed
                                // mid-layout.
                                if (recyclerView.isComputingLayout()) {
                                    recyclerView.postDelayed(
                                            () -> viewAdapter.updateData(quoteListInfo),
                                            100);
                                } else {
                                    viewAdapter.updateData(quoteListInfo);
                                }
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * 批量订阅
     */
    private void subscribeData() {
        // Nothing to subscribe before the first load completes, or when the load returned no rows.
        if (ArrayUtils.isEmpty(plateRankBeans)) {
            return;
        }
        for (IQuoteListInfo iQuoteInfo : plateRankBeans) {
            // Each row is subscribed by its market id and contract code.
            QuoteService.getInstance().subscribe(iQuoteInfo.getMarketId(), iQuoteInfo.getContractCode(), quoteListener);
        }
    }

    private void initView() {
        // Three cells per row. Vertical scrolling is switched off, so the grid never scrolls on
        // its own.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3) {
            //设置recyclerView不能滑动
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };

        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        progressWidget.showContent();

        viewAdapter = new BaseRecyclerViewAdapter<IQuoteListInfo>(R.layout.item_index_grid_content) {
            @Override
            protected void convert(BaseViewHolder holder, IQuoteListInfo quoteListInfo) {
                holder.setText(R.id.tv_group_name, quoteListInfo.getContractName());
                TextView tvPlateRange = (TextView) holder.getView(R.id.tv_plate_range);
                TextView tvCategoryPriceFloat = (TextView) holder.getView(R.id.tv_category_price_float);
                TextView tvCategoryPriceFloatPercent = (TextView) holder.getView(R.id.tv_category_price_float_percent);
                QuoteList quoteList = quoteListInfo.getQuoteList();
                // A row with no quote yet shows only its name; the price fields fill in after a
                // quote has set a QuoteList.
                if (null != quoteList) {
                    int decimalDigit = quoteListInfo.getDecimalDigits();
                    // The last price is shown against PreSePri as the reference, with decimalDigit
                    // places. The two calls below show the change and the percent change from the
                    // same pair.
                    DataHelper.setValueNum(tvPlateRange, Double.valueOf(quoteList.LsPri), decimalDigit, quoteList.PreSePri, true);
                    DataHelper.setProfitLoss(tvCategoryPriceFloat, quoteList.LsPri, decimalDigit, quoteList.PreSePri, (double) 0, true);
                    DataHelper.setProfitLossPercent(tvCategoryPriceFloatPercent, quoteList.LsPri, quoteList.PreSePri, (double) 0, true);
                }
            }
        };

        recyclerView.setAdapter(viewAdapter);

        viewAdapter.setOnItemClickListener((adapter2, view1, position) -> {
            // Taps that come too quickly after the last accepted one are ignored.
            if (!AvoidTooFastUtil.isTooFast()) {
                Context context = view1.getContext();
                List<IQuoteListInfo> quoteListInfos = adapter2.getDatas();
                convertContractList = new ArrayList<>();
                if (ArrayUtils.isEmpty(quoteListInfos)) {
                    return;
                }
                //全球指数页面跳转
                IQuoteListInfo quoteListInfo = quoteListInfos.get(position);
                SensorsAnalyticsData.track(context, "hq_globalindex_page",
                        new JsonObjBuilder()
                                .withParam("contractName", quoteListInfo.getContractName())
                                .withParam("contractCode", quoteListInfo.getContractCode())
                                .build());
                // The detail page gets every row plus the tapped position so it can move between
                // indices. For example, tapping the third cell passes the full list with position
                // 2.
                for (IQuoteListInfo info : quoteListInfos) {
                    convertContractList.add(BriefContractBean.convertFromOther(info));
                }
                Bundle value = NavHelper.obtainArg("详情",
                        "CONTRACT_LIST", convertContractList,
                        "CONTRACT_POSITION", position, "VC_SCREEN_ORIENTATION", 1);
                NavHelper.launchFrag(activity, QuoteDetailFrag.class.getName(), value);
            }
        });
    }

    @Override
    protected int getFragLayoutId() {
        // The layout must contain recycler_view and progress_widget, which the binding requires.
        return R.layout.fragment_index_content;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Quotes stop with the view, since the listener writes into the adapter and the
        // RecyclerView.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Covers the fragment becoming visible before onViewCreated has built the grid.
        if (!hasInitUI) {
            initView();
            loadData();
        }

        // Runs on every transition to visible. If the list is still loading it returns early, and
        // loadData's callback subscribes instead.
        subscribeData();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Quotes stop while hidden and resume through subscribeData on the next onFragmentVisible.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }


    /**
     * Delivered only while registered on the bus, from onViewCreated to onDestroyView.
     */
    @Subscribe
    public void onRefreshWorldEvent(Event.RefreshWorldEvent event) {
        // Reloads the list; if the fragment is visible, the loaded list is subscribed.
        loadData();
    }


}
