/*
 * Shows paged contract search results from the activity-scoped SearchViewModel that sibling search
 * fragments also use. A new keyword resets the page counter, clears the list and shows progress.
 * Each contract batch then either fills an empty list or is appended to it, and pageIndex advances
 * once per non-empty batch and is passed back on load-more. Tapping the add icon stores the
 * contract as a custom quote and posts a change event on the bus, which this fragment also
 * subscribes to so its rows redraw. Tapping a row opens quote detail or, when the tagBoot flag was
 * set, posts an AI search event instead.
 */
package com.dx168.efsmobile.quote.search.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.SearchResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchContractAdapter;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.google.common.collect.Lists;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;

public class SearchContractFrag extends BaseFragment {

    /**
     * Argument key under which create stores its first flag.
     */
    public static final String IS_ONLY_CONTRACT = "isOnlyContract";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerContract;
    private ProgressWidget progressWidget;

    private SearchContractAdapter contractAdapter;

    /**
     * Set from the "tagBoot" argument in parseArgument and checked on every row tap.
     */
    private boolean isBootFromAi; // Start the mark,true : start from ai, false : start from others

    private SearchViewModel viewModel;

    /**
     * Expected page size: a first batch smaller than this, e.g. 30 results against 50, marks the
     * list as having no more data.
     */
    private final int pageCount = 50;
    /**
     * Zero-based page index sent on load-more. It is reset to 0 for each keyword and incremented
     * after each non-empty batch, so after a first batch arrives the next load-more asks for page
     * 1.
     */
    private int pageIndex = 0;

    /**
     * Puts both flags into the arguments, where parseArgument reads tagBoot back.
     */
    public static SearchContractFrag create(boolean isOnlyContract, boolean tagBoot) {
        SearchContractFrag contractFrag = new SearchContractFrag();
        Bundle args = new Bundle();
        args.putBoolean(IS_ONLY_CONTRACT, isOnlyContract);
        args.putBoolean("tagBoot", tagBoot);
        contractFrag.setArguments(args);
        return contractFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the event bus so onCustomCategoriesChanged receives change events,
        // including those this fragment posts itself; onDestroy unregisters it.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);
        if (bundle != null) {
            isBootFromAi = bundle.getBoolean("tagBoot", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressWidget = view.findViewById(R.id.progress_widget);

        TextView tv_empty_view = view.findViewById(R.id.tv_empty_view);
        tv_empty_view.setText("未找到相关合约");

        recyclerContract = view.findViewById(R.id.recycler_contract);
        contractAdapter = new SearchContractAdapter();
        recyclerContract.setAdapter(contractAdapter);

        progressWidget.showProgress();

        refreshLayout = view.findViewById(R.id.refresh_layout);

        // Scoped to the activity, so the keyword and result LiveData are shared with the other
        // search fragments of that activity.
        viewModel = Util.createViewModel(requireActivity(), SearchViewModel.class);
        // Load-more requests a page only when rows already exist; with an empty list it ends
        // loading and marks no more data instead of requesting.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (contractAdapter.getDatas().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                viewModel.searchContract(pageIndex);
            }
        });

        observeLiveData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (contractAdapter != null) {
            contractAdapter.notifyDataSetChanged();
        }
    }

    private void observeLiveData() {
        // Clearing the list here makes the next result batch take the first-page branch below, and
        // lifting the no-more-data flag lets load-more run again for the new keyword.
        viewModel.getKeywordLiveData().observe(this, keyword -> {
            pageIndex = 0;
            contractAdapter.setKey(keyword);
            contractAdapter.setDatas(null);
            progressWidget.showProgress();
            refreshLayout.setNoMoreData(false);
            // The cast assumes the layout gives this RecyclerView a LinearLayoutManager; any other
            // manager type would throw here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerContract.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0,0);
        });

        viewModel.getContractLiveData().observe(this, searchResultList -> {
            // An empty adapter means this batch is the first page for the current keyword;
            // otherwise it is a load-more page.
            if (contractAdapter.getDatas().isEmpty()) {
                if (searchResultList == null || searchResultList.isEmpty()) {
                    progressWidget.showEmpty();
                    refreshLayout.finishLoadMore();
                } else {
                    pageIndex++;
                    progressWidget.showContent();
                    contractAdapter.setDatas(searchResultList);
                    // The third argument flags no more data when the first page is short, e.g. 20
                    // results against a page size of 50 stops further load-more.
                    refreshLayout.finishLoadMore(0,true, searchResultList.size() < pageCount);
                }
            } else {
                if (searchResultList == null || searchResultList.isEmpty()) {
                    // An empty later page ends paging and leaves pageIndex unchanged.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageIndex++;
                    contractAdapter.addDatas(searchResultList);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setListener() {
        contractAdapter.setOnItemChildClickListener(Lists.newArrayList(R.id.iv_add), (adapter, view, position) -> {
            //标记自选合约有变化
            SharedPreferenceUtil.saveBoolean(view.getContext(), "custom_changed", true);

            // The clicked item index is converted to a data index before the lookup, and the row
            // is redrawn after saving so its add icon can update.
            SearchResult contract = adapter.getItem(adapter.itemIndexToDataIndex(position));
            DBManager.getInstance().saveCustomShare(contract.contractCode,contract.contractName,contract.marketId);

            adapter.notifyItemChanged(position);

            // Copies the result into a CustomQuote, mapping decimalNum to decimalDigits, and
            // broadcasts it; this fragment's own subscriber then refreshes all rows.
            CustomQuote customQuote = new CustomQuote();
            customQuote.contractCode = contract.contractCode;
            customQuote.contractName = contract.contractName;
            customQuote.marketType = contract.marketType;
            customQuote.marketId = contract.marketId;
            customQuote.decimalDigits = contract.decimalNum;
            customQuote.securityType = contract.securityType;
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
        });

        contractAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SearchResult contract = adapter.getItem(position);
            SensorsAnalyticsData.track(view.getContext(),"search_contract",
                    new JsonObjBuilder().withParam("contract", contract.contractCode).build());

            // Without the AI flag, quote detail receives the whole result list converted to brief
            // data plus the tapped position.
            if(!isBootFromAi) {
                NavHelper.launchFrag(view.getContext(),
                        QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_LIST", contractAdapter.convertToBriefData(),
                                "CONTRACT_POSITION", position
                        ));
            } else {
                BusProvider.getInstance().post(new Event.AiSearchEvent(contract.contractName, contract.contractCode, contract.marketType));
            }
            // History is saved in both branches, after navigating or after posting the AI event.
            viewModel.saveHistory(adapter.getItem(position));
        }));
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_search_contract;
    }

}
