/*
 * Binds the item_news_simple_quote layout, a LinearLayout root with two FontTextViews for a name
 * and a profit percentage. Callers either inflate a new tree or pass an existing one to bind. Both
 * routes end in bind, which resolves the two children by id and returns a holder whose fields
 * never change afterwards.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemNewsSimpleQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvProfitPercent;

  private ItemNewsSimpleQuoteBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView sqvTvName, @NonNull FontTextView sqvTvProfitPercent) {
    this.rootView = rootView;
    this.sqvTvName = sqvTvName;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSimpleQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens through addView when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_simple_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSimpleQuoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block exits by break on the first null lookup, leaving id set to sqv_tv_name or
    // sqv_tv_profit_percent accordingly.
    missingId: {
      id = R.id.sqv_tv_name;
      FontTextView sqvTvName = rootView.findViewById(id);
      if (sqvTvName == null) {
        break missingId;
      }

      id = R.id.sqv_tv_profit_percent;
      FontTextView sqvTvProfitPercent = rootView.findViewById(id);
      if (sqvTvProfitPercent == null) {
        break missingId;
      }

      return new ItemNewsSimpleQuoteBinding((LinearLayout) rootView, sqvTvName,
          sqvTvProfitPercent);
    }
    // The thrown message carries the full resource name of the id that failed, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
