/*
 * Assigns OverPriceSettingActivity's tab layout and view pager by finding each by id, and sets
 * both back to null on unbind.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public class OverPriceSettingActivity_ViewBinding implements Unbinder {
  private OverPriceSettingActivity target;

  @UiThread
  public OverPriceSettingActivity_ViewBinding(OverPriceSettingActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverPriceSettingActivity_ViewBinding(OverPriceSettingActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OverPriceSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
