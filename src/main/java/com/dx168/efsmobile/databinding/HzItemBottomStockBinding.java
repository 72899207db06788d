/*
 * Binds the hz_item_bottom_stock layout, rooted in a RelativeLayout, to typed fields for its
 * add-stock area, price block and category name and price texts. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up seven children by ID and throws a
 * NullPointerException naming the first one absent. llPriceContainer is not looked up at all but
 * is the root view itself.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class HzItemBottomStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddStock;

  /**
   * Same object as rootView, because bind assigns the cast root here, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final RelativeLayout llPriceContainer;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvAddQuote;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * tvCategoryPrice and the two Float fields below must be FontTextView instances in the layout,
   * or their typed lookups in bind throw ClassCastException.
   */
  @NonNull
  public final FontTextView tvCategoryPrice;

  @NonNull
  public final FontTextView tvCategoryPriceFloat;

  @NonNull
  public final FontTextView tvCategoryPriceFloatPercent;

  private HzItemBottomStockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddStock, @NonNull RelativeLayout llPriceContainer,
      @NonNull RelativeLayout rlPrice, @NonNull TextView tvAddQuote,
      @NonNull TextView tvCategoryName, @NonNull FontTextView tvCategoryPrice,
      @NonNull FontTextView tvCategoryPriceFloat, @NonNull FontTextView tvCategoryPriceFloatPercent) {
    this.rootView = rootView;
    this.llAddStock = llAddStock;
    this.llPriceContainer = llPriceContainer;
    this.rlPrice = rlPrice;
    this.tvAddQuote = tvAddQuote;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryPrice = tvCategoryPrice;
    this.tvCategoryPriceFloat = tvCategoryPriceFloat;
    this.tvCategoryPriceFloatPercent = tvCategoryPriceFloatPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HzItemBottomStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HzItemBottomStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand, so passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.hz_item_bottom_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HzItemBottomStockBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.ll_add_stock;
      LinearLayout llAddStock = rootView.findViewById(id);
      if (llAddStock == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the price container, so this step cannot break out,
      // but a root that is not a RelativeLayout throws ClassCastException before rl_price is
      // checked.
      RelativeLayout llPriceContainer = (RelativeLayout) rootView;

      // id still holds R.id.ll_add_stock until this line, which does no harm because the root step
      // above never leaves the block.
      id = R.id.rl_price;
      RelativeLayout rlPrice = rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.tv_add_quote;
      TextView tvAddQuote = rootView.findViewById(id);
      if (tvAddQuote == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_category_price;
      FontTextView tvCategoryPrice = rootView.findViewById(id);
      if (tvCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_category_price_float;
      FontTextView tvCategoryPriceFloat = rootView.findViewById(id);
      if (tvCategoryPriceFloat == null) {
        break missingId;
      }

      id = R.id.tv_category_price_float_percent;
      FontTextView tvCategoryPriceFloatPercent = rootView.findViewById(id);
      if (tvCategoryPriceFloatPercent == null) {
        break missingId;
      }

      return new HzItemBottomStockBinding((RelativeLayout) rootView, llAddStock, llPriceContainer,
          rlPrice, tvAddQuote, tvCategoryName, tvCategoryPrice, tvCategoryPriceFloat,
          tvCategoryPriceFloatPercent);
    }
    // For example, if only tv_add_quote is absent, the first three steps pass and id equals
    // R.id.tv_add_quote when the block is left, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
