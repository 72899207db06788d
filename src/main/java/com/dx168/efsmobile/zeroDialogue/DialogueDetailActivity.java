/*
 * Shows a detail screen for one item. onCreate reads an id from the launching intent, records an
 * analytics event for entering the reservation page, and places a DialogueUnEditorFragment built
 * from that id into fl_container. The ButterKnife binding made in onCreate routes clicks on the
 * title's left image to onClick, which closes the screen, and it is released in onDestroy. The
 * remaining lifecycle overrides wrap each superclass call in NBS tracing calls.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class DialogueDetailActivity extends BaseActivity {

    /**
     * Key under which callers put the item id as a string extra on the launching intent.
     */
    public static final String TAG_ID = "tag_id";
    public NBSTraceUnit _nbs_trace;
    private String id;
    /**
     * Set in onCreate and released in onDestroy, so onDestroy relies on onCreate having reached
     * the bind call.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue_detail);
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent or no extra, id stays null and the fragment is created with null.
        if (intent != null) {
            id = intent.getStringExtra(TAG_ID);
        }
        // 埋点 进入预约页面
        SensorsAnalyticsData.track(this,
                SensorHelper.reservation_page,
                new JsonObjBuilder()
                        .withParam("yystate", 1)
                        .build());
        // Runs after id is read, so the fragment always gets whatever value the intent held.
        pushFragment(DialogueUnEditorFragment.newInstance(id), R.id.fl_container);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a second time throws IllegalStateException, because the binding clears its
        // target on the first call.
        bind.unbind();
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the title's left image is handled; other ids do nothing but still reach the trace
        // exit call.
        switch (view.getId()) {
            case R.id.iv_title_left_image:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket super so the traced span covers the superclass work; onStop
        // has no end call.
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
