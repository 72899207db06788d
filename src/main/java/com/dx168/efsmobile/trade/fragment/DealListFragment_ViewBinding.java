/*
 * View binder for DealListFragment. The constructor finds progress_widget and rc_deal_list in the
 * inflated layout and assigns them to the fragment, failing if either is absent or of the wrong
 * type. unbind nulls both fields and the target.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public class DealListFragment_ViewBinding implements Unbinder {
  private DealListFragment target;

  @UiThread
  public DealListFragment_ViewBinding(DealListFragment target, View source) {
    this.target = target;

    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcDealList = Utils.findRequiredViewAsType(source, R.id.rc_deal_list, "field 'rcDealList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealListFragment target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.rcDealList = null;
  }
}
