/*
 * Looks up the title bar, progress widget and order list of a TriggeredLimitActivity by id and
 * stores them in its fields. unbind nulls them again, and the activity's result handlers test for
 * that null to ignore late results.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public class TriggeredLimitActivity_ViewBinding implements Unbinder {
  private TriggeredLimitActivity target;

  public TriggeredLimitActivity_ViewBinding(TriggeredLimitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws IllegalStateException naming the field, so a wrong layout fails as soon as
   * the activity is created.
   */
  public TriggeredLimitActivity_ViewBinding(TriggeredLimitActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcLimitList = Utils.findRequiredViewAsType(source, R.id.rc_limit_list, "field 'rcLimitList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TriggeredLimitActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.progressWidget = null;
    target.rcLimitList = null;
  }
}
