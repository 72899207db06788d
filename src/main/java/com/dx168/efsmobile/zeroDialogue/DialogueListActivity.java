/*
 * Shows the current user's list of appointment records in a pull-to-refresh list that can load
 * more pages. onCreate binds the views and registers refresh, load-more and retry actions, all of
 * which call DialogueListViewModel.requestDatas. It then observes that view model's two LiveData
 * streams and starts the first refresh. The load-state stream switches the progress widget between
 * its loading, content, empty and error views, while the data-changed stream stops the refresh
 * indicators and hands the view model's accumulated list to the adapter. Tapping a row opens a
 * detail or an editor screen for that record's id.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.ZeroDialogueListInfo;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DialogueListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    DialogueListViewModel viewModel;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rcList;
    private BaseRecyclerViewAdapter<ZeroDialogueListInfo> adapter;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, layout inflation included,
        // falls inside the trace that activityCreateEndIns closes at the end of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue_list);
        // This must follow setContentView, because the binding looks the annotated views up in the
        // inflated layout; the returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        SensorsAnalyticsData.sensorsCommonClick(this, SensorHelper.jblx_myreservation);
        // Both the message and the button label go into the empty view, and its tv_refresh button
        // closes this screen instead of reloading.
        progressWidget.setEmptyText("暂无预约信息", R.id.tv_empty_view);
        progressWidget.setEmptyText("去预约", R.id.tv_refresh);
        progressWidget.setOnEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, R.id.tv_refresh);
        // The error view reuses the tv_refresh id, but there a tap retries with a full refresh,
        // which restarts paging from the first page.
        progressWidget.setOnErrorViewClickListener((v) -> {
            viewModel.requestDatas(LoadType.TYPE_LOAD_REFRESH);
        }, R.id.tv_refresh);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestDatas(LoadType.TYPE_LOAD_MORE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestDatas(LoadType.TYPE_LOAD_REFRESH);
            }
        });

        viewModel = ViewModelCreator.create(this, DialogueListViewModel.class);
        // This runs after every finished request, success or failure, so the pull or load-more
        // indicator that matches the load type is always stopped.
        viewModel.getDataChanged().observe(this, new Observer<DialogueListViewModel.ChangedData>() {
            @Override
            public void onChanged(DialogueListViewModel.ChangedData changedData) {
                if (changedData.getLoadType() == LoadType.TYPE_LOAD_MORE) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setNoMoreData(false);// 重置为可以加载更多
                }

                if (changedData.isSuccess()) {
                    // Only a successful load-more can mark the end of paging. A page of 0 items
                    // shows the no-more-data footer, a page of 10 keeps load-more enabled, and a
                    // failed load-more leaves the footer unchanged.
                    if (changedData.getLoadType() != LoadType.TYPE_LOAD_REFRESH) {
                        smartRefreshLayout.setNoMoreData(changedData.getChangedSize() == 0);
                    }
                }
                // The adapter gets the view model's own list, which already holds every page
                // loaded so far, so the whole list is rebound, not just the new items.
                adapter.setDatas(viewModel.getDatas());
                if (changedData.getLoadType() == LoadType.TYPE_LOAD_REFRESH) {
                    // A refresh starts again from the first page, so the view jumps back to the
                    // top.
                    rcList.scrollToPosition(0);
                }
            }
        });

        // Values come from the view model's loadState; any value other than 0 to 3 leaves the
        // widget as it is.
        viewModel.getLoadState().observe(this, (state)->{
            switch (state) {
                case 0: // loading
                    progressWidget.showProgress();
                    break;
                case 1: // content
                    progressWidget.showContent();
                    break;
                case 2: // empty
                    progressWidget.showEmpty();
                    break;
                case 3: // error
                    progressWidget.showError();
                    break;
            }
        });

        adapter = new BaseRecyclerViewAdapter<ZeroDialogueListInfo>(R.layout.item_dialogue_list) {
           final String PATTERN = "yyyy年MM月dd日 HH:mm";
            @Override
            protected void convert(BaseViewHolder helper, ZeroDialogueListInfo item) {
                helper.setText(R.id.tv_name, item.teacherName);
                TextView commitTime = (TextView) helper.getView(R.id.tv_commit_time);
                TextView completeTime = (TextView) helper.getView(R.id.tv_complete_time);
                // Each time line is built as HTML so the label and the value get different colours
                // inside one TextView.
                commitTime.setText(Html.fromHtml("<font color= '#546074'> 提交时间：</font>" + "<font color= '#1C2D3E'>" + DateUtils.format(PATTERN, item.createTime) + "</font>"));
                completeTime.setText(Html.fromHtml("<font color= '#546074'> 完成时间：</font>" + "<font color= '#1C2D3E'>" + DateUtils.format(PATTERN,item.completedTime) + "</font>"));
                // Rows are recycled, so the else branch sets the default avatar explicitly;
                // without it, a row with no URL could keep the picture of an earlier record. With
                // a URL, the same default shows while loading and if loading fails.
                if (!TextUtils.isEmpty(item.teacherHeadImgUrl)) {
                    GlideApp.with(getBaseContext())
                            .load(item.teacherHeadImgUrl)
                            .placeholder(R.drawable.ic_me_default_avatar)
                            .error(R.drawable.ic_me_default_avatar)
                            .into(((ImageView)helper.getView(R.id.avater)));
                } else {
                    ((ImageView)helper.getView(R.id.avater)).setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
                }
                // An online value of 0 gets the pending text, a hidden completion time, the
                // pending background and white text; any other value gets the completed look in
                // the brand colour.
                helper.setText(R.id.tv_status, item.online == 0 ? "预约中>" : "已完成>");
                helper.setVisiblity(R.id.tv_complete_time, item.online == 0 ? View.GONE : View.VISIBLE);
                helper.getView(R.id.tv_status).setBackground(item.online == 0 ?
                        getResources().getDrawable(R.drawable.bg_login_common)
                        : getResources().getDrawable(R.drawable.bg_dialog_item));
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(item.online == 0 ?
                        getResources().getColor(R.color.white)
                        : getResources().getColor(R.color.common_brand_theme));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ZeroDialogueListInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter<ZeroDialogueListInfo> adapter, View view, int position) {
                ZeroDialogueListInfo data = adapter.getItem(position);
                if (data != null) {
                    // Only online equal to 1 opens the detail screen, and every other value opens
                    // the editor; convert, by contrast, styles any nonzero value as completed.
                    // Both screens get the record id under the "tag_id" extra.
                    if (data.online == 1) { // 已经上线
                        Intent intent = new Intent(DialogueListActivity.this, DialogueDetailActivity.class);
                        intent.putExtra("tag_id", data.id);
                        DialogueListActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(DialogueListActivity.this, DialogueEditorActivity.class);
                        intent.putExtra("tag_id", data.id);
                        DialogueListActivity.this.startActivity(intent);
                    }

                }
            }
        });
        // The adapter has to exist before any data-changed callback calls setDatas on it. The
        // first refresh then starts with an empty list, so the loading view shows first.
        rcList.setAdapter(adapter);
        viewModel.requestDatas(LoadType.TYPE_LOAD_REFRESH);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This is the back arrow in the title bar; DialogueListActivity_ViewBinding attaches the click
     * listener, not onCreate.
     */
    @OnClick({R.id.iv_title_left_image})
    public void onClick() {
        DialogueListActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null and the title-bar listener is removed.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The tracing calls here and in the lifecycle overrides below wrap the superclass call
        // without changing its result.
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
