/*
 * Binds CancelListFragment's progress widget and RecyclerView from its layout, and nulls them
 * again on unbind. The fragment's null checks on progressWidget depend on that clearing.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public class CancelListFragment_ViewBinding implements Unbinder {
  private CancelListFragment target;

  public CancelListFragment_ViewBinding(CancelListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcCancelList = Utils.findRequiredViewAsType(source, R.id.rc_cancel_list, "field 'rcCancelList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CancelListFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.rcCancelList = null;
  }
}
