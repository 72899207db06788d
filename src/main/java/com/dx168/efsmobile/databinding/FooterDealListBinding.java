/*
 * Gives typed access to the footer_deal_list layout: a plain total label and a SkinFontTextView
 * for the amount. Both inflate overloads send the root to bind, which finds the two children by id
 * and stops at the first missing one with a NullPointerException naming it. The root is cast to
 * LinearLayout.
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

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class FooterDealListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotal;

  /**
   * Must be a SkinFontTextView in the layout, because a different class under tv_total_amount
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final SkinFontTextView tvTotalAmount;

  private FooterDealListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotal,
      @NonNull SkinFontTextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the root is added to it just below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDealListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // tv_total is checked before tv_total_amount, so if both are absent the error names tv_total.
    missingId: {
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      SkinFontTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Returns the binding only after both lookups succeed, and the cast to LinearLayout fails
      // for any other root type.
      return new FooterDealListBinding((LinearLayout) rootView, tvTotal, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
