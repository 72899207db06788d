/*
 * Binds the fragment_trade_deal_list layout, a ProgressWidget root with a single RecyclerView
 * child, to typed fields. The inflate overloads build the layout and pass it to bind. Since there
 * is only one child to find, bind checks that lookup directly and throws with its resource name if
 * it is absent.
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

public final class FragmentTradeDealListBinding implements ViewBinding {
  /**
   * The same instance as progressWidget, because the root view is the ProgressWidget.
   */
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcDealList;

  private FragmentTradeDealListBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcDealList) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcDealList = rcDealList;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeDealListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; addView below attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeDealListBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, so it must itself be a ProgressWidget or a
    // ClassCastException follows.
    ProgressWidget progressWidget = (ProgressWidget) rootView;

    int id = R.id.rc_deal_list;
    @Nullable
    RecyclerView rcDealList = rootView.findViewById(id);
    if (rcDealList != null) {
      return new FragmentTradeDealListBinding((ProgressWidget) rootView, progressWidget, rcDealList);
    }
    // The resource name of rc_deal_list goes into the message when the list is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
