/*
 * Wraps the trade_list_title_divider_layout root in a ViewBinding that holds no child views.
 * Because bind looks nothing up, any non-null view is accepted and no missing-id error can occur.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class TradeListTitleDividerLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind does no cast and works whatever view class the layout root is.
   */
  @NonNull
  private final View rootView;

  private TradeListTitleDividerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeListTitleDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeListTitleDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_list_title_divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeListTitleDividerLayoutBinding bind(@NonNull View rootView) {
    // Explicit check, because with no child lookups nothing else would dereference a null rootView
    // before it was stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TradeListTitleDividerLayoutBinding(rootView);
  }
}
