/*
 * Provides the three text views of the quote_price_percent layout under a LinearLayout root: a
 * name TextView and two FontTextView fields. All construction funnels through bind, which receives
 * either a view the caller already has or the one just produced by an inflate overload. bind
 * requires all three IDs to resolve before it builds the object.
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

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class QuotePricePercentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvPrice;

  @NonNull
  public final FontTextView sqvTvProfitPercent;

  private QuotePricePercentBinding(@NonNull LinearLayout rootView, @NonNull TextView sqvTvName,
      @NonNull FontTextView sqvTvPrice, @NonNull FontTextView sqvTvProfitPercent) {
    this.rootView = rootView;
    this.sqvTvName = sqvTvName;
    this.sqvTvPrice = sqvTvPrice;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotePricePercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotePricePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. That way bind runs on the inflated root rather than on parent, which is what
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.quote_price_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotePricePercentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.sqv_tv_name;
      TextView sqvTvName = rootView.findViewById(id);
      if (sqvTvName == null) {
        break missingId;
      }

      id = R.id.sqv_tv_price;
      FontTextView sqvTvPrice = rootView.findViewById(id);
      if (sqvTvPrice == null) {
        break missingId;
      }

      id = R.id.sqv_tv_profit_percent;
      FontTextView sqvTvProfitPercent = rootView.findViewById(id);
      if (sqvTvProfitPercent == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root is cast, not looked up, so
      // its type must be LinearLayout.
      return new QuotePricePercentBinding((LinearLayout) rootView, sqvTvName, sqvTvPrice,
          sqvTvProfitPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
