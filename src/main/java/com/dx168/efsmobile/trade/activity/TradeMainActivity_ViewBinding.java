/*
 * Wires a TradeMainActivity to its layout. The constructor looks up ten views by id and stores
 * them in the activity's fields. It then gives three more views debounced click listeners that all
 * forward to the activity's onViewClicked, and keeps those three views in private fields. The
 * single-argument constructor searches the window's decor view. unbind reverses this once: it
 * clears every field it set and removes the three listeners, so the activity no longer holds the
 * views after teardown.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TradeMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TradeMainActivity target;

  /**
   * These three click views are kept only so unbind can detach their listeners; the activity has
   * no fields for them.
   */
  private View ivBack;

  private View icDrawer;

  private View llFund;

  public TradeMainActivity_ViewBinding(TradeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeMainActivity_ViewBinding(final TradeMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source. A layout missing any of these views therefore fails at bind time rather than with a
    // later NullPointerException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", RotateRefreshImageView.class);
    target.tvFundRights = Utils.findRequiredViewAsType(source, R.id.tv_fund_rights, "field 'tvFundRights'", TextView.class);
    target.tvFundAvailable = Utils.findRequiredViewAsType(source, R.id.tv_fund_available, "field 'tvFundAvailable'", TextView.class);
    target.tvFundRisk = Utils.findRequiredViewAsType(source, R.id.tv_fund_risk, "field 'tvFundRisk'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.stlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'stlTabs'", SlidingTabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debounced listener ignores rapid repeat clicks, and the instrumentation enter and exit
    // calls bracket the forwarded click. All three views share onViewClicked, so that method must
    // tell them apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_drawer, "method 'onViewClicked'");
    icDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fund, "method 'onViewClicked'");
    llFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    TradeMainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivRefresh = null;
    target.tvFundRights = null;
    target.tvFundAvailable = null;
    target.tvFundRisk = null;
    target.tvCompany = null;
    target.tvAccount = null;
    target.stlTabs = null;
    target.vpFragments = null;
    target.drawerlayout = null;

    // Each listener holds a reference to target. Removing the listeners lets the activity be
    // released even if the views outlive it.
    ivBack.setOnClickListener(null);
    ivBack = null;
    icDrawer.setOnClickListener(null);
    icDrawer = null;
    llFund.setOnClickListener(null);
    llFund = null;
  }
}
