/*
 * Assigns LimitQueryActivity's five bound view fields by finding each view by id in a source view,
 * and sets them back to null on unbind.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.CompatHorizontalScrollView;

public class LimitQueryActivity_ViewBinding implements Unbinder {
  private LimitQueryActivity target;

  @UiThread
  public LimitQueryActivity_ViewBinding(LimitQueryActivity target) {
    // With no source given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitQueryActivity_ViewBinding(LimitQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name appears in the error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", CompatHorizontalScrollView.class);
    target.rcLimitList = Utils.findRequiredViewAsType(source, R.id.rc_limit_list, "field 'rcLimitList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LimitQueryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's own null checks skip any view work that comes late.
    target.titlebar = null;
    target.refreshLayout = null;
    target.progressWidget = null;
    target.svContainer = null;
    target.rcLimitList = null;
  }
}
