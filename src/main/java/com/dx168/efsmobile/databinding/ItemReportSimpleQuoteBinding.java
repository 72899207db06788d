/*
 * Exposes the item_report_simple_quote layout, a lone FontTextView that serves as both the root
 * and the sqvTvPrice field. Callers get it through either inflate overload, or call bind on an
 * existing view of that class.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemReportSimpleQuoteBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView sqvTvPrice;

  private ItemReportSimpleQuoteBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView sqvTvPrice) {
    this.rootView = rootView;
    this.sqvTvPrice = sqvTvPrice;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_simple_quote, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSimpleQuoteBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name, because the root is cast rather than searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same FontTextView; any other view class passed in throws a
    // ClassCastException.
    FontTextView sqvTvPrice = (FontTextView) rootView;
    return new ItemReportSimpleQuoteBinding((FontTextView) rootView, sqvTvPrice);
  }
}
