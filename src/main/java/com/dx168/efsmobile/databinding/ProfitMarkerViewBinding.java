/*
 * Wraps the profit_marker_view layout, whose ConstraintLayout root holds a tag TextView and two
 * SkinFontTextView children. bind resolves each child with findViewById, which also searches
 * nested descendants, and returns the binding only if every lookup succeeds. Both inflate
 * overloads inflate without attaching and then defer to bind.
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

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ProfitMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tagProfit;

  @NonNull
  public final SkinFontTextView tvProfitAccount;

  @NonNull
  public final SkinFontTextView tvTime;

  private ProfitMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tagProfit, @NonNull SkinFontTextView tvProfitAccount,
      @NonNull SkinFontTextView tvTime) {
    this.rootView = rootView;
    this.tagProfit = tagProfit;
    this.tvProfitAccount = tvProfitAccount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profit_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitMarkerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // On the first null lookup, control leaves the block with id still set to that view's ID. The
    // code after the block turns that ID into its full resource name for the exception message.
    missingId: {
      id = R.id.tag_profit;
      TextView tagProfit = rootView.findViewById(id);
      if (tagProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_account;
      // Declared as SkinFontTextView, so the view found under tv_profit_account must be that type
      // or a subclass. A plain TextView there would fail the implicit cast with
      // ClassCastException.
      SkinFontTextView tvProfitAccount = rootView.findViewById(id);
      if (tvProfitAccount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      SkinFontTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ProfitMarkerViewBinding((ConstraintLayout) rootView, tagProfit, tvProfitAccount,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
