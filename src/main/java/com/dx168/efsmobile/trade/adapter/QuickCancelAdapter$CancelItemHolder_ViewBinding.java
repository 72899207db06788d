/*
 * Binds the views of one quick-cancel row to the holder's fields by resource id and clears them
 * again on unbind. The constructor has to run first, and a second unbind throws.
 */
package com.dx168.efsmobile.trade.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class QuickCancelAdapter$CancelItemHolder_ViewBinding implements Unbinder {
  private QuickCancelAdapter.CancelItemHolder target;

  @UiThread
  public QuickCancelAdapter$CancelItemHolder_ViewBinding(QuickCancelAdapter.CancelItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has another type;
    // the quoted field name is used in that error.
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvDelegatePrice = Utils.findRequiredViewAsType(source, R.id.tv_delegate_price, "field 'tvDelegatePrice'", TextView.class);
    target.tvDelCancelAmount = Utils.findRequiredViewAsType(source, R.id.tv_delegate_cancelable_amount, "field 'tvDelCancelAmount'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickCancelAdapter.CancelItemHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemRoot = null;
    target.tvName = null;
    target.tvDirection = null;
    target.tvDelegatePrice = null;
    target.tvDelCancelAmount = null;
    target.tvCancel = null;
  }
}
