/*
 * Gives typed access to the views of the item_trade_quick_cancel layout: a LinearLayout root and
 * five required children, three plain TextViews and two Skin widgets. The inflate overloads create
 * the tree and pass it to bind, which also serves views inflated elsewhere. bind looks the
 * children up in a fixed order and returns a binding only if all five exist; otherwise it throws
 * naming the first absent ID. The root is exposed twice, through getRoot and through llItemRoot.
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
import com.dx168.efsmobile.R;

public final class ItemTradeQuickCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself rather than looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelegateCancelableAmount;

  @NonNull
  public final SkinFontAutofitTextView tvDelegatePrice;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final SkinAutofitTextView tvName;

  private ItemTradeQuickCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvDelegateCancelableAmount,
      @NonNull SkinFontAutofitTextView tvDelegatePrice, @NonNull TextView tvDirection,
      @NonNull SkinAutofitTextView tvName) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.tvCancel = tvCancel;
    this.tvDelegateCancelableAmount = tvDelegateCancelableAmount;
    this.tvDelegatePrice = tvDelegatePrice;
    this.tvDirection = tvDirection;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeQuickCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeQuickCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater, so a true value with a null
    // parent cannot attach the row.
    View root = inflater.inflate(R.layout.item_trade_quick_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeQuickCancelBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before a missing child ID could be reported.
    LinearLayout llItemRoot = (LinearLayout) rootView;

    int id;
    // Each step sets id before its lookup and breaks on null, so the exception below reports the
    // first missing view in this order; with tv_cancel present and tv_delegate_cancelable_amount
    // absent, the message names tv_delegate_cancelable_amount.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delegate_cancelable_amount;
      TextView tvDelegateCancelableAmount = rootView.findViewById(id);
      if (tvDelegateCancelableAmount == null) {
        break missingId;
      }

      id = R.id.tv_delegate_price;
      SkinFontAutofitTextView tvDelegatePrice = rootView.findViewById(id);
      if (tvDelegatePrice == null) {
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

      // Passing the root in both of the first two slots makes getRoot() and llItemRoot return the
      // same view.
      return new ItemTradeQuickCancelBinding((LinearLayout) rootView, llItemRoot, tvCancel,
          tvDelegateCancelableAmount, tvDelegatePrice, tvDirection, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
