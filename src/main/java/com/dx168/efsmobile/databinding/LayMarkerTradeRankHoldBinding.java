/*
 * Binds the lay_marker_trade_rank_hold layout: a LinearLayout root holding a date field and four
 * title/value pairs. The titles are typed AppCompatTextView and the values FontTextView. inflate
 * builds the tree from the resource and passes it to bind, which resolves the nine children by id
 * one after another. It creates the binding only after all nine succeed. The first id not found
 * ends the lookups and is named in a NullPointerException, so a caller never receives a binding
 * with a null field.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayMarkerTradeRankHoldBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title and value fields come in pairs: this one goes with tvAbsLongHoldValue, and the long
   * hold, se price and short hold pairs work the same way.
   */
  @NonNull
  public final AppCompatTextView tvAbsLongHoldTitle;

  @NonNull
  public final FontTextView tvAbsLongHoldValue;

  /**
   * The date uses the same FontTextView type as the value fields, not the title type.
   */
  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLongHoldTitle;

  @NonNull
  public final FontTextView tvLongHoldValue;

  @NonNull
  public final AppCompatTextView tvSePriceTitle;

  @NonNull
  public final FontTextView tvSePriceValue;

  @NonNull
  public final AppCompatTextView tvShortHoldTitle;

  @NonNull
  public final FontTextView tvShortHoldValue;

  /**
   * Takes the views in the same order bind resolves them. By the time bind calls this, every
   * argument has been checked for null.
   */
  private LayMarkerTradeRankHoldBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatTextView tvAbsLongHoldTitle,
                                        @NonNull FontTextView tvAbsLongHoldValue, @NonNull FontTextView tvDate,
                                        @NonNull AppCompatTextView tvLongHoldTitle,
                                        @NonNull FontTextView tvLongHoldValue,
                                        @NonNull AppCompatTextView tvSePriceTitle,
                                        @NonNull FontTextView tvSePriceValue,
                                        @NonNull AppCompatTextView tvShortHoldTitle,
                                        @NonNull FontTextView tvShortHoldValue) {
    this.rootView = rootView;
    this.tvAbsLongHoldTitle = tvAbsLongHoldTitle;
    this.tvAbsLongHoldValue = tvAbsLongHoldValue;
    this.tvDate = tvDate;
    this.tvLongHoldTitle = tvLongHoldTitle;
    this.tvLongHoldValue = tvLongHoldValue;
    this.tvSePriceTitle = tvSePriceTitle;
    this.tvSePriceValue = tvSePriceValue;
    this.tvShortHoldTitle = tvShortHoldTitle;
    this.tvShortHoldValue = tvShortHoldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMarkerTradeRankHoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMarkerTradeRankHoldBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and it needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.lay_marker_trade_rank_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMarkerTradeRankHoldBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // Nine lookups run in a fixed order. For example, if tv_date and tv_short_hold_value are
      // both absent, the lookups stop at tv_date, the third id, and only it is reported.
      id = R.id.tv_abs_long_hold_title;
      // findViewById is generic, so the view is cast to the declared type on assignment. If the
      // layout has a different view class under this id, a ClassCastException results.
      AppCompatTextView tvAbsLongHoldTitle = rootView.findViewById(id);
      if (tvAbsLongHoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_abs_long_hold_value;
      FontTextView tvAbsLongHoldValue = rootView.findViewById(id);
      if (tvAbsLongHoldValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_long_hold_title;
      AppCompatTextView tvLongHoldTitle = rootView.findViewById(id);
      if (tvLongHoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_hold_value;
      FontTextView tvLongHoldValue = rootView.findViewById(id);
      if (tvLongHoldValue == null) {
        break missingId;
      }

      id = R.id.tv_se_price_title;
      AppCompatTextView tvSePriceTitle = rootView.findViewById(id);
      if (tvSePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_se_price_value;
      FontTextView tvSePriceValue = rootView.findViewById(id);
      if (tvSePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_short_hold_title;
      AppCompatTextView tvShortHoldTitle = rootView.findViewById(id);
      if (tvShortHoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_short_hold_value;
      FontTextView tvShortHoldValue = rootView.findViewById(id);
      if (tvShortHoldValue == null) {
        break missingId;
      }

      // All nine views are present here. The root cast requires a LinearLayout at the top of the
      // layout.
      return new LayMarkerTradeRankHoldBinding((LinearLayout) rootView, tvAbsLongHoldTitle,
          tvAbsLongHoldValue, tvDate, tvLongHoldTitle, tvLongHoldValue, tvSePriceTitle, tvSePriceValue,
          tvShortHoldTitle, tvShortHoldValue);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
