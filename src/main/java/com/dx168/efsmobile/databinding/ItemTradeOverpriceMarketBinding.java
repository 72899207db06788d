/*
 * Wraps the item_trade_overprice_market layout, whose root is a single TextView that also serves
 * as tvMarketName. bind therefore searches nothing: it only rejects null and casts. Both inflate
 * overloads end in bind.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemTradeOverpriceMarketBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMarketName;

  private ItemTradeOverpriceMarketBinding(@NonNull TextView rootView,
      @NonNull TextView tvMarketName) {
    this.rootView = rootView;
    this.tvMarketName = tvMarketName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeOverpriceMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeOverpriceMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView itself, which bind casts; passing true would return the parent.
    View root = inflater.inflate(R.layout.item_trade_overprice_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeOverpriceMarketBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked, and it is reported by
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMarketName and rootView end up as the same object, so text set through either field
    // appears on the one view getRoot returns.
    TextView tvMarketName = (TextView) rootView;
    return new ItemTradeOverpriceMarketBinding((TextView) rootView, tvMarketName);
  }
}
