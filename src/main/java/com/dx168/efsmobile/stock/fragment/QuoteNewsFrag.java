/*
 * Shows a paged, pull-to-refresh list of news articles for one contract. parseArgument works out
 * the product id and a column key from the contract's market and code, then asks for page one.
 * stepAllViews builds the list adapter, the load-more handler and the item-click handler. loadData
 * fetches pages of 15 items off the main thread, then on the main thread either replaces the list
 * (page 1) or appends to it. pageNo is shared by load-more, pull-to-refresh and failure handling,
 * and the response callbacks use the views set in stepAllViews.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.interfaces.IPullRefreshListener;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.information.InfoNewBean;
import com.nortevio.tools.GlideApp;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.information.search.ContainViewUtil;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class QuoteNewsFrag extends AbsFrag implements IPullRefreshListener {
    private ProgressWidget progressWidget;
    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerViewAdapter<InfoNewBean> newsAdapter;
    private String productId;
    /**
     * Used only to check whether two timestamps fall on the same calendar day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Format for items older than the current day, for example "03-14 09:30".
     */
    private final SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static final int PAGE_SIZE = 15;
    /**
     * Page numbers start at 1. Load-more increments this, refresh resets it, and a failed
     * load-more decrements it.
     */
    private int pageNo = 1;
    /**
     * Stays empty unless parseArgument picks a column key.
     */
    private String column = "";
    /**
     * Holds every request subscription so that onDestroy can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_news;
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // With no arguments nothing is requested, productId stays null and column stays empty.
        if (bundle == null) {
            return;
        }

        String code = bundle.getString("CONTRACT_CODE");
        String market = bundle.getString("CONTRACT_MARKET");
        // If the contract is not in the local database, productId stays null and the request is
        // still made with a null product id.
        InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(market, code);
        if (instCodeSQ != null) {
            productId = instCodeSQ.getProductID();
        }
        // Index contracts use one column key and all other contracts use the other.
        column = MarketUtil.isIndex(market, code) ? "hzyq_tj" : "hzyq_qhsp";
        pageNo = 1;
        loadData(false);
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        progressWidget = contentView.findViewById(R.id.progress_widget);
        RecyclerView rcView = contentView.findViewById(R.id.recycler_news);
        rcView.setAdapter(newsAdapter = new BaseRecyclerViewAdapter<InfoNewBean>(R.layout.item_detail_news) {
            @Override
            protected void convert(BaseViewHolder holder, InfoNewBean infoNewBean) {
                convertNews(holder, infoNewBean);
            }
        });
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        // Load-more on an empty list ends paging instead of asking for page 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (newsAdapter.getDatas().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo++;
                loadData(false);
            }
        });

        // Marking the item as clicked and rebinding it makes convertNews grey out its title before
        // the article opens.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoNewBean item = adapter.getItem(position);
            item.clicked = true;
            adapter.notifyItemChanged(position);
            view.getContext().startActivity(ArticleWebViewActivity.buildIntent(view.getContext(), item.id, 1));
        });
        progressWidget.showProgress();
    }

    protected void convertNews(BaseViewHolder baseViewHolder, InfoNewBean infoNewBean) {
        RelativeLayout rlItem = baseViewHolder.getView(R.id.rl_item);
        View viewGen = baseViewHolder.getView(R.id.view_gen);
        // Only the first item gets the rounded background and a visible view_gen; every later row
        // gets the plain background, so recycled rows are reset.
        int index = newsAdapter.getItemIndex(infoNewBean);
        if (index == 0) {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.bg_news_raduis));
            viewGen.setVisibility(View.VISIBLE);
        } else {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.bg_news_radius_none));
            viewGen.setVisibility(View.GONE);
        }
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        long currentMillis = System.currentTimeMillis();
        long timeInterval = currentMillis - infoNewBean.showTime;
        // The time label is relative to now. Under 10 minutes (and any future showTime, which
        // gives a negative interval) shows "just now". Under an hour shows whole minutes, so 25.9
        // minutes gives 25. Later on the same calendar day shows whole hours, so 3 h 50 min gives
        // 3. Older items show the month, day and time.
        if (timeInterval < 10 * 60 * 1000) {
            baseViewHolder.setText(R.id.tv_time, "刚刚");
        } else if (timeInterval < 60 * 60 * 1000) {
            tvTime.setText(String.format(Locale.getDefault(), "%d分钟前", timeInterval / 60000));
        } else if (TextUtils.equals(dateFormat.format(currentMillis), dateFormat.format(infoNewBean.showTime))) {
            tvTime.setText(String.format(Locale.getDefault(), "%d小时前", timeInterval / (60000 * 60)));
        } else {
            tvTime.setText(dateFormat2.format(infoNewBean.showTime));
        }
        tvName.setText(infoNewBean.source.trim());
        tvName.setVisibility(TextUtils.isEmpty(infoNewBean.source.trim()) ? View.GONE : View.VISIBLE);
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        TextTagManager.setTag(tvTitle, infoNewBean.title, 2, null, null, false, null,
                ContainViewUtil.getTextTagManagerSpanBuild(infoNewBean.title, "", ContextCompat.getColor(baseViewHolder.itemView.getContext(), R.color.common_brand_theme)));
        // Rows without an image URL hide the image view. Otherwise the default drawable is used as
        // both placeholder and error image, and the image is drawn with 8-pixel rounded corners.
        if (TextUtils.isEmpty(infoNewBean.imageurl)) {
            ivImg.setVisibility(View.GONE);
        } else {
            DefaultDrawableCreator.getInstance().get(ivImg, drawable -> GlideApp
                    .with(ivImg.getContext())
                    .load(infoNewBean.imageurl)
                    .placeholder(drawable)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                    .error(drawable)
                    .into(ivImg));
        }
        // Clicked items get a muted title color and unread items a dark one. This runs on every
        // bind, so recycled rows are reset.
        tvTitle.setTextColor(infoNewBean.clicked ? 0xff9aa7bd : 0xff1c2d3e);
    }

    /**
     * fromUser is only passed through to the pull-to-refresh completion notice.
     */
    private void loadData(boolean fromUser) {
        disposables.add(ApiFactory.getInfoNewApi()
                .queryQuoteNewsPage("app1037", pageNo, PAGE_SIZE, column, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response != null && response.isSuccess()) {
                                progressWidget.showContent();
                                List<InfoNewBean> data = response.data;
                                // An empty page after items are already loaded means there is no
                                // more data. An empty first result shows the empty state instead.
                                if (ArrayUtils.isEmpty(data)) {
                                    if (!ArrayUtils.isEmpty(newsAdapter.getDatas())) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        progressWidget.showEmpty();
                                    }
                                } else {
                                    // Page 1 (first load or refresh) replaces the list; later
                                    // pages are appended and the load-more spinner is finished.
                                    if (pageNo == 1) {
                                        newsAdapter.setDatas(data);
                                    } else {
                                        newsAdapter.addDatas(data);
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                onLoadFailed();
                            }
                            // Completion is reported with true whenever a response arrives,
                            // including a non-success response, which has already gone through
                            // onLoadFailed.
                            notifyPullToRefreshCompeleted(fromUser, true);
                        },
                        throwable -> {
                            // A network or parsing error reports completion with false, then rolls
                            // back the page or shows the empty state.
                            notifyPullToRefreshCompeleted(fromUser, false);
                            onLoadFailed();
                        }
                ));

    }

    @Override
    public void pullToRefresh(boolean fromUser) {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        pageNo = 1;
        loadData(fromUser);
    }

    private void onLoadFailed() {
        // A failed load-more undoes the increment, so the next load-more asks for the same page
        // again. For example, if page 3 fails, pageNo goes back to 2 and the retry requests 3. A
        // failed first page shows the empty state.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            progressWidget.showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing pending requests before teardown stops their callbacks from touching the views
        // afterwards.
        disposables.clear();
        super.onDestroy();
    }
}
