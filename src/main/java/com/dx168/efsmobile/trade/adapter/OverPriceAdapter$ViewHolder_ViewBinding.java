/*
 * Binds the three views of an OverPriceAdapter row holder to their ids when constructed, failing
 * there if any is missing or of the wrong class, and nulls them on unbind.
 */
package com.dx168.efsmobile.trade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public class OverPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OverPriceAdapter.ViewHolder target;

  public OverPriceAdapter$ViewHolder_ViewBinding(OverPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProduct'", TextView.class);
    target.tvPriTick = Utils.findRequiredViewAsType(source, R.id.tv_pritick, "field 'tvPriTick'", TextView.class);
    // The view at ket_price must be a SystemKeyboardEditText, since the holder uses its custom
    // keyboard.
    target.ketPrice = Utils.findRequiredViewAsType(source, R.id.ket_price, "field 'ketPrice'", SystemKeyboardEditText.class);
  }

  @Override
  public void unbind() {
    OverPriceAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.tvPriTick = null;
    target.ketPrice = null;
  }
}
