/*
 * Binds the layout_floating_window layout, a ConstraintLayout tree. bind looks up the guideline
 * and the name and price text views by ID. rlBg is the root itself, not a child, so it and getRoot
 * return the same object. If any lookup fails, binding stops with a NullPointerException that
 * names the missing ID.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class LayoutFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is exposed so callers can reach it through the binding. Its ID must be present,
   * or bind fails.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout rlBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontTextView tvPrice;

  private LayoutFloatingWindowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ConstraintLayout rlBg, @NonNull TextView tvName, @NonNull FontTextView tvPrice) {
    this.rootView = rootView;
    this.guide = guide;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params. addView then attaches it, and
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order guide, tv_name, tv_price, and the first one missing is the one
      // reported. Example: with guide present but tv_name absent, the error names tv_name and
      // tv_price is not searched.
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      // Not a lookup: rlBg is the root cast, and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rlBg = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LayoutFloatingWindowBinding((ConstraintLayout) rootView, guide, rlBg, tvName,
          tvPrice);
    }
    // id still holds the ID of the failed lookup when control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
