/*
 * Binds the fragment's progress widget and holding list from the inflated view, and on unbind
 * nulls both so the fragment's progressWidget null checks stop late results.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public class HoldingListFragment_ViewBinding implements Unbinder {
  private HoldingListFragment target;

  public HoldingListFragment_ViewBinding(HoldingListFragment target, View source) {
    this.target = target;

    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcHoldingList = Utils.findRequiredViewAsType(source, R.id.rc_holding_list, "field 'rcHoldingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HoldingListFragment target = this.target;
    // A second unbind throws, since the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.rcHoldingList = null;
  }
}
