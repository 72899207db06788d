/*
 * Binds the item_report_simple_quote_updown layout, a FrameLayout root holding one FontTextView
 * with the id sqv_tv_profit_percent. Both inflate overloads pass the root to bind. bind looks the
 * child up and either returns the binding or throws with the id's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemReportSimpleQuoteUpdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the FrameLayout root found with findViewById, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final FontTextView sqvTvProfitPercent;

  private ItemReportSimpleQuoteUpdownBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView sqvTvProfitPercent) {
    this.rootView = rootView;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSimpleQuoteUpdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSimpleQuoteUpdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the FrameLayout root that its cast requires.
    View root = inflater.inflate(R.layout.item_report_simple_quote_updown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSimpleQuoteUpdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With only one required child, this is the only id the exception message can ever name.
      id = R.id.sqv_tv_profit_percent;
      FontTextView sqvTvProfitPercent = rootView.findViewById(id);
      if (sqvTvProfitPercent == null) {
        break missingId;
      }

      return new ItemReportSimpleQuoteUpdownBinding((FrameLayout) rootView, sqvTvProfitPercent);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
