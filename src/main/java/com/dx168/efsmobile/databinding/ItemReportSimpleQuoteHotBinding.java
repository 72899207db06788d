/*
 * Binds the three named children of the item_report_simple_quote_hot layout under a
 * ConstraintLayout root. The inflate overloads produce the root without attaching it, attach it
 * only on request, and delegate to bind. bind finds sqv_tv_name, sqv_tv_price and tv_desc in that
 * order and throws with the resource name of the first missing id. A successful bind yields fixed,
 * non-null fields.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemReportSimpleQuoteHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvPrice;

  @NonNull
  public final TextView tvDesc;

  private ItemReportSimpleQuoteHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sqvTvName, @NonNull FontTextView sqvTvPrice, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.sqvTvName = sqvTvName;
    this.sqvTvPrice = sqvTvPrice;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSimpleQuoteHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSimpleQuoteHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root itself, which bind
    // then casts; the separate step below does any attaching.
    View root = inflater.inflate(R.layout.item_report_simple_quote_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSimpleQuoteHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, a root containing sqv_tv_name and tv_desc but not sqv_tv_price leaves id at
      // sqv_tv_price, and tv_desc is never looked up.
      id = R.id.sqv_tv_name;
      TextView sqvTvName = rootView.findViewById(id);
      if (sqvTvName == null) {
        break missingId;
      }

      id = R.id.sqv_tv_price;
      // The lookup result is assigned to a FontTextView, so a view with this id of another class
      // throws a ClassCastException rather than the missing-view exception.
      FontTextView sqvTvPrice = rootView.findViewById(id);
      if (sqvTvPrice == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root class shows up only after every child was found.
      return new ItemReportSimpleQuoteHotBinding((ConstraintLayout) rootView, sqvTvName, sqvTvPrice,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
