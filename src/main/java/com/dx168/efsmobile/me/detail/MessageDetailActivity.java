package com.dx168.efsmobile.me.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.GetuiMessage;
import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.notification.NotificationNavigation;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.utils.Server;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * Shows the message list for one notification type, paging by the creation time of the last item
 * loaded.
 */
public class MessageDetailActivity extends BaseActivity {
    /**
     * Page size sent with every query; the type filter in queryData can leave a page shorter than
     * this.
     */
    private static final int LIMIT = 20;
    private Unbinder bind;
    private MessageDetailAdapter adapter;

    private Disposable subscribe;
    private final Runnable loadMoreQuery = () -> queryData(false);
    private final Runnable refreshQuery = () -> queryData(true);
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;


    /**
     * Intent extra keys filled by startMessageDetailPage; this class only reads TYPE back.
     */
    public static final String TYPE = "type";
    public static final String TIME = "time";
    public static final String CONTENT = "content";
    public static final String EXT = "ext";

    public static void startMessageDetailPage(Context context, MessageBean messageBean) {
        Intent intent = new Intent(context, MessageDetailActivity.class)
                .putExtra(TYPE, messageBean.dataType)
                .putExtra(TIME, messageBean.createTime)
                .putExtra(CONTENT, messageBean.content)
                .putExtra(EXT, messageBean.ext);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setStatusBarColor(Color.WHITE, false);
        SensorsAnalyticsData.sensorsCommonClick(this, "home_notice_detail");
        // Must run before initView, which uses the bound progressWidget, swipeRefreshLayout and
        // rcList.
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initRecyclerView();
        initProgressWidget();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // queryData runs 500 ms later, posted to the UI thread through rcList.
                rcList.postDelayed(loadMoreQuery, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from the newest page, so any no-more-data state left by
                // an earlier empty load-more is cleared first.
                refreshlayout.setNoMoreData(false);
                rcList.postDelayed(refreshQuery, 500);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MessageDetailAdapter(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the layout position taken at click time by
            // ViewHolder.addOnClickListener.
            MessageBean item = adapter.getData().get(position);
            NotificationType type = NotificationType.fromInt(item.dataType);
            // Items whose dataType maps to no NotificationType are only re-bound, never opened.
            if (type != null) {
                NotificationMessage notificationMessage = null;
                try {
                    Gson gson = new Gson();
                    notificationMessage = gson.fromJson(item.ext, NotificationMessage.class);
                } catch (Exception e) {
                    // If ext fails to parse, an empty message is used, so type and createTime are
                    // still set and navigation still happens.
                    notificationMessage = new NotificationMessage();
                    e.printStackTrace();
                }
                if (notificationMessage == null) {
                    notificationMessage = new NotificationMessage();
                }
                // type and createTime always come from the list item, overriding anything parsed
                // from ext.
                notificationMessage.type = type;
                notificationMessage.createTime = item.createTime;
                trackClick(type, item);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(NotificationMessage.class.getSimpleName(), notificationMessage);
                intent.putExtras(bundle);
                NotificationUtil.launchNotificationNav(view.getContext(), NotificationNavigation.getInstance().buildIntents(view.getContext(), intent));
            }
            // Runs for every click, including unhandled types.
            adapter.notifyItemChanged(position);
        });
        rcList.setAdapter(adapter);
    }

