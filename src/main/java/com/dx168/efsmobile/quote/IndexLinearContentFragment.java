/*
 * Shows a fixed, non-scrolling vertical list of index quotes and keeps their prices live while the
 * fragment is visible. The "type" argument becomes quoteTag, which picks one of four static lists
 * in GloablStaticData for the adapter; each row shows name, optional flag, last price against
 * previous close, and change rate. On becoming visible it subscribes every listed market and code
 * to QuoteService with the shared quoteListener, and it unsubscribes when hidden or when the view
 * is destroyed. A RefreshWorldEvent on the bus subscribes again. Complete quotes arrive as fresh
 * QuoteBean objects passed to adapter.updateData, and tapping a row opens a detail screen with the
 * whole list and the tapped position.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.GloablStaticData;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.squareup.otto.Subscribe;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

public class IndexLinearContentFragment extends BaseFragment {

    private static final String TAG = "IndexLinearContentFragment";
    private static final String TYPE = "type";
    /**
     * Set at the end of onViewCreated; if onFragmentVisible runs while this is still false, it
     * builds the view and data itself before subscribing.
     */
    private boolean hasInitUI = false; // 是否初始化过界面

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    /**
     * Read from the arguments in initData; any value outside 0..3 falls to the default branch of
     * getData and yields an empty list.
     */
    private int quoteTag; // 0:hsIndexType；1:omIndexType；2:asiaIndexType；3:goodsIndexType

    private BaseRecyclerViewAdapter viewAdapter;
    private BriefContractBean briefContractBean;
    /**
     * Points at the same list object held in GloablStaticData, not a new list; it feeds both the
     * adapter and subscribeData.
     */
    private List<QuoteBean> indexBeans;
    private List<BriefContractBean> convertContractList;


    /**
     * The position is stored under "type" and later read as quoteTag, so newInstance(2) shows
     * asiaIndexType.
     */
    public static IndexLinearContentFragment newInstance(int position) {
        IndexLinearContentFragment fragment = new IndexLinearContentFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_other_index_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initView creates viewAdapter, which initData needs before it calls
        // setDatas.
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        initView();
        initData();
        hasInitUI = true;
    }

    private void initData() {
        // Without arguments indexBeans stays null and the adapter is given no data.
        if (getArguments() != null) {
            quoteTag = getArguments().getInt(TYPE, 0);
            indexBeans = getData();
            viewAdapter.setDatas(indexBeans);
        }
    }

    private void subscribeData() {
        if (!ArrayUtils.isEmpty(indexBeans)) {
            for (QuoteBean quoteBean : indexBeans) {
                // Every subscription uses the one quoteListener, which is also the handle later
                // passed to unSubscribe.
                QuoteService.getInstance().subscribe(quoteBean.market, quoteBean.code, quoteListener);
            }
        }
    }

    private void initView() {
        //  LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new RecyclerViewDivider(activity, 0, 1, getResources().getColor(R.color.common_divider_line)));
        progressWidget.showContent();
        // adapter
        viewAdapter = new BaseRecyclerViewAdapter<QuoteBean>(R.layout.item_linear_index_content) {
            @Override
            protected void convert(BaseViewHolder holder, QuoteBean item) {
                holder.setText(R.id.tv_group_name, item.name);
                ImageView imgCountry = holder.getView(R.id.img_country);
                TextView tvPlatePrice = holder.getView(R.id.tv_plate_price);
                TextView tvPlateRange = holder.getView(R.id.tv_plate_range);
                // A value of 0 means no flag resource, so setImageResource is skipped for that
                // row.
                if (item.imgCountry != 0) {
                    imgCountry.setImageResource(item.imgCountry);
                }
                //最新
                DataHelper.setNum(tvPlatePrice, item.lastPrice, item.preClosePrice, true);
                //涨跌幅
                DataHelper.setRateWithSymbol(tvPlateRange, Double.isNaN(item.updown) ? Double.NaN : item.updown * 100, 0, true);
            }


        };
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int pos) {
                // isTooFast filters out repeated taps in quick succession.
                if (!AvoidTooFastUtil.isTooFast()) {
                    Context context = view.getContext();
                    List<QuoteBean> datas = adapter.getDatas();
                    if (!ArrayUtils.isEmpty(datas)) {
                        // The list is rebuilt on each click from every row in adapter order, so
                        // the CONTRACT_POSITION pos handed to the detail screen points at the
                        // tapped row.
                        convertContractList = new ArrayList<>();
                        QuoteBean item = datas.get(pos);
                        // Records an analytics event carrying the tapped item's name and code.
                        SensorsAnalyticsData.track(context, "hq_globalindex_page", new JsonObjBuilder().withParam("contractName", item.name).withParam("contractCode", item.code).build());
                        for (QuoteBean quoteBean : datas) {
                            briefContractBean = new BriefContractBean(quoteBean.market, quoteBean.code, quoteBean.name);
                            convertContractList.add(BriefContractBean.convertFromOther(briefContractBean));
                        }
                        // The detail screen is launched with a portrait screen orientation in its
                        // arguments.
                        NavHelper.launchFrag(activity, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_LIST", convertContractList, "CONTRACT_POSITION", pos, "VC_SCREEN_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                    }
                }
            }
        });
    }

    private List<QuoteBean> getData() {
        List<QuoteBean> datas;
        // Each case returns the static list itself; for example quoteTag 4 reaches the default and
        // gets a new empty list.
        switch (quoteTag) {
            case 0:
                datas = GloablStaticData.hsIndexType;
                break;
            case 1:
                datas = GloablStaticData.omIndexType;
                break;
            case 2:
                datas = GloablStaticData.asiaIndexType;
                break;
            case 3:
                datas = GloablStaticData.goodsIndexType;
                break;
            default:
                datas = new ArrayList<QuoteBean>();
        }
        return datas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and unsubscribing here stops bus events and quote callbacks once the views
        // they touch are gone.
        BusProvider.getInstance().unregister(this);
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Covers the case where the fragment becomes visible before onViewCreated has set
        // hasInitUI.
        if (!hasInitUI) {
            initView();
            initData();
        }
        subscribeData();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Hidden pages receive no quote ticks; subscribeData restores them on the next
        // onFragmentVisible.
        QuoteService.getInstance().unSubscribe(quoteListener);

    }

    @Subscribe
    public void onRefreshWorldEvent(Event.RefreshWorldEvent refreshWorldEvent) {
        subscribeData();
    }

    AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap quote) {
            // Incomplete quotes are dropped, so only full snapshots reach the adapter.
            if (quote.isDataComplete()) {
                // Building the bean and updating the adapter are posted through UIHandler rather
                // than done inside the receive callback.
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // A new bean is built for each tick and carries name, market and code from
                        // the quote together with the new prices.
                        QuoteBean quoteBean = new QuoteBean();
                        quoteBean.name = quote.getInstrumentName();
                        quoteBean.market = quote.getExchangeID();
                        quoteBean.code = quote.getInstrumentID();
                        DynaOuterClass.Dyna dyna = quote.dyna;
                        if (dyna != null) {
                            // Absent fields become NaN, which the row binding checks for, as with
                            // updown in convert.
                            quoteBean.lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                            quoteBean.updown = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                        }
                        StatisticsOuterClass.Statistics statistics = quote.statistics;
                        if (statistics != null) {
                            quoteBean.preClosePrice = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                            // NaN if either price is NaN; otherwise last price minus the quote's
                            // pre-settlement-or-close price, e.g. 3050.5 − 3020.0 = 30.5.
                            quoteBean.updownPrice = Double.isNaN(quoteBean.lastPrice) || Double.isNaN(quoteBean.preClosePrice) ?
                                    Double.NaN : quoteBean.lastPrice - quote.getPreSettlementOrClosePrice();
                        }
                        // These may already be cleared when a tick arrives after the views were
                        // unbound.
                        if (recyclerView != null && viewAdapter != null) {
                            // RecyclerView throws if its adapter is changed during layout, so the
                            // update is retried 100 ms later instead.
                            if (recyclerView.isComputingLayout()) {
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewAdapter.updateData(quoteBean);
                                    }
                                }, 100);
                            } else {
                                viewAdapter.updateData(quoteBean);
                            }
                        }


                    }
                });
            }
        }
    };

}
