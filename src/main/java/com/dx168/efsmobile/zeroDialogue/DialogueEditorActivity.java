/*
 * Hosts the dialogue editor fragment below a title bar and shows a detail title when started with
 * an appointment id in TAG_ID. Views and clicks are bound by the matching view binding, whose
 * listeners call onClick. The lifecycle methods wrap the superclass calls with tracing hooks.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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

public class DialogueEditorActivity extends BaseActivity {

    /**
     * Intent extra holding an appointment id; if it is absent or empty, the screen keeps its
     * default title and right-hand entry.
     */
    public static final String TAG_ID = "tag_id";

    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned by the view binding during onCreate, not by this class.
     */
    TextView tvTitle;
    TextView tvRight;
    private String id;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the fragment is pushed, so the whole
        // creation falls inside it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue_edit);
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra(TAG_ID);
        }
        // With an id, the title becomes the detail title and the right-hand entry is hidden;
        // INVISIBLE keeps its space in the title bar. The analytics event with yystate 0 is
        // recorded only in this case.
        if (!TextUtils.isEmpty(id)) {
            tvTitle.setText("预约详情");
            tvRight.setVisibility(View.INVISIBLE);
            SensorsAnalyticsData.track(this, SensorHelper.reservation_page, new JsonObjBuilder()
                    .withParam("yystate", 0).build());
        }
        // The id, possibly null, is passed to the fragment unchanged.
        pushFragment(DialogueEditorFragment.newInstance(id), R.id.fl_container);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Target of both bound click listeners: the left image closes the screen and the right text
     * opens the dialogue list screen.
     */
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_title_left_image:
                finish();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this,DialogueListActivity.class));
                break;
            default:

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and click listeners; the binding throws if unbind runs twice.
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
