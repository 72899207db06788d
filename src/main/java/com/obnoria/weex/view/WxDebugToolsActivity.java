/*
 * Debug screen with three buttons. One posts an Otto event to toggle the Weex bottom tab bar, one
 * posts an event to toggle the data-analysis float and flips a stored preference, and one clears
 * cached Weex JS bundles. Lifecycle callbacks carry the same instrumentation calls as WxActivity.
 */
package com.obnoria.weex.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Button;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.weex.R;
import com.obnoria.weex.data.Event;
import com.obnoria.weex.navigate.WeexBundleManager;

public class WxDebugToolsActivity extends AppCompatActivity {

    /**
     * Preference key for whether the analysis float is shown. It reads as false when never saved.
     */
    public static final String WEEX_SHOW_ANALYSE = "WEEX_SHOW_ANALYSE";
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_debug_tools);

        //设置关闭底部导航、显示关闭悬浮工具条的点击事件
        Button toggleBottomBarBtn = (Button) findViewById(R.id.toggle_bottom_bar);
        // Posted on the shared bus, where WxActivity subscribes to Event.ToggleBottomTabBar while
        // it is alive.
        toggleBottomBarBtn.setOnClickListener(view -> BusProvider.getInstance().post(new Event.ToggleBottomTabBar()));

        // Read once in onCreate and used only as the fallback for the flip below.
        boolean isAnalyseOn= SharedPreferenceUtil.getBoolean(this,WEEX_SHOW_ANALYSE,false);
        //设置显示关闭Weex数据分析界面的悬浮框的点击事件
        Button toggleSensorButton=(Button)findViewById(R.id.toggle_sensor_btn);
        toggleSensorButton.setOnClickListener(v -> {
            BusProvider.getInstance().post(new Event.ToggleSensorButton());
            // Flips the stored flag by reading the current value, falling back to isAnalyseOn when
            // the key is absent, and saving its negation. A stored false becomes true, and a
            // second click returns it to false. The event is posted before the save.
            SharedPreferenceUtil.saveBoolean(this, WEEX_SHOW_ANALYSE,!SharedPreferenceUtil.getBoolean(this,WEEX_SHOW_ANALYSE,isAnalyseOn));
        });

        //设置清空Weex Bundle缓存的点击事件
        Button clearCache=(Button)findViewById(R.id.btn_clear_jsbundle);
        clearCache.setOnClickListener(v -> {
            // WeexBundleManager does the clearing, with this activity as the context.
            WeexBundleManager.getInstance().clearJsbundles(WxDebugToolsActivity.this);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
