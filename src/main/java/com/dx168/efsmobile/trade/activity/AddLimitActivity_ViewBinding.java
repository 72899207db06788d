/*
 * Links AddLimitActivity's three view fields to the views in its layout and releases them again.
 * The one-argument constructor searches under the window's decor view. unbind clears the fields
 * and may run only once.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public class AddLimitActivity_ViewBinding implements Unbinder {
  private AddLimitActivity target;

  public AddLimitActivity_ViewBinding(AddLimitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLimitActivity_ViewBinding(AddLimitActivity target, View source) {
    this.target = target;

    // Lookup fails at bind time if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.stlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'stlTabs'", SlidingTabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddLimitActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.stlTabs = null;
    target.vpFragments = null;
  }
}
