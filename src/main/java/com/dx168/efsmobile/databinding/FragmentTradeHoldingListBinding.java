/*
 * Binds the fragment_trade_holding_list layout, a ProgressWidget root containing one
 * HorizontalCompatRecyclerView, to typed fields. Inflation goes through either inflate overload,
 * and both end in bind. Because there is only one child to find, bind checks that lookup directly
 * and throws with its resource name if the list is absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.HorizontalCompatRecyclerView;

public final class FragmentTradeHoldingListBinding implements ViewBinding {
  /**
   * Refers to the same object as progressWidget; the root view doubles as the progress container.
   */
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final HorizontalCompatRecyclerView rcHoldingList;

  private FragmentTradeHoldingListBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget,
      @NonNull HorizontalCompatRecyclerView rcHoldingList) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcHoldingList = rcHoldingList;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeHoldingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeHoldingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below does the attaching, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_trade_holding_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeHoldingListBinding bind(@NonNull View rootView) {
    // Cast directly from the root, so a root of another type fails with ClassCastException before
    // the list is searched.
    ProgressWidget progressWidget = (ProgressWidget) rootView;

    int id = R.id.rc_holding_list;
    @Nullable
    HorizontalCompatRecyclerView rcHoldingList = rootView.findViewById(id);
    if (rcHoldingList != null) {
      return new FragmentTradeHoldingListBinding((ProgressWidget) rootView, progressWidget, rcHoldingList);
    }
    // Reached only when rc_holding_list is not found under the root; the message gives its
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
