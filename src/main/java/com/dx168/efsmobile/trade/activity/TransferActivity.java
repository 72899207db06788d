/*
 * Hosts a three-page pager of transfer-in, transfer-out and transfer-record fragments under a
 * segmented tab control. onCreate sets the layout and binds the views, then calls initView, which
 * depends on those bound fields. initView keeps the tabs and the pager in step with two listeners:
 * a page change checks the tab child at the same index, and a tab check moves the pager to the
 * index of the checked child. Tab order in the layout must therefore match page order. The soft
 * keyboard starts hidden, and the bindings are released in onDestroy.
 */
package com.dx168.efsmobile.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.fragment.TransferFragment;
import com.dx168.efsmobile.trade.fragment.TransferRecordFragment;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends TradeBaseAcvtivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Index of the page and tab shown first. initView applies it to both, and nothing here changes
     * it afterwards.
     */
    private int selectIndex = 0;

    /**
     * Returned by ButterKnife.bind and used once, in onDestroy.
     */
    private Unbinder bind;

    CommonTitlebar titlebar;

    SegmentedGroup segmentedGroup;

    ViewPager vpFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Fills titlebar, segmentedGroup and vpFragments. initView must run after this, or it
        // dereferences null fields.
        bind = ButterKnife.bind(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        SensorsAnalyticsData.sensorsCommonClick(this, "BFTransfer_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }



    private void initView() {
        titlebar.setOnLeftClick(v -> finish());
        final List<Fragment> list = new ArrayList<>();
        // List order is page order: 0 is transfer in, 1 is transfer out, 2 is the record page.
        list.add(TransferFragment.create(TransferFragment.TYPE_TRANSFER_IN));
        list.add(TransferFragment.create(TransferFragment.TYPE_TRANSFER_OUT));
        list.add(new TransferRecordFragment());

        vpFragments.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list, null));
        // With a limit of 3 and only 3 pages, every fragment stays created while swiping, so none
        // is rebuilt when revisited.
        vpFragments.setOffscreenPageLimit(list.size());
        vpFragments.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Guards against a page event that arrives after unbind has cleared the field.
                if (segmentedGroup == null) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }

                // Skipped when the group has fewer children than pages, so a page without a
                // matching tab does not crash.
                if (segmentedGroup.getChildAt(position) != null) {
                    segmentedGroup.check(segmentedGroup.getChildAt(position).getId());
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked id back to its child index; for example, checking the second child
            // moves the pager to page 1. An id that matches no child leaves the page unchanged.
            for(int i = 0; i < segmentedGroup.getChildCount(); i++) {
                if (segmentedGroup.getChildAt(i) != null && segmentedGroup.getChildAt(i).getId() == checkedId) {
                    vpFragments.setCurrentItem(i);
                    break;
                }
            }
        });

        vpFragments.setCurrentItem(selectIndex);
        // Unlike the listener above, this lookup is not null-checked, so the group must have a
        // child at selectIndex.
        segmentedGroup.check(segmentedGroup.getChildAt(selectIndex).getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
