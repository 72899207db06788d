/*
 * Shows the user's saved custom quotes as a list of small chart rows, with a tab strip that
 * switches the chart line type for every row. stepAllViews must run before parseArgument, because
 * parseArgument configures the refresh layout, tabs, adapter and list views found there. Each load
 * reads the saved quotes from the local database, drops GL-market and index entries, and either
 * shows the empty state or hands the rest to the adapter. Pulling to refresh repeats that load. A
 * quote proxy on the list starts, resumes or pauses each row's feed as rows become visible or
 * hidden.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.chart.entity.SubscribeStatus;
import com.nortevio.chart.interfaces.OnLineTypeChangeListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.widget.lineType.LineTypeTabContainer;
import com.nortevio.data.customquote.CustomQuote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.adpater.MultiQuoteAdp;
import com.dx168.efsmobile.widgets.MultiQuoteView;
import com.dx168.efsmobile.widgets.RecyclerViewQuoteProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiQuoteChartFrag extends AbsFrag {

    private SmartRefreshLayout smartRefreshLayout;
    private ProgressWidget progressWidget;
    private RecyclerView rvMultiQuote;
    private LineTypeTabContainer lineTypeTabContainer;

    /**
     * Current chart line type, shared with the adapter on every tab change and re-shown by the tab
     * strip after each load; starts at avg.
     */
    private LineType lineType = LineType.avg;
    private MultiQuoteAdp multiQuoteAdp;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_multi_quote_chart;
    }

    @Override
    protected void stepAllViews(View mainView, Bundle bundle) {
        // Runs before the view lookups because it only touches the host activity's action bar, not
        // this fragment's layout.
        initToolbar();

        smartRefreshLayout = mainView.findViewById(R.id.smartRefreshLayout);
        progressWidget = mainView.findViewById(R.id.progressWidget);
        rvMultiQuote = mainView.findViewById(R.id.rv_multi_quote);
        lineTypeTabContainer = mainView.findViewById(R.id.lineTypeTabContainer);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The indicator is closed after a 2000 ms delay no matter how the reload goes; the
            // reload itself runs synchronously on the next line.
            smartRefreshLayout.finishRefresh(2000);
            queryOptionalData();
        });

        // A tab change stores the new type and pushes it to the adapter so every row redraws with
        // it; the description-click callback does nothing.
        lineTypeTabContainer.init("DTTL_TAG", "", new OnLineTypeChangeListener() {
            @Override
            public void onLineTypeChanged(LineType newType) {
                lineType = newType;
                multiQuoteAdp.setLineType(lineType);
            }

            @Override
            public void onLineTypeDescriptionClick(LineType lineType) {

            }
        });

        multiQuoteAdp = new MultiQuoteAdp(mContext);
        rvMultiQuote.setAdapter(multiQuoteAdp);
        // Removes the pool limit for view type 0, so recycled chart rows are kept for reuse
        // instead of being discarded and rebuilt.
        rvMultiQuote.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);
        rvMultiQuote.addItemDecoration(RecyclerViewDivider.createDefault(mContext));

        //行情订阅代理
        RecyclerViewQuoteProxy mRecyclerViewQuoteProxy = new RecyclerViewQuoteProxy(rvMultiQuote);
        // The proxy reports positions that became visible or hidden. Only rows currently laid out
        // return a view; other positions fail the instanceof check and are skipped.
        mRecyclerViewQuoteProxy.setSubscribeCallback((subscribePositions, unsubscribePositions) -> {
            if (subscribePositions != null) {
                for (Integer pos : subscribePositions) {
                    CustomQuote item = multiQuoteAdp.getItem(pos);
                    View childAt = rvMultiQuote.getLayoutManager().findViewByPosition(pos);
                    if (childAt instanceof MultiQuoteView) {
                        MultiQuoteView mqv = (MultiQuoteView) childAt;
                        // A row that has never subscribed is initialised with its market and
                        // contract code; a row that already did is just resumed, so a row scrolled
                        // back into view does not subscribe again.
                        if (mqv.subscribeStatus == SubscribeStatus.UNSUBSCRIBE) {
                            mqv.init(item.marketId, item.contractCode);
                        } else {
                            mqv.resume();
                        }
                    }
                }
            }
            if (unsubscribePositions != null) {
                for (Integer pos : unsubscribePositions) {
                    CustomQuote item = multiQuoteAdp.getItem(pos);
                    View childAt = rvMultiQuote.getLayoutManager().findViewByPosition(pos);
                    if (childAt instanceof MultiQuoteView) {
                        MultiQuoteView mqv = (MultiQuoteView) childAt;
                        // Pausing keeps the row's subscription state, so the resume branch above
                        // applies when the row reappears.
                        mqv.pause();
                    }
                }
            }
        });

        queryOptionalData();
    }

    private void queryOptionalData() {
        // Reloaded from the database on every call, so refreshes pick up quotes added or removed
        // elsewhere.
        List<CustomQuote> optionalData = DBManager.getInstance().queryCustomShares();
        List<CustomQuote> excludedQuotes = new ArrayList<>();
        if (!ArrayUtils.isEmpty(optionalData)) {
            for (CustomQuote customQuote : optionalData) {
                // GL-market quotes and index contracts are collected first and removed after the
                // loop, which avoids changing the list while iterating it.
                if (MarketUtil.isGL(customQuote.marketId) || MarketUtil.isIndex(customQuote.marketId, customQuote.contractCode)) {
                    excludedQuotes.add(customQuote);
                }
            }
        }

        if (!ArrayUtils.isEmpty(excludedQuotes)) {
            // removeAll drops every element equal to a collected entry, duplicates included.
            optionalData.removeAll(excludedQuotes);
        }

        // If filtering leaves nothing, for example when every saved quote is an index, the empty
        // state is shown instead of the list.
        if (ArrayUtils.isEmpty(optionalData)) {
            progressWidget.showEmpty();
        } else {
            progressWidget.showContent();
            multiQuoteAdp.setItems(optionalData, true);
        }
        lineTypeTabContainer.show(lineType);
    }

    private void initToolbar() {
        // Returns quietly when there is no host activity or no support action bar, leaving the
        // toolbar as it is.
        AppCompatActivity activity = (AppCompatActivity) mContext;
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Hides the default up arrow and shows a custom title view whose own back button finishes
        // the activity.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Inflated without a parent, so its size comes from the MATCH_PARENT, centred layoutParams
        // passed to setCustomView.
        View toolbarView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_common, null);

        //设置标题
        TextView tvTitle = (TextView) toolbarView.findViewById(R.id.tv_title);
        DataHelper.setText(tvTitle, "多图同列");
        //返回上一级
        View btnBack = toolbarView.findViewById(R.id.iv_toolbar_back);
        ViewUtils.setOnClickListener(btnBack, v -> finishActivity());
        actionBar.setCustomView(toolbarView, layoutParams);

    }


}
