/*
 * Binds four views of the main activity layout to its fields by resource id and clears them on
 * unbind, following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * window's decor view.
 */
package com.dx168.efsmobile.application;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.rl_fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContent = null;
    target.tabContainer = null;
    target.tabLine = null;
    target.bottomLayout = null;
  }
}
