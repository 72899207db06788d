/*
 * Shows a combined search result page with a short list of matching contracts and a short list of
 * articles, both fed by a SearchViewModel that is scoped to the activity and so shared with
 * sibling fragments. A new keyword is handed to both adapters and starts the progress spinner. The
 * contract and article LiveData then fill their lists, each capped and hidden when empty, and
 * updateEmpty picks between the empty and content states. Tapping the last row of either list
 * passes a page number to the view model, while tapping any other row records an analytics event
 * and opens a detail screen. The fragment is registered on the Otto bus from onCreate until
 * onDestroy, so watchlist changes, including ones it posts itself, redraw the contract rows.
 */
package com.dx168.efsmobile.quote.search.frag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.SearchResult;
import com.nortevio.data.information.InfoNewBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchArticleAdapter;
import com.dx168.efsmobile.quote.search.adapter.SearchContractAdapter;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

public class SearchMultipleChildFrag extends BaseFragment {
    private ProgressWidget progressWidget;
    private TextView tvContract;
    private RecyclerView recyclerContract;
    private TextView tvArticle;
    private RecyclerView recyclerArticle;
    private SearchContractAdapter contractAdapter;
    private SearchArticleAdapter articleAdapter;
    /**
     * Obtained from the activity in onViewCreated, so the keyword, result lists and page requests
     * are the same instance other search fragments see.
     */
    private SearchViewModel viewModel;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_search_multiple_child;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view and adapters exist; the matching unregister is in
        // onDestroy.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressWidget = view.findViewById(R.id.progress_widget);
        TextView tvEmptyView = view.findViewById(R.id.tv_empty_view);
        tvEmptyView.setText("未找到相关内容");

        tvContract = view.findViewById(R.id.tv_contract);
        tvArticle = view.findViewById(R.id.tv_article);

        recyclerContract = view.findViewById(R.id.recycler_contract);
        contractAdapter = new SearchContractAdapter();
        recyclerContract.setAdapter(contractAdapter);
        // Inflated with the list as parent but not attached (false), so layout params resolve
        // while the adapter decides where the footer goes.
        View footerContract = LayoutInflater.from(view.getContext()).inflate(R.layout.footer_search_contract, recyclerContract, false);
        contractAdapter.addFooter(footerContract);

        recyclerArticle = view.findViewById(R.id.recycler_article);
        articleAdapter = new SearchArticleAdapter();
        View footerArticle = LayoutInflater.from(view.getContext()).inflate(R.layout.footer_search_contract, recyclerContract, false);
        articleAdapter.addFooter(footerArticle);
        recyclerArticle.setAdapter(articleAdapter);

