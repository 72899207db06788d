/*
 * Binds hz_item_quote_choose_price, rooted in a LinearLayout, to typed fields for a category name,
 * three price-related FontTextViews and a v_more_quote row. bind looks up six children by ID and
 * throws a NullPointerException naming the first missing one. quotePriceSection is not looked up:
 * bind reuses the root for it.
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

public final class HzItemQuoteChoosePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ll_price_container as a RelativeLayout; the layout must use that class or a
   * subclass there, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPriceContainer;

  /**
   * Not looked up: it is the root view, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout quotePriceSection;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final FontTextView tvCategoryPrice;

  @NonNull
  public final FontTextView tvCategoryPriceFloat;

  @NonNull
  public final FontTextView tvCategoryPriceFloatPercent;

  @NonNull
  public final LinearLayout vMoreQuote;

  private HzItemQuoteChoosePriceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llPriceContainer, @NonNull LinearLayout quotePriceSection,
      @NonNull TextView tvCategoryName, @NonNull FontTextView tvCategoryPrice,
      @NonNull FontTextView tvCategoryPriceFloat, @NonNull FontTextView tvCategoryPriceFloatPercent,
      @NonNull LinearLayout vMoreQuote) {
    this.rootView = rootView;
    this.llPriceContainer = llPriceContainer;
    this.quotePriceSection = quotePriceSection;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryPrice = tvCategoryPrice;
    this.tvCategoryPriceFloat = tvCategoryPriceFloat;
    this.tvCategoryPriceFloatPercent = tvCategoryPriceFloatPercent;
    this.vMoreQuote = vMoreQuote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HzItemQuoteChoosePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HzItemQuoteChoosePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hz_item_quote_choose_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HzItemQuoteChoosePriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.ll_price_container;
      RelativeLayout llPriceContainer = rootView.findViewById(id);
      if (llPriceContainer == null) {
        break missingId;
      }

      // This step has no ID and cannot break out; a root that is not a LinearLayout throws
      // ClassCastException here, after ll_price_container has been found.
      LinearLayout quotePriceSection = (LinearLayout) rootView;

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

      id = R.id.v_more_quote;
      LinearLayout vMoreQuote = rootView.findViewById(id);
      if (vMoreQuote == null) {
        break missingId;
      }

      return new HzItemQuoteChoosePriceBinding((LinearLayout) rootView, llPriceContainer,
          quotePriceSection, tvCategoryName, tvCategoryPrice, tvCategoryPriceFloat,
          tvCategoryPriceFloatPercent, vMoreQuote);
    }
    // id holds the last ID assigned; for example it is R.id.v_more_quote when only that last child
    // is absent, since every earlier step passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
