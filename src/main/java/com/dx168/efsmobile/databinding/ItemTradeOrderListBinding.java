/*
 * Maps the six text views of the item_trade_order_list layout onto typed fields under a
 * LinearLayout root. inflate produces the row and passes it to bind. bind looks up tv_direction,
 * tv_name, tv_order_amount, tv_order_price, tv_order_time and tv_status in that order. It throws
 * NullPointerException with the name of the first absent view, or else returns a holder whose
 * final fields are all non-null.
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

public final class ItemTradeOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final SkinAutofitTextView tvName;

  /**
   * A SkinFontTextView, whereas tvOrderPrice is a SkinFontAutofitTextView; the view under each id
   * must match its declared class, or bind throws on assignment.
   */
  @NonNull
  public final SkinFontTextView tvOrderAmount;

  @NonNull
  public final SkinFontAutofitTextView tvOrderPrice;

  @NonNull
  public final SkinFontTextView tvOrderTime;

  @NonNull
  public final SkinFontTextView tvStatus;

  private ItemTradeOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDirection,
      @NonNull SkinAutofitTextView tvName, @NonNull SkinFontTextView tvOrderAmount,
      @NonNull SkinFontAutofitTextView tvOrderPrice, @NonNull SkinFontTextView tvOrderTime,
      @NonNull SkinFontTextView tvStatus) {
    this.rootView = rootView;
    this.tvDirection = tvDirection;
    this.tvName = tvName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the order row rather than parent. bind then searches the row,
    // with parent only supplying layout params.
    View root = inflater.inflate(R.layout.item_trade_order_list, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, the value left after a break identifies the failing
    // view. If tv_order_time and tv_status are both missing, only tv_order_time appears in the
    // message.
    missingId: {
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

      id = R.id.tv_order_amount;
      SkinFontTextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      SkinFontAutofitTextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      SkinFontTextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SkinFontTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root.
      return new ItemTradeOrderListBinding((LinearLayout) rootView, tvDirection, tvName,
          tvOrderAmount, tvOrderPrice, tvOrderTime, tvStatus);
    }
    // getResourceName yields the package:type/entry form of id, giving a readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
