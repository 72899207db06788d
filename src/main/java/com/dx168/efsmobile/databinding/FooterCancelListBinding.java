/*
 * Gives typed access to the footer_cancel_list layout: a plain total label and two
 * SkinFontTextView children. Both inflate overloads pass the root to bind, which finds the three
 * children by id in order. If one is missing, bind throws a NullPointerException that names the
 * first missing id. The root is cast to LinearLayout. Callers keep the binding to reach the labels
 * after the footer has been added to a list or container.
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

public final class FooterCancelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotal;

  /**
   * Declared as SkinFontTextView, so the view under tv_total_cancelable_amount must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SkinFontTextView tvTotalCancelableAmount;

  @NonNull
  public final SkinFontTextView tvTotalDelegateAmount;

  private FooterCancelListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotal,
      @NonNull SkinFontTextView tvTotalCancelableAmount,
      @NonNull SkinFontTextView tvTotalDelegateAmount) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
    this.tvTotalCancelableAmount = tvTotalCancelableAmount;
    this.tvTotalDelegateAmount = tvTotalDelegateAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCancelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCancelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater uses the parent only for layout params.
    View root = inflater.inflate(R.layout.footer_cancel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCancelListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order tv_total, tv_total_cancelable_amount, tv_total_delegate_amount,
    // and a break skips every check after the failing one.
    missingId: {
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cancelable_amount;
      // The target type is inferred, so this reads as a SkinFontTextView lookup with no explicit
      // cast.
      SkinFontTextView tvTotalCancelableAmount = rootView.findViewById(id);
      if (tvTotalCancelableAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_delegate_amount;
      SkinFontTextView tvTotalDelegateAmount = rootView.findViewById(id);
      if (tvTotalDelegateAmount == null) {
        break missingId;
      }

      return new FooterCancelListBinding((LinearLayout) rootView, tvTotal, tvTotalCancelableAmount,
          tvTotalDelegateAmount);
    }
    // Only reached by a break, and id then names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