        // requireActivity() throws if the fragment is detached; scoping to the activity is what
        // shares results with the parent pager.
        viewModel = Util.createViewModel(requireActivity(), SearchViewModel.class);
        observeLiveData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Reached for every CustomCategoriesChangeEvent on the bus, including the one posted from the
     * add button below; the null check covers events that arrive after onCreate but before
     * onViewCreated has built the adapter.
     */
    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (contractAdapter != null) {
            contractAdapter.notifyDataSetChanged();
        }
    }

    private void observeLiveData() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // re-attach if it is recreated.
        viewModel.getKeywordLiveData().observe(getViewLifecycleOwner(), key -> {
            contractAdapter.setKey(key);
            articleAdapter.setKey(key);
            // The spinner stays up until a result observer calls updateEmpty, which swaps it for
            // content or the empty text.
            progressWidget.showProgress();
        });
        viewModel.getContractLiveData().observe(getViewLifecycleOwner(), contractList -> {
            // Null and empty lists both hide the header and list, so the section takes no space.
            if (contractList == null || contractList.isEmpty()) {
                contractAdapter.setDatas(contractList);
                tvContract.setVisibility(View.GONE);
                recyclerContract.setVisibility(View.GONE);
            } else {
                // subList is a view over the first entries of the delivered list; for example, 12
                // results show 5 rows and 2 results show both.
                contractAdapter.setDatas(contractList.subList(0, Math.min(contractList.size(), 5)));
                tvContract.setVisibility(View.VISIBLE);
                recyclerContract.setVisibility(View.VISIBLE);
            }
            updateEmpty();
        });
        viewModel.getArticleLiveData().observe(getViewLifecycleOwner(), articleList -> {
            if (articleList == null || articleList.isEmpty()) {
                articleAdapter.setDatas(articleList);
                tvArticle.setVisibility(View.GONE);
                recyclerArticle.setVisibility(View.GONE);
            } else {
                // Same capping as contracts but at 3; 7 articles show the first 3.
                articleAdapter.setDatas(articleList.subList(0, Math.min(articleList.size(), 3)));
                tvArticle.setVisibility(View.VISIBLE);
                recyclerArticle.setVisibility(View.VISIBLE);
            }

            updateEmpty();
        });
    }

    /**
     * Runs after either list changes; for example, no contracts and 2 articles shows content, and
     * only both adapters empty shows the empty text.
     */
    private void updateEmpty() {
        if (contractAdapter.getDatas().isEmpty() && articleAdapter.getDatas().isEmpty()) {
            progressWidget.showEmpty();
        } else {
            progressWidget.showContent();
        }
    }

    private void setListener() {
        // 搜索合约列表点击事件

        contractAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The last adapter position is the footer added in onViewCreated, so it is treated as
            // a "more" entry instead of a contract.
            if (position == adapter.getItemCount() - 1) {
                viewModel.updatePage(1);
            } else {
                SearchResult result = adapter.getItem(position);

                SensorsAnalyticsData.track(view.getContext(),"search_contract",
                        new JsonObjBuilder()
                                .withParam("contract", result.contractCode)
                                .build());

                // The detail screen gets the adapter's whole brief list plus the tapped position,
                // not just the tapped contract.
                NavHelper.launchFrag(view.getContext(),
                        QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg(
                                "详情",
                                "CONTRACT_LIST",
                                contractAdapter.convertToBriefData(),
                                "CONTRACT_POSITION",
                                position));

                // History is saved after the detail screen launch has been requested.
                viewModel.saveHistory(adapter.getItem(position));
            }
        });
        // Fires only for taps on the child view with id iv_add, not for the whole row.
        contractAdapter.setOnItemChildClickListener(Lists.newArrayList(R.id.iv_add), (adapter, view, position) -> {

            // 标记自选股有变化
            SharedPreferenceUtil.saveBoolean(view.getContext(), "custom_changed", true);

            // The child-click position is mapped to a data index before lookup, while
            // notifyItemChanged below keeps the raw adapter position.
            SearchResult result = adapter.getItem(adapter.itemIndexToDataIndex(position));
            // Persists the contract to the local watchlist store, then rebinds the row so it can
            // reflect the new state.
            DBManager.getInstance().saveCustomShare(result.contractCode,result.contractName,result.marketId);
            adapter.notifyItemChanged(position);

            // 更新行情
            CustomQuote quote = new CustomQuote();
            quote.contractCode = result.contractCode;
            quote.contractName = result.contractName;
            quote.marketType = result.marketType;
            quote.marketId = result.marketId;
            quote.decimalDigits = result.decimalNum;
            quote.securityType = result.securityType;
            // This fragment is itself a subscriber, so the post also triggers
            // onCustomCategoriesChanged here and a full contract list refresh.
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, quote));
        });

        // 资讯点击事件
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Footer row again, here passing page 2.
            if (position == adapter.getItemCount() - 1) {
                viewModel.updatePage(2);
            } else {
                InfoNewBean bean = adapter.getItem(position);
                // The flag lives on the data object, so the rebind just below and any later rebind
                // see the item as clicked.
                bean.clicked = true;
                adapter.notifyItemChanged(position);


                SensorsAnalyticsData.track(view.getContext(),"search_article",
                        new JsonObjBuilder()
                                .withParam("articleId", bean.id)
                                .build());
                // Opens the article by its id; the third argument is passed through unchanged.
                view.getContext().startActivity(ArticleWebViewActivity.buildIntent(view.getContext(), bean.id, Integer.valueOf(1)));
            }
        });
    }
}
