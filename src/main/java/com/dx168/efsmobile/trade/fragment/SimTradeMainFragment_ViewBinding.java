/*
 * Connects SimTradeMainFragment's six view fields to views in its inflated layout and clears them
 * again. The constructor looks each one up by id with Utils.findRequiredViewAsType, which fails
 * when a view is missing or has another type; unbind nulls the same fields and drops its target,
 * so a second unbind throws.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimTradeMainFragment_ViewBinding implements Unbinder {
  private SimTradeMainFragment target;

  public SimTradeMainFragment_ViewBinding(SimTradeMainFragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvFundRights = Utils.findRequiredViewAsType(source, R.id.tv_fund_rights, "field 'tvFundRights'", TextView.class);
    target.tvFundAvailable = Utils.findRequiredViewAsType(source, R.id.tv_fund_available, "field 'tvFundAvailable'", TextView.class);
    target.tvFundRisk = Utils.findRequiredViewAsType(source, R.id.tv_fund_risk, "field 'tvFundRisk'", TextView.class);
    target.stlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'stlTabs'", SlidingTabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SimTradeMainFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvFundRights = null;
    target.tvFundAvailable = null;
    target.tvFundRisk = null;
    target.stlTabs = null;
    target.vpFragments = null;
  }
}