    /**
     * Reads market and instrument from a JSON string nested in the "json" field of content, e.g.
     * {"json":"{\"market\":\"A\",\"instrument\":\"B\"}"}; returns null if any step throws.
     */
    private GetuiMessage.ApsBean.JsonBean getAbnormalJson(String content) {
        String market = null;
        String instr = null;
        GetuiMessage.ApsBean.JsonBean jsonBean = null;
        try {
            JSONObject orgJson = new JSONObject(content);
            String json = orgJson.getString("json");
            JSONObject jsonObject = new JSONObject(json);
            market = jsonObject.getString("market");
            instr = jsonObject.getString("instrument");
            jsonBean = new GetuiMessage.ApsBean.JsonBean();
            jsonBean.setMarket(market);
            jsonBean.setInst(instr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBean;
    }

    /**
     * Sends one analytics event for the four listed types and nothing for any other. A null bean
     * sends empty strings. SYSTEM_NOTIFY and NEWS_MOVE also send the push id.
     */
    private void trackClick(NotificationType notificationType, MessageBean messageBean) {
        switch (notificationType) {
            case LIVE_TV:
                SensorsAnalyticsData.track(this, "message_zbtx_click", new JsonObjBuilder()
                        .withParam("title", messageBean != null ? messageBean.title : "")
                        .withParam("content", messageBean != null ? messageBean.content : "")
                        .build());
                break;
            case STRATEGY_COMMENT:
                SensorsAnalyticsData.track(this, "message_cltx_click", new JsonObjBuilder()
                        .withParam("title", messageBean != null ? messageBean.title : "")
                        .withParam("content", messageBean != null ? messageBean.content : "")
                        .build());
                break;
            case SYSTEM_NOTIFY:
                SensorsAnalyticsData.track(this, "message_xttz_click", new JsonObjBuilder()
                        .withParam("title", messageBean != null ? messageBean.title : "")
                        .withParam("content", messageBean != null ? messageBean.content : "")
                        .withParam("message_pushid", messageBean != null ? messageBean.getPushId() : "")
                        .build());
                break;
            case NEWS_MOVE:
                SensorsAnalyticsData.track(this, "message_ywtj_click", new JsonObjBuilder()
                        .withParam("title", messageBean != null ? messageBean.title : "")
                        .withParam("content", messageBean != null ? messageBean.content : "")
                        .withParam("message_pushid", messageBean != null ? messageBean.getPushId() : "")
                        .build());
                break;
        }
    }

    private void initProgressWidget() {
        // Retry from the error view reloads the first page.
        progressWidget.setOnErrorViewClickListener(view -> {
            progressWidget.showProgress();
            queryData(true);
        }, R.id.tv_refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page and replaces the list instead of appending.
        queryData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A response arriving while the page is paused is dropped; onResume queries again.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Paging cursor: createTime of the last item shown. null asks for the newest page.
     */
    private Long time;

    private void queryData(boolean refresh) {
        // A missing TYPE extra queries type 0, while the toolbar defaults to 11.
        int type = getIntent().getIntExtra(TYPE, 0);
        String username = UserHelper.getInstance(this).getUserInfo().getUsername();
        if (refresh) {
            time = null;
        }
        subscribe = ApiFactory.getYgJryApi()
                .queryMessageInfo(username, "com.obnoria.hzfuture", time, LIMIT, type, String.valueOf(Server.VARIANT.serverId))
                .subscribeOn(Schedulers.io())
                .map(listCommonResult -> {
                    // keep only messages whose type is handled by the red-dot logic
                    if (listCommonResult.data != null && !listCommonResult.data.isEmpty()) {
                        // Runs on the io thread, before results reach the main-thread subscriber.
                        // Only types handled by the red-dot logic are kept.
                        listCommonResult.data = Lists.newArrayList(Iterables.filter(listCommonResult.data, messageBean -> {
                            return NotificationType.shouldHandleRedDot(NotificationType.fromInt(messageBean.dataType));
                        }));
                    }
                    return listCommonResult;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        showContent(refresh, result.data);
                    } else {
                        // A failed result shows the server message, or the fixed network text when
                        // msg is empty. A thrown error always shows the fixed text.
                        showError(refresh, TextUtils.isEmpty(result.msg) ? "网络错误，请稍候再试" : result.msg);
                    }
                }, throwable -> showError(refresh, "网络错误，请稍候再试"));
    }

    /**
     * The error view is shown for load-more failures too, even with items already listed.
     */
    private void showError(boolean refresh, String errorText) {
        if (refresh) {
            finishRefresh();
        } else {
            finishLoadmore(false);
        }
        progressWidget.setErrorText(errorText, R.id.tv_progress_error_text);
        progressWidget.showError();
    }

    private void showContent(boolean refresh, List<MessageBean> messageBeans) {
        // Empty page: load-more is marked as having no more data. The empty view appears only when
        // the adapter holds nothing; otherwise the old items stay.
        if (messageBeans == null || messageBeans.isEmpty()) {
            if (refresh) {
                finishRefresh();
            } else {
                finishLoadmore(true);
            }
            if (adapter.getItemCount() == 0) {
                progressWidget.showEmpty();
                // Does not notify; the adapter is already empty here.
                adapter.clearData();
            } else {
                progressWidget.showContent();
            }
            return;
        }
        progressWidget.showContent();
        // The next load-more starts from this item, e.g. a last createTime of 1700000000000 is
        // sent as time on the next request.
        time = messageBeans.get(messageBeans.size() - 1).createTime;
        if (refresh) {
            finishRefresh();
            // Refresh replaces every item; load-more appends after the current last one.
            adapter.setNewData(messageBeans);
        } else {
            finishLoadmore(false);
            adapter.addData(messageBeans);
        }
    }

    private void finishRefresh() {
        // The fields are null after unbind. finish is called only while a refresh gesture runs,
        // e.g. a retry from the error view starts none.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadmore(boolean noMoreData) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isLoading()) {
            if (noMoreData) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                swipeRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Falls back to 11 here, while queryData falls back to 0.
        int type = getIntent().getIntExtra(TYPE, 11);
        NotificationType notificationType = NotificationType.fromInt(type);
        if (notificationType != null) {
            setTitle(notificationType.getDesc());
        }
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A query that a pull posted and that has not run yet, or one still in flight, would touch
        // the unbound views.
        rcList.removeCallbacks(loadMoreQuery);
        rcList.removeCallbacks(refreshQuery);
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Nulls the bound views; finishRefresh and finishLoadmore check for that.
        bind.unbind();
    }
}
