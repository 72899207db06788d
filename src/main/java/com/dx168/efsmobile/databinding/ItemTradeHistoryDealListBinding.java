/*
 * Gives typed access to the five text views of the item_trade_history_deal_list layout so callers
 * need no lookups of their own. Both inflate overloads end in bind. bind finds each child by id,
 * throws at the first one it cannot find, and otherwise wraps the LinearLayout root and its
 * children in a holder whose fields never change. getRoot returns the row to display or attach.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ItemTradeHistoryDealListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinFontAutofitTextView tvDealAmount;

  @NonNull
  public final SkinFontAutofitTextView tvDealPrice;

  @NonNull
  public final SkinFontTextView tvDealTime;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final SkinAutofitTextView tvName;

  private ItemTradeHistoryDealListBinding(@NonNull LinearLayout rootView,
      @NonNull SkinFontAutofitTextView tvDealAmount,
      @NonNull SkinFontAutofitTextView tvDealPrice, @NonNull SkinFontTextView tvDealTime,
      @NonNull TextView tvDirection, @NonNull SkinAutofitTextView tvName) {
    this.rootView = rootView;
    this.tvDealAmount = tvDealAmount;
    this.tvDealPrice = tvDealPrice;
    this.tvDealTime = tvDealTime;
    this.tvDirection = tvDirection;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeHistoryDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeHistoryDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new row itself, while a non-null parent still supplies its layout
    // params. Passing true would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_trade_history_deal_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeHistoryDealListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id at the first absent
    // view. For example, if tv_deal_price is missing, id ends as R.id.tv_deal_price and the
    // message names it.
    missingId: {
      id = R.id.tv_deal_amount;
      SkinFontAutofitTextView tvDealAmount = rootView.findViewById(id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      SkinFontAutofitTextView tvDealPrice = rootView.findViewById(id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_time;
      SkinFontTextView tvDealTime = rootView.findViewById(id);
      if (tvDealTime == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SkinAutofitTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTradeHistoryDealListBinding((LinearLayout) rootView, tvDealAmount,
          tvDealPrice, tvDealTime, tvDirection, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
