/*
 * Shows abnormal-move entries, a quote header and an alarm chart for the selected entry. It shares
 * an AbnormalViewModel from getInstance with the AbnormalListFragment placed in fl_container.
 * LiveData observers on that view model update the timestamp, the progress widget and the quote
 * and chart views. Pull-to-refresh and load-more gestures are passed on to the fragment, while the
 * rotate icon and the error view query the view model directly. The NBS calls bracket lifecycle
 * callbacks for tracing.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.quote.AbnormalWrap;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.AlarmChartView;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AbnormalActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public NBSTraceUnit _nbs_trace;
    private RotateRefreshImageView ivRotate;
    private SimpleQuoteView simpleQuoteView;
    private AlarmChartView alarmChartView;
    private AbnormalViewModel abnormalVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns runs only after init has
        // built the views.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ivRotate = findViewById(R.id.iv_refresh);
        alarmChartView = findViewById(R.id.alarmChartView);
        // The lambda reads abnormalVM when it runs, so the field being set later in init is
        // enough.
        ivRotate.setRefreshListener(() -> abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_REFRESH));

        TextView tvTime = findViewById(R.id.tv_time);
        // Formats times as, for example, "2020-01-02 09:30".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        ProgressWidget pwWidget = findViewById(R.id.progress_widget);
        pwWidget.setEmptyText("行情异动，暂无数据", R.id.tv_empty_view);
        pwWidget.setOnErrorViewClickListener(v -> {
            abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_NORMAL);
        }, R.id.tv_refresh);

        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        simpleQuoteView = (SimpleQuoteView) findViewById(R.id.sqv_quote);

        abnormalVM = AbnormalViewModel.getInstance();

        // Clears any earlier selection before observing, so the selection observer starts from
        // null and shows no old item.
        abnormalVM.setSelectedAbnormal(null);

        abnormalVM.getDataChanged().observe(this, apiData -> {
            List<AbnormalWrap> datas = abnormalVM.getAbnormalList();
            // With an empty list the time shows "--"; otherwise it uses the first entry's datetime
            // as milliseconds since the epoch.
            if (datas.isEmpty()) {
                tvTime.setText("--");
            } else {
                long datetime = datas.get(0).abnormalBean.datetime;
                tvTime.setText(sdf.format(new Date(datetime)));
            }

            // Toasts appear only when the rotate icon started the refresh; other loads update
            // silently.
            if (ivRotate.isRefreshing()) {
                ivRotate.finishRefresh(200);

                if (apiData.isSuccess()) {
                    ToastUtil.getInstance().showToast("刷新成功");
                } else {
                    ToastUtil.getInstance().showToast("刷新失败：" + apiData.getErrorMsg());
                }
            }
        });
        abnormalVM.getLoadState().observe(this, status -> {
            // State codes are 0 loading, 1 content, 2 empty and 3 error; any other value leaves
            // the widget as it is.
            switch (status.intValue()) {
                case 0:
                    pwWidget.showProgress();
                    break;
                case 1:
                    pwWidget.showContent();
                    break;
                case 2:
                    pwWidget.showEmpty();
                    break;
                case 3:
                    pwWidget.showError();
                    break;
            }
        });
        abnormalVM.getSelectedAbnormal().observe(this, abnormal -> {
            if (abnormal == null) {
                // With no selection, the quote view is released.
                simpleQuoteView.release();
            } else {
                // A selection feeds the quote view with the instrument name and codes, and points
                // the alarm chart at the same exchange and instrument.
                simpleQuoteView.feedData(abnormal.instCode.InstNm, abnormal.instCode.Exch, abnormal.instCode.Inst);
                alarmChartView.init(abnormal.instCode.Exch, abnormal.instCode.Inst);
            }
        });

        // requireListFragment later finds this fragment by the same container id.
        AbnormalListFragment f = AbnormalListFragment.create();
        pushFragment(f, R.id.fl_container);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The quote view runs only while the activity is visible; onStop stops it and onDestroy
        // releases it.
        simpleQuoteView.start();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        simpleQuoteView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        simpleQuoteView.release();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The gesture is dropped when the container holds no AbnormalListFragment.
        AbnormalListFragment f = requireListFragment();
        if (f != null) {
            f.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AbnormalListFragment f = requireListFragment();
        if (f != null) {
            f.onRefresh(refreshLayout);
        }
    }

    private AbnormalListFragment requireListFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Returns null when the container is empty or holds another fragment type.
        return (f != null && f instanceof AbnormalListFragment) ? (AbnormalListFragment) f : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
}
