/*
 * Shows one organisation's research reports in a paged list, with the organisation name passed in
 * by startMechanism as an intent extra. initView binds the rows, the click handling and the
 * refresh listeners, then starts the first load. requestData fetches 20 items for the current
 * pageNo and passes the result to updateLoadingState. That method either swaps the full-screen
 * progress widget or ends the pull gesture. pageNo is shared state: refresh resets it and
 * load-more continues from it, and quote subscriptions follow onResume and onPause.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.BaseReportAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class MechanismActivity extends BaseActivity {

    /**
     * Intent extra key, written by startMechanism and read back in initView.
     */
    private static final String ORG_NAME = "orgName";
    public NBSTraceUnit _nbs_trace;
    private Disposable disposable;
    private BaseReportAdapter<NewsInfoBean> viewAdapter;
    /**
     * Next page to request, counting from 1; reset on refresh and advanced only after a page that
     * has items.
     */
    private int pageNo = 1;
    private String orgName;

    private TextView tvCount;
    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;

    /**
     * orgName becomes both the header text and the filter sent with every page request.
     */
    public static void startMechanism(Context context, String orgName) {
        Intent intent = new Intent(context, MechanismActivity.class);
        intent.putExtra(ORG_NAME, orgName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism);
        // initView must follow setContentView because each of its view lookups reads this layout;
        // it also fires the first request.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("机构研报");
        setStatusBarColor(Color.WHITE, false);
        TextView titleView = toolbar.findViewById(R.id.common_toolbar_title);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Quotes are subscribed on each resume and dropped on each pause; the null check skips the
        // call while the adapter is not yet set.
        if (viewAdapter != null) {
            viewAdapter.subscribeQuote();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewAdapter != null) {
            viewAdapter.unSubscribeQuote();
        }
    }

    private void initView() {
        tvCount = findViewById(R.id.tv_count);

        TextView tvName = findViewById(R.id.tv_name);
        orgName = getIntent().getStringExtra(ORG_NAME);
        tvName.setText(orgName);

        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setAdapter(viewAdapter = new BaseReportAdapter<NewsInfoBean>(R.layout.item_mechanism) {
            @Override
            protected void convert(BaseViewHolder holder, NewsInfoBean bean) {
                // The divider line is hidden only on the first row, so the list does not start
                // with a line.
                holder.getView(R.id.line).setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_name, bean.name);
                holder.setText(R.id.tv_content, bean.title);
                // publishDate goes through a Joda DateTime and is printed as year-month-day joined
                // by dashes.
                holder.setText(R.id.tv_date, new DateTime(bean.publishDate).toString("yyyy-MM-dd"));

                TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
                Drawable drawable = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.shape_signin_folies);
                if (drawable != null) {
                    // Wrapping and mutating give this row its own drawable state, so tinting one
                    // tag does not recolor other rows that loaded the same resource.
                    drawable = DrawableCompat.wrap(drawable).mutate();
                    ColorStateList color = null;
                    // The tint follows ratingId thresholds: below 3 uses the down color, 3 up to
                    // below 4 uses the middle color, and 4 or more uses the up color. For example,
                    // 2 gives down, 3 gives middle and 5 gives up; the same ColorStateList also
                    // colors the tag text.
                    if (bean.ratingId < 3) {
                        color = getColor(tvTag, R.color.text_home_quote_down_color);
                        DrawableCompat.setTintList(drawable, color);
                    } else if (bean.ratingId < 4) {
                        color = getColor(tvTag, R.color.home_tip_two_text);
                        DrawableCompat.setTintList(drawable, color);
                    } else {
                        color = getColor(tvTag, R.color.text_home_quote_up_color);
                        DrawableCompat.setTintList(drawable, color);
                    }
                    tvTag.setTextColor(color);
                    tvTag.setBackground(drawable);
                }
                String ratingType = bean.getRatingType();
                // A null rating type hides the tag and clears its background. Otherwise the tinted
                // drawable is set again, because holders are reused and an earlier row may have
                // cleared it.
                if (ratingType == null) {
                    tvTag.setVisibility(View.GONE);
                    tvTag.setBackground(null);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(ratingType);
                    tvTag.setBackground(drawable);
                }

                // The price and quote group needs both symbol and marker, and a missing one hides
                // it; a null target price is shown as "--".
                if (TextUtils.isEmpty(bean.symbol) || TextUtils.isEmpty(bean.marker)) {
                    holder.getView(R.id.group).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.group).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_price_target, bean.tarPrice == null ? "--" : String.valueOf(bean.tarPrice));
                    SimpleQuoteView quoteView = (SimpleQuoteView) holder.getView(R.id.sqv_quote);
                    StockQuote stockQuote = new StockQuote();
                    // quoteId joins the lowercased marker with the symbol, e.g. marker "AB" and
                    // symbol "123" give "ab123".
                    stockQuote.quoteId = bean.marker.toLowerCase() + bean.symbol;
                    quoteView.feedData(stockQuote);
                }
            }

            private ColorStateList getColor(View view, int id) {
                return ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), id));
            }
        });
        // A tap logs an analytics event and opens the report detail for the tapped item's id, with
        // the flag argument set to false.
        viewAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            SensorsAnalyticsData.track(this, "news_report_org_artdetail");
            ReportDetailActivity.startReportDetail(itemView.getContext(), false, adapter.getItem(position).id);
        });

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        progressWidget = findViewById(R.id.progress_widget);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data state left by an earlier load-more that ran out,
                // so paging can go on again.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });

        // Retry shows the full-screen progress again, so the result is handled by the
        // progress-widget branch of updateLoadingState.
        progressWidget.setOnErrorViewClickListener(view -> {
            progressWidget.showProgress();
            requestData(true);
        }, R.id.tv_refresh);
        // The first load also goes through the full-screen progress, not the pull-to-refresh
        // header.
        progressWidget.showProgress();
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        // A refresh always starts from page 1; load-more uses pageNo as the last page with items
        // left it.
        if (isRefresh) {
            pageNo = 1;
        }
        disposable = ApiFactory.getInfoApi().researchReportOrg(20, pageNo, orgName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfoBeanCommonDataResult -> {
                    // The count shows the server's total, not the number of rows loaded so far.
                    tvCount.setText(String.valueOf(newsInfoBeanCommonDataResult.total));

                    // A null or empty page marks the end of the data. The loading state is settled
                    // before the adapter changes: refresh replaces the list and load-more appends
                    // to it.
                    boolean noMoreData = newsInfoBeanCommonDataResult.data == null || newsInfoBeanCommonDataResult.data.isEmpty();
                    updateLoadingState(isRefresh, true, noMoreData);
                    if (isRefresh) {
                        viewAdapter.setDatas(newsInfoBeanCommonDataResult.data);
                    } else {
                        viewAdapter.refreshMore(newsInfoBeanCommonDataResult.data);
                    }

                    // For example, after pages 1 and 2 both return items, pageNo is 3; an empty
                    // page leaves it unchanged.
                    if (!noMoreData) {
                        pageNo++;
                    }
                }, throwable -> {
                    // A failure counts as unsuccessful with noMoreData false, so a load-more ends
                    // as failed rather than exhausted; the list and pageNo stay as they were.
                    updateLoadingState(isRefresh, false, false);
                });
    }

    private void updateLoadingState(boolean isRefresh, boolean isSucc, boolean noMoreData) {
        // A visible full-screen progress means a first load or a retry, which is settled by
        // showing content or the error view. Otherwise the pull gesture that started the request
        // is finished.
        if (progressWidget.isProgressDisplayed()) {
            if (isSucc) {
                progressWidget.showContent();
            } else {
                progressWidget.showError();
            }
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh(isSucc);
            } else {
                // noMoreData matters only for load-more: a successful empty page ends paging, a
                // page with items gives finishLoadMore(true), and a failure gives
                // finishLoadMore(false).
                if (noMoreData) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(isSucc);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request stops its callbacks from touching views after the screen
        // is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below wrap the superclass call with tracing-agent calls
        // and add no other behavior.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
