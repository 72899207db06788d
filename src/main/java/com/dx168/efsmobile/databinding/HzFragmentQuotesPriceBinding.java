/*
 * Binds the hz_fragment_quotes_price layout, whose root is a LinearLayout, and exposes its one
 * required child ll_quote_price. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the ID if that child is missing.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class HzFragmentQuotesPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root; findViewById also matches the view it is called on, so this is a
   * separate view only when the root itself lacks that ID.
   */
  @NonNull
  public final LinearLayout llQuotePrice;

  private HzFragmentQuotesPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llQuotePrice) {
    this.rootView = rootView;
    this.llQuotePrice = llQuotePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HzFragmentQuotesPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HzFragmentQuotesPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.hz_fragment_quotes_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HzFragmentQuotesPriceBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID name.
    int id;
    missingId: {
      id = R.id.ll_quote_price;
      LinearLayout llQuotePrice = rootView.findViewById(id);
      if (llQuotePrice == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after the lookup has succeeded.
      return new HzFragmentQuotesPriceBinding((LinearLayout) rootView, llQuotePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
