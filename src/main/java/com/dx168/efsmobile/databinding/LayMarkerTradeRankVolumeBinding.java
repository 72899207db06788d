/*
 * Binds the lay_marker_trade_rank_volume layout: a LinearLayout root with a date field and two
 * title/value pairs, se price and volume. inflate turns the resource into a view tree and passes
 * it to bind. bind resolves the five children by id in order and constructs the binding only when
 * every lookup returns a view. The first absent id is reported by resource name through a
 * NullPointerException.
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
public final class LayMarkerTradeRankVolumeBinding implements ViewBinding {
  /**
   * The private root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the id tv_date, also used by the other marker layouts. Each lookup is scoped to this
   * binding's own root, so the lookups don't collide.
   */
  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSePriceTitle;

  @NonNull
  public final FontTextView tvSePriceValue;

  @NonNull
  public final AppCompatTextView tvVolumeTitle;

  @NonNull
  public final FontTextView tvVolumeValue;

  /**
   * Receives the views in the same order bind resolves them, and all are non-null by then.
   */
  private LayMarkerTradeRankVolumeBinding(@NonNull LinearLayout rootView,
                                          @NonNull FontTextView tvDate,
                                          @NonNull AppCompatTextView tvSePriceTitle,
                                          @NonNull FontTextView tvSePriceValue,
                                          @NonNull AppCompatTextView tvVolumeTitle,
                                          @NonNull FontTextView tvVolumeValue) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvSePriceTitle = tvSePriceTitle;
    this.tvSePriceValue = tvSePriceValue;
    this.tvVolumeTitle = tvVolumeTitle;
    this.tvVolumeValue = tvVolumeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMarkerTradeRankVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMarkerTradeRankVolumeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_marker_trade_rank_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMarkerTradeRankVolumeBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // The order is tv_date, tv_se_price_title, tv_se_price_value, tv_volume_title,
      // tv_volume_value. For example, if only tv_volume_title is absent, the first three lookups
      // pass, the fourth breaks, and tv_volume_value is never looked up.
      id = R.id.tv_date;
      // The generic findViewById casts to the declared type on assignment, so the layout must use
      // a compatible view class under this id.
      FontTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      id = R.id.tv_volume_title;
      AppCompatTextView tvVolumeTitle = rootView.findViewById(id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      FontTextView tvVolumeValue = rootView.findViewById(id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout for the cast.
      return new LayMarkerTradeRankVolumeBinding((LinearLayout) rootView, tvDate, tvSePriceTitle,
          tvSePriceValue, tvVolumeTitle, tvVolumeValue);
    }
    // id names the child whose lookup returned null. getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
