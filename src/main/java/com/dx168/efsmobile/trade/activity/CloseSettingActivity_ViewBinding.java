/*
 * Binds the title bar and list view of CloseSettingActivity from its view tree into the activity's
 * fields, and clears them again on unbind. The one-argument constructor looks both views up under
 * the window's decor view.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public class CloseSettingActivity_ViewBinding implements Unbinder {
  private CloseSettingActivity target;

  @UiThread
  public CloseSettingActivity_ViewBinding(CloseSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseSettingActivity_ViewBinding(CloseSettingActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseSettingActivity target = this.target;
    // A second unbind call fails here because the first call already nulled target, so the
    // bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvList = null;
  }
}
