/*
 * Shows paged article search results from the activity-scoped SearchViewModel and reacts to the
 * same keyword LiveData as the other search fragments. A new keyword clears the list and shows
 * progress. The first non-empty article batch fills the list and sets pageNo to 2, and each later
 * non-empty batch is appended and advances pageNo, which load-more passes to searchArticle.
 * Tapping an article marks it clicked, redraws its row and opens it in the article web view.
 */
package com.dx168.efsmobile.quote.search.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.InfoNewBean;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchArticleAdapter;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMultipleArticleFrag extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerArticle;
    private ProgressWidget progressWidget;

    private SearchArticleAdapter articleAdapter;

    private SearchViewModel viewModel;

    /**
     * One-based page number for the next load-more request: it stays 1 until a first page arrives,
     * then becomes 2, 3 and so on.
     */
    private int pageNo = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressWidget = view.findViewById(R.id.progress_widget);

        TextView tv_empty_view = view.findViewById(R.id.tv_empty_view);
        tv_empty_view.setText("未找到相关文章");

        recyclerArticle = view.findViewById(R.id.recycler_article);
        articleAdapter = new SearchArticleAdapter();
        recyclerArticle.setAdapter(articleAdapter);

        progressWidget.showProgress();

        refreshLayout = view.findViewById(R.id.refresh_layout);

        viewModel = Util.createViewModel(requireActivity(), SearchViewModel.class);
        // Load-more requests pageNo only when rows exist; with an empty list it just marks no more
        // data.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (articleAdapter.getDatas().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                viewModel.searchArticle(pageNo);
            }
        });

        observeLiveData();
        setListener();
    }

    private void observeLiveData() {
        // These observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.getKeywordLiveData().observe(getViewLifecycleOwner(), keyword -> {
            // Neither pageNo nor the no-more-data flag is reset here; the first-page branch below
            // sets both once results arrive.
            articleAdapter.setKey(keyword);
            articleAdapter.setDatas(null);
            progressWidget.showProgress();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerArticle.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0,0);
        });

        viewModel.getArticleLiveData().observe(getViewLifecycleOwner(), articleList -> {
            // An empty adapter marks this batch as the first page for the keyword. An empty batch
            // shows the empty view and keeps pageNo at 1, while a non-empty one sets pageNo to 2
            // because page 1 is now shown.
            if (articleAdapter.getDatas().isEmpty()) {
                if (articleList == null || articleList.isEmpty()) {
                    progressWidget.showEmpty();
                    pageNo = 1;
                } else {
                    pageNo = 2;
                    progressWidget.showContent();
                    refreshLayout.setNoMoreData(false);
                    articleAdapter.setDatas(articleList);
                }
                refreshLayout.finishLoadMore();
            } else {
                if (articleList == null || articleList.isEmpty()) {
                    // An empty later page stops load-more and leaves pageNo unchanged.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    articleAdapter.addDatas(articleList);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setListener() {
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoNewBean news = adapter.getItem(position);
            // Marks the article as clicked in memory and redraws its row before opening it by id.
            news.clicked = true;
            adapter.notifyItemChanged(position);
            SensorsAnalyticsData.track(view.getContext(),"search_article",
                    new JsonObjBuilder().withParam("articleId", news.id).build());
            view.getContext().startActivity(ArticleWebViewActivity.buildIntent(view.getContext(),
                    news.id,
                    Integer.valueOf(1)));
        });
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_search_multiple_article;
    }
}
