/*
 * Looks up the RecyclerView by id in the inflated layout and assigns it to rcOverPrice, throwing
 * if the view is missing or not a RecyclerView; unbind sets the field back to null.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class OverPriceSettingFragment_ViewBinding implements Unbinder {
  private OverPriceSettingFragment target;

  public OverPriceSettingFragment_ViewBinding(OverPriceSettingFragment target, View source) {
    this.target = target;

    target.rcOverPrice = Utils.findRequiredViewAsType(source, R.id.rc_overprice, "field 'rcOverPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverPriceSettingFragment target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcOverPrice = null;
  }
}
