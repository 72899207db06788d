/*
 * Hosts SelfEditFragment for editing the custom share list and signals the end of editing by
 * posting Event.CustomEditEvent on the shared bus. The event is posted both when the back key goes
 * down and when tv_left is tapped; the tap also records an analytics click and finishes the
 * activity. The activity registers with the bus in onCreate and unregisters in onDestroy, and the
 * other lifecycle overrides only wrap the superclass calls in NBS instrumentation.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class EditCustomSharesActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_edit_fragment);
        ButterKnife.bind(this);
        // Registered before the fragment is pushed and unregistered in onDestroy, so the
        // registration spans the activity's whole lifetime.
        BusProvider.getInstance().register(this);
        pushFragment(new SelfEditFragment());
        SensorsAnalyticsData.sensorsCommonClick(this, SensorHelper.hqzx_edit_page);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void pushFragment(BaseFragment fragment) {
        // Replaces whatever fills rl_fragment_content and records the change on the back stack
        // under the fragment's name; commitAllowingStateLoss lets the commit go through even after
        // state was saved, but such a change is not kept if the activity is recreated.
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction ftransaction = fmanager.beginTransaction();
        ftransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ftransaction.replace(R.id.rl_fragment_content, fragment);
        ftransaction.addToBackStack(fragment.getName());
        ftransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Only the back key posts the edit event; the key still goes on to the superclass, so
        // normal back handling follows the post.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BusProvider.getInstance().post(new Event.CustomEditEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        SensorsAnalyticsData.sensorsCommonClick(this, SensorHelper.hqzx_edit_certain);
        // Posted before finish, as on the back-key path, so both ways out report that editing
        // ended.
        BusProvider.getInstance().post(new Event.CustomEditEvent());
        finish();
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
