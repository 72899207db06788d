/*
 * Binds the fragment_trade_cancel_list layout, a ProgressWidget root that holds one RecyclerView,
 * to typed fields. Both inflate overloads funnel into bind. Because there is only one child to
 * find, bind tests that single result directly instead of tracking ids through a labeled block.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public final class FragmentTradeCancelListBinding implements ViewBinding {
  /**
   * This is the same object as progressWidget, since the layout's root view is the ProgressWidget
   * itself.
   */
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcCancelList;

  private FragmentTradeCancelListBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcCancelList) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcCancelList = rcCancelList;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeCancelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeCancelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done by addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_cancel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeCancelListBinding bind(@NonNull View rootView) {
    // Cast without a lookup, so a root of any other type fails with ClassCastException.
    ProgressWidget progressWidget = (ProgressWidget) rootView;

    int id = R.id.rc_cancel_list;
    @Nullable
    RecyclerView rcCancelList = rootView.findViewById(id);
    if (rcCancelList != null) {
      return new FragmentTradeCancelListBinding((ProgressWidget) rootView, progressWidget, rcCancelList);
    }
    // Only reached when rc_cancel_list is absent from the root's tree; the message carries that
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
