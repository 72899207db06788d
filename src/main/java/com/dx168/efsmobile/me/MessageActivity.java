/*
 * Shows the user's message list with pull-to-refresh, a retry screen, an optional banner footer
 * and a hint when system notifications are off. onResume calls queryData, which fetches history on
 * an IO thread, filters and sorts it, then on the main thread pins a chat-assistant entry at the
 * top and hands the list to the adapter and RedDotHelper. updateChatMessage then patches that
 * pinned entry from the chat history. onPause disposes the pending query and stops the banner, and
 * onDestroy unregisters the banner callback and releases the view bindings. Tapping a row marks it
 * read, opens the chat or a detail page, and reports the message type to analytics.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.AppMessage;
import com.nortevio.data.MessageBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.ChatEntrance;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.me.adapter.MessageAdapter;
import com.dx168.efsmobile.me.detail.MessageDetailActivity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnRefreshListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * These four view fields are package-visible because MessageActivity_ViewBinding assigns them
     * during ButterKnife.bind in onCreate and nulls them again on unbind.
     */
    SmartRefreshLayout swipeRefreshLayout;
    RecyclerView rcList;
    ProgressWidget progressWidget;
    RelativeLayout closedNotificationView;

    /**
     * Not bound from the layout: it is created only when the first non-empty banner data arrives,
     * so it is null until then, hence the null checks in onResume and onPause.
     */
    AdBannerView adBanner;

    /**
     * Holds the latest query subscription; each queryData call replaces it, and onPause disposes
     * it so no result is delivered while paused.
     */
    private Disposable subscribe;
    private MessageAdapter adapter;
    private Unbinder bind;

    /**
     * Registered with the DataCenter singleton in initBanner and removed in onDestroy, so the
     * singleton stops calling back into a destroyed activity.
     */
    private DataCenter.BannerCallBack bannerCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setStatusBarColor(Color.WHITE, false);
        SensorsAnalyticsData.sensorsCommonClick(this, "message_page");
        // Binding must happen before initView, which uses swipeRefreshLayout, rcList and
        // progressWidget straight away.
        bind = ButterKnife.bind(this);

        initView();

        RedDotHelper.getInstance().hideWeexRedDot();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rechecked on every resume because the user may return from the system settings page
        // opened by jumpToAppDetailsSetting with notifications now enabled.
        showClosedNotificationView();
        // Reloading on each resume means a pause, which disposes the query, is always followed by
        // a fresh request.
        queryData();
        if (adBanner != null) {
            adBanner.start();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (subscribe != null) {
            subscribe.dispose();
        }

        if (adBanner != null) {
            adBanner.stop();
        }
    }

    private void initView() {
        // The adapter is created first because the banner callback registered next calls
        // adapter.setFooter.
        initRecyclerView();
        initBanner();
        initProgressWidget();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initBanner() {
        bannerCallBack = new DataCenter.BannerCallBack() {
                @Override
                public BannerType getType() {
                    return BannerType.Message;
                }

                @Override
                public void call(List<AdBanner> data) {
                    // Empty or null banner data leaves any existing banner footer unchanged.
                    if (data == null || data.size() == 0) {
                        return;
                    }

                    // The banner view is built once; later callbacks reuse it and only replace its
                    // data.
                    if (adBanner == null) {
                        adBanner = new AdBannerView(MessageActivity.this);
                        // Margins are given in dp and scaled by density: at density 2.0, the side
                        // margins are 34 px and the bottom margin is 32 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        float density = getResources().getDisplayMetrics().density;
                        params.leftMargin = (int) (17 * density);
                        params.rightMargin = params.leftMargin;
                        params.bottomMargin = (int) (16 * density);
                        adBanner.setLayoutParams(params);
                        adBanner.setRatio(0.3090379f);
                        adBanner.setFromTag("notice_bannerdj");
                    }

                    // Setting the same view as footer on every callback keeps it attached after
                    // new banner data arrives.
                    adapter.setFooter(adBanner);
                    adBanner.setData(data);
                }
            };
            DataCenter.getInstance().addBannerCallback(bannerCallBack);
    }

    private void initRecyclerView() {
        adapter = new MessageAdapter();
        adapter.setOnItemClickListener((position, data) -> {
            // The row's numeric dataType is mapped to a NotificationType, and the row is marked
            // read up to its createTime before navigating.
            NotificationType type = NotificationType.fromInt(data.dataType);
            RedDotHelper.getInstance().messageRead(type, data.createTime);

            switch (type) {
                // The pinned assistant entry opens the chat with the default greeting; every other
                // type opens the message detail page for that row.
                case GOLD_ASSISTANT:
                    ChatProxy.getInstance().goChat(ChatEntrance.DEFAULT.getGreeting());
                    break;
                default:
                    MessageDetailActivity.startMessageDetailPage(this, data);
                    break;
            }
            // Redraws only the clicked row so its read state updates without rebinding the whole
            // list.
            adapter.notifyItemChanged(position);
            trackClick(type);
        });
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
    }

    private void trackClick(NotificationType type) {
        // A switch on a null enum would throw NullPointerException, so an unmapped type is simply
        // not tracked.
        if (type == null) {
            return;
        }
        switch (type) {
            case STRATEGY_COMMENT:
                SensorsAnalyticsData.track(MessageActivity.this, "message_cltx");
                // falls through: strategy comments are also tracked as business messages
            case NEWS_MOVE:
                SensorsAnalyticsData.track(MessageActivity.this, "message_ywtj");
                break;
            case LIVE_TV:
                SensorsAnalyticsData.track(MessageActivity.this, "message_zbtx");
                break;
            case SYSTEM_NOTIFY:
                SensorsAnalyticsData.track(MessageActivity.this, "message_xttz");
                break;
            case GOLD_ASSISTANT:
                SensorsAnalyticsData.track(MessageActivity.this, "message_jpzl");
                break;
            default:
                break;
        }
    }

    private void queryData() {
        // The stored read times are sent with the request together with the current username and
        // the server id of the build variant.
        String timeJson = RedDotHelper.getInstance().getTimeJson();
        String username = UserHelper.getInstance(this).getUserInfo().getUsername();
        subscribe = ApiFactory.getYgJryApi().queryMessageHistory(username, "com.obnoria.hzfuture", timeJson, String.valueOf(Server.VARIANT.serverId))
                .subscribeOn(Schedulers.io())
                .map((result) -> {
                    // Filtering and sorting run inside map, before observeOn, so they happen on
                    // the IO thread and not on the main thread.
                    if (result.data != null && !result.data.isEmpty()) {
                        // Keeps only messages whose type shouldHandleRedDot accepts, copied into a
                        // new list.
                        result.data = Lists.newArrayList(Iterables.filter(result.data, (bean) -> NotificationType.shouldHandleRedDot(NotificationType.fromInt(bean.dataType))));
                        // newest first
                        Collections.sort(result.data, new Comparator<MessageBean>() {
                            @Override
                            public int compare(MessageBean o1, MessageBean o2) {
                                // The arguments are swapped to sort in descending order: for beans
                                // with createTime 100 and 200, compare returns Long.compare(200,
                                // 100) = 1, so the 200 bean comes first.
                                return Long.compare(o2.createTime, o1.createTime);
                            }
                        });
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // A null list is replaced with an empty one so the pinned entry can still
                        // be inserted.
                        if (result.data == null) {
                            result.data = Lists.newArrayList();
                        }
                        // A local chat-assistant entry is inserted at index 0 on every successful
                        // response, so showContent always receives at least one row, and
                        // updateChatMessage looks for it at index 0.
                        MessageBean messageBean = new MessageBean();
                        messageBean.appId = "com.obnoria.hzfuture";
                        messageBean.dataType = NotificationType.GOLD_ASSISTANT.getValue();
                        messageBean.username = UserHelper.getInstance().getUserInfo().getUsername();
                        result.data.add(0, messageBean);
                        showContent(result.data);
                        // Runs after showContent so the adapter already holds the list whose first
                        // row is patched.
                        updateChatMessage();
                    } else {
                        // A failed response shows the server's message, or the fixed network-error
                        // text when that message is empty.
                        showError(TextUtils.isEmpty(result.msg) ? "网络错误，请稍候再试" : result.msg);
                    }
                }, e -> {
                    // Any thrown error, including a network failure, falls back to the fixed
                    // network-error text.
                    showError("网络错误，请稍候再试");
                });
    }

    private void showError(String msg) {
        // Both outcomes stop the pull-to-refresh indicator, because finishRefresh is also called
        // from showContent.
        finishRefresh();
        if (progressWidget != null) {
            progressWidget.setErrorText(msg, R.id.tv_progress_error_text);
            progressWidget.showError();
        }
    }

    private void showContent(List<MessageBean> data) {
        // Passes the full list, including the pinned entry, to RedDotHelper before it is
        // displayed.
        RedDotHelper.getInstance().messageUpdate(data, true);

        finishRefresh();
        if (data == null || data.isEmpty()) {
            progressWidget.showEmpty();
            adapter.clear();
        } else {
            adapter.setDatas(data);
            progressWidget.showContent();
        }
    }

    private void initProgressWidget() {
        // The retry button shows the progress state and re-runs the same query that onResume and
        // pull-to-refresh use.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            queryData();
        });
    }

    private void finishRefresh() {
        // Finishing only while refreshing avoids touching the layout after a query that started
        // from onResume or the retry button.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The query starts 500 ms after the pull; the indicator keeps spinning until showContent
        // or showError calls finishRefresh.
        UIHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryData();
            }
        }, 500);
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(R.string.message_center);
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    private void showClosedNotificationView() {
        // The hint is visible exactly when notifications are reported as disabled.
        closedNotificationView.setVisibility(notificationPermissionGranted() ? View.GONE : View.VISIBLE);
    }

    private boolean notificationPermissionGranted() {
        // Devices on API 19 or higher ask the system directly; older ones fall back to a stored
        // flag that defaults to false, which shows the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        } else {
            return SharedPreferenceUtil.getBoolean(this, "key_main_guide", false);
        }
    }

    public void jumpToAppDetailsSetting() {
        SensorsAnalyticsData.sensorsCommonClick(this, "message_open");
        // opens this app's page in the system settings
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form package:<this app's package name>, which the settings action
        // uses to pick the app.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void updateChatMessage() {
        ChatProxy.getInstance().fetchAllMessages(new Consumer<List<AppMessage>>() {
            @Override
            public void accept(List<AppMessage> messages) throws Exception {
                // Works on the adapter's current rows and updates the first row only when it is
                // the assistant entry and the chat history is non-empty.
                List<MessageBean> dataList = adapter.getDataList();
                if (!ArrayUtils.isEmpty(dataList)) {
                    if (dataList.get(0).dataType == NotificationType.GOLD_ASSISTANT.getValue() && !ArrayUtils.isEmpty(messages)) {
                        MessageBean messageBean = dataList.get(0);
                        // The unread count comes from ChatProxy, while the content and time are
                        // taken from the last element of the fetched message list.
                        messageBean.total = ChatProxy.getInstance().getUnreadMessageCount();
                        messageBean.content = messages.get(messages.size() - 1).getMsg();
                        messageBean.createTime = messages.get(messages.size() - 1).getCreateTime();
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering the callback here stops DataCenter from calling back into this activity
        // after it is destroyed.
        super.onDestroy();
        if(bannerCallBack != null){
            DataCenter.getInstance().removeBannerCallback(bannerCallBack);
            bannerCallBack = null;
        }

        if(adapter != null){
            adapter.removeFooter();
        }

        // Clears the bound view fields; onDestroy runs once per instance, so the second-unbind
        // exception is not reached from here.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instrumentation hooks in this method and the lifecycle overrides below record key
        // presses and start, restart and stop events before passing each call on to the base
        // class.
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
