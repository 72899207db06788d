/*
 * Binds the item_trade_price_tip layout, whose root is a RelativeLayout, to typed references for
 * its two TextViews. There are two ways in: the inflate overloads build the view tree and hand it
 * to bind, or bind takes a view that was already inflated elsewhere. bind returns a binding only
 * when both children are found, and otherwise throws with the name of the first missing ID.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemTradePriceTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvPriceTitle;

  private ItemTradePriceTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPriceTip,
      @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.tvPriceTip = tvPriceTip;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is added
   * nowhere.
   */
  @NonNull
  public static ItemTradePriceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradePriceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trade_price_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradePriceTipBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the first view not
    // found, e.g. tv_price_title when only tv_price_tip exists.
    missingId: {
      id = R.id.tv_price_tip;
      TextView tvPriceTip = rootView.findViewById(id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemTradePriceTipBinding((RelativeLayout) rootView, tvPriceTip, tvPriceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
