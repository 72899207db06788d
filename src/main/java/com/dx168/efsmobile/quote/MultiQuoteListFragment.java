/*
 * Hosts the quote overview screen: three card pagers at the top, followed by an
 * AbnormalListFragment section, a main list section and an industry section, all inside one
 * NestedScrollView with pull-to-refresh. stepAllViews creates the pager adapters. parseArgument
 * then fills the index cards, adds the AbnormalListFragment at once, and installs the scroll and
 * refresh listeners. The main list and industry fragments are created lazily, either when their
 * title rows scroll into view or on the first idle pass after the fragment becomes visible; null
 * checks ensure each is created only once.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.QuoteFunctionAdapter;
import com.dx168.efsmobile.quote.adapter.QuoteVarieFlowAdapter;
import com.dx168.efsmobile.quote.adapter.QuotesIndexCardAdapter;
import com.dx168.efsmobile.quote.entity.GloablStaticData;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.quote.widget.QuoteTitleView;
import com.dx168.efsmobile.utils.SensorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MultiQuoteListFragment extends BaseFragment {
    private static final String TAG = MultiQuoteListFragment.class.getSimpleName();

    @BindView(R.id.quote_function_card_view)
    QuotePagerView quoteFunctionView;//功能卡片

    @BindView(R.id.quote_index_card_view)
    QuotePagerView quoteIndexCardView;//关注卡片

    @BindView(R.id.quote_flow_view)
    QuotePagerView quoteFlowView;//品种流控件

    @BindView(R.id.quote_view_change)
    QuoteTitleView quoteViewChange;

    @BindView(R.id.quote_view_main)
    QuoteTitleView quoteViewMain;

    @BindView(R.id.quote_view_industry)
    QuoteTitleView quoteViewIndustry;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.nest_scroll)
    NestedScrollView nestedScrollView;

    private QuoteFunctionAdapter functionCardAdapter;
    private QuotesIndexCardAdapter indexCardAdapter;
    private QuoteVarieFlowAdapter varieFlowAdapter;
    /**
     * Index card data: a copy of GloablStaticData.quotePageData with one empty QuoteList appended
     * at the end.
     */
    protected List<QuoteList> quoteBeanList = new ArrayList<>();

    private AbnormalListFragment abnormalListFragment;

    private MainQuoteListFragment mainQuoteListFragment;

    private IndustryTabFragment industryTabFragment;

    public static MultiQuoteListFragment newInstance() {
        return new MultiQuoteListFragment();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_multi_quote_list;
    }

    @Override
    protected void stepAllViews(View mContentView, Bundle savedInstanceState) {
        super.stepAllViews(mContentView, savedInstanceState);
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        indexCardAdapter = new QuotesIndexCardAdapter(getActivity(), QuotesIndexCardAdapter.TYPE_INDEX_CARD, getChildFragmentManager());
        varieFlowAdapter = new QuoteVarieFlowAdapter(getChildFragmentManager());
        functionCardAdapter = new QuoteFunctionAdapter(getChildFragmentManager());
        // The adapters must be set here, before parseArgument reads quoteIndexCardView's adapter
        // back through a cast.
        quoteIndexCardView.setAdapter(indexCardAdapter);
        quoteFlowView.setAdapter(varieFlowAdapter);
        quoteFunctionView.setAdapter(functionCardAdapter);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);

        // Clearing first keeps a repeated call from duplicating entries. With three page entries
        // the list ends up with four, the last one empty.
        quoteBeanList.clear();
        quoteBeanList.addAll(GloablStaticData.quotePageData);

        QuoteList quoteBeanTail = new QuoteList();
        quoteBeanList.add(quoteBeanTail);
        ((QuotesIndexCardAdapter) quoteIndexCardView.getAdapter()).setContent(quoteBeanList);

        abnormalListFragment = AbnormalListFragment.createOverview();
        // This section is added at once, unlike the two lazily created sections below it.
        pushFragment(abnormalListFragment, R.id.fragment_quote_change);

        // Posted so that it runs after layout: it resets both pagers to their first page, stops
        // any fling and scrolls to the top. The runnable is kept in a field so that onDestroyView
        // can remove it if it has not run yet.
        nestedScrollView.post(runnable = () -> {
            quoteIndexCardView.setCurrentIndex(0);
            quoteFlowView.setCurrentIndex(0);
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
        });

        // The cast selects the View.OnScrollChangeListener overload. On each scroll, a section
        // whose title row has become at least partly visible gets its fragment created, once.
        nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mainQuoteListFragment == null && isVisible(quoteViewMain)) {
                loadMainQuoteAfterVisible();
            }
            if (industryTabFragment == null && isVisible(quoteViewIndustry)) {
                loadIndustryAfterVisible();
            }

        });

        // Each refresh is shown as finished, successfully, after 3000 ms, regardless of when the
        // reloads complete. It reloads only the current flow page and the AbnormalListFragment.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.finishRefresh(3000, true);
            varieFlowAdapter.refreshFragment(quoteFlowView.currentIndex);
            abnormalListFragment.onRefresh(null);
        });
    }

    private Runnable runnable;

    @Override
    public void onDestroyView() {
        // Removes the pending scroll reset so that it cannot run against a destroyed view.
        nestedScrollView.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @OnClick({R.id.quote_view_change, R.id.quote_view_main, R.id.quote_view_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each title row opens its own destination: the change title starts AbnormalActivity,
            // the main title posts a bus event, and the industry title starts FutureListActivity.
            // The latter two also set a QuoteUtil flag first and record an analytics click.
            case R.id.quote_view_change:
                startActivity(new Intent(getContext(), AbnormalActivity.class));
                break;
            case R.id.quote_view_main:
                QuoteUtil.needHandleMainQuoteListPosition = true;
                BusProvider.getInstance().post(new Event.QuoteNavigateEvent(Event.QuoteNavigateEvent.TYPE_MAIN));
                SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_zlbd);
                break;
            case R.id.quote_view_industry:
                QuoteTag quoteTag = new QuoteTag();
                quoteTag.TagCode = "industry_tab";
                quoteTag.TagName = "行业分类";
                QuoteUtil.needHandleIndustryQuoteListTabPosition = true;
                FutureListActivity.toFuturePage(getActivity(), quoteTag);
                SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_hy);

                break;
        }
    }

    @Override
    protected void onFragmentVisible() {
        // The idle handler returns false, so it runs only once, the next time the main thread's
        // queue goes idle. Both loads do nothing if their fragments already exist.
        Looper.myQueue().addIdleHandler(() -> {
            loadMainQuoteAfterVisible();
            loadIndustryAfterVisible();
            return false;
        });
    }

    /**
     * 实例化主力页面
     */
    private void loadMainQuoteAfterVisible() {
        // Builds the tag for the main list with isMutiMain set to 1 and the REAL_MAINFUTLIST sort
        // settings, then adds the fragment to its container.
        if (mainQuoteListFragment == null) {
            QuoteTag quoteTag = new QuoteTag();
            quoteTag.TagCode = "the.real.mainFutList";
            quoteTag.TagName = "主力";
            quoteTag.isMutiMain = 1;
            QuoteTag.handleSortPlateAndMarket(SortMarket.REAL_MAINFUTLIST, quoteTag);

            mainQuoteListFragment = MainQuoteListFragment.newInstance(quoteTag, false);
            pushFragment(mainQuoteListFragment, R.id.fragment_quote_main);
        }
    }

    private void loadIndustryAfterVisible() {
        if (industryTabFragment == null) {
            // Created with true as its only argument and added to the industry container, once.
            industryTabFragment = IndustryTabFragment.newInstance(true);
            pushFragment(industryTabFragment, R.id.fragment_Industry_class);
        }
    }

    private boolean isVisible(View view) {
        // getLocalVisibleRect returns true when any part of the view survives its parents'
        // clipping, so a title row that has only partly scrolled in still counts as visible.
        Rect scrollBounds = new Rect();
        return view.getLocalVisibleRect(scrollBounds);
    }
}
