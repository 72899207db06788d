/*
 * Shows two tabbed pages for adding a stop-loss order ("止损单") and a take-profit order ("止盈单") on
 * one holding handed over in the launching Intent. onCreate binds the views through ButterKnife.
 * initView then reads the holding, builds one AddLimitFragment per order type and wires them into
 * the ViewPager and its tab strip, and initSkin applies theme colors. getCurrentFragment lets the
 * base activity reach whichever page is showing. The other lifecycle overrides wrap the superclass
 * calls in tracing hooks.
 */
package com.dx168.efsmobile.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.fragment.AddLimitFragment;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.model.HoldingDataWrapper;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class AddLimitActivity extends TradeBaseAcvtivity {

    /**
     * Intent extra key under which the caller must put a Parcelable HoldingDataWrapper. Without
     * it, or without an instrument code in it, the screen closes at once.
     */
    public static final String KEY_HOLDING = "key_holding";

    /**
     * Nothing in this class reads this field; it is left public for the tracing instrumentation.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Set by AddLimitActivity_ViewBinding during ButterKnife.bind and reset to null on unbind, so
     * these views are usable only between onCreate and onDestroy.
     */
    CommonTitlebar titlebar;
    SlidingTabLayout stlTabs;
    ViewPager vpFragments;

    private Unbinder bind;
    /**
     * Pages in tab order: index 0 is stop-loss and index 1 is take-profit. getCurrentFragment
     * indexes this list by pager position, so it must stay in step with the adapter's tabs.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_limit);
        // Binding must come before initView and initSkin, because both use the bound views.
        bind = ButterKnife.bind(this);
        initView();
        // This still runs when initView has called finish, since finish does not end onCreate
        // early. It only needs stlTabs.
        initSkin();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        SensorsAnalyticsData.sensorsCommonClick(this, "addsltp_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        Intent intent = getIntent();
        HoldingDataWrapper holding = intent.getParcelableExtra(KEY_HOLDING);
        // A missing extra or one with a null instrument code shows a toast and closes the screen
        // before any page is built.
        if (holding == null || holding.getInstCode() == null) {
            ToastUtil.getInstance().showToast("参数异常");
            finish();
            return ;
        }
        titlebar.setOnLeftClick(view -> finish());

        List<String> tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        // Each label is added right beside its fragment, so the adapter pairs titles and pages by
        // index.
        tabs.add("止损单");
        fragments.add(AddLimitFragment.create(holding, AddLimitFragment.TYPE_LOSS));
        tabs.add("止盈单");
        fragments.add(AddLimitFragment.create(holding, AddLimitFragment.TYPE_PROFIT));
        vpFragments.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, tabs));
        stlTabs.setViewPager(vpFragments);
        // Setting the limit to the page count (2) keeps the hidden tab's fragment view alive while
        // the other tab is shown.
        vpFragments.setOffscreenPageLimit(fragments.size());
    }

    private void initSkin() {
        // Colors are resolved through skin resources so they follow the active theme rather than
        // the static resource value.
        stlTabs.setBackgroundColor(SkinCompatResources.getColor(this, R.color.common_forground_color));
        stlTabs.setTextSelectColor(SkinCompatResources.getColor(this, R.color.trade_tab_selected_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields; a second unbind would throw from
        // the binding class.
        bind.unbind();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // Returns the page at the pager's current position, for example position 1 gives the
        // take-profit fragment.
        return fragments.get(vpFragments.getCurrentItem());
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

    /**
     * The state monitor is told of the start before super.onStart, and onStop likewise reports the
     * stop before super.onStop.
     */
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
