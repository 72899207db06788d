/*
 * Exposes the ketPrice input, the tvPritick text and the product name view of the
 * item_trade_overpirce_list layout under a LinearLayout root. The input's type,
 * SystemKeyboardEditText, comes from a separate package. inflate builds the row and calls bind.
 * bind finds all three by id and fails on the first absent, or returns a holder with fixed fields.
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

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public final class ItemTradeOverpirceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SystemKeyboardEditText, so the view under R.id.ket_price must be that class or a
   * subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SystemKeyboardEditText ketPrice;

  @NonNull
  public final SkinFontTextView tvPritick;

  @NonNull
  public final TextView tvProductName;

  private ItemTradeOverpirceListBinding(@NonNull LinearLayout rootView,
      @NonNull SystemKeyboardEditText ketPrice, @NonNull SkinFontTextView tvPritick,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ketPrice = ketPrice;
    this.tvPritick = tvPritick;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeOverpirceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeOverpirceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the row itself, and any non-null parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_trade_overpirce_list, parent, false);
    if (attachToParent) {
      // parent must not be null here, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeOverpirceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ket_price, tv_pritick, tv_product_name. The first null leaves its id in id and
    // skips the rest.
    missingId: {
      id = R.id.ket_price;
      SystemKeyboardEditText ketPrice = rootView.findViewById(id);
      if (ketPrice == null) {
        break missingId;
      }

      id = R.id.tv_pritick;
      SkinFontTextView tvPritick = rootView.findViewById(id);
      if (tvPritick == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for this cast.
      return new ItemTradeOverpirceListBinding((LinearLayout) rootView, ketPrice, tvPritick,
          tvProductName);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
