/*
 * Binds the frag_search_contract layout, whose root view is itself a ProgressWidget, to typed
 * fields for a RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes it to
 * bind. bind casts the root, looks up the two children by ID and calls the private constructor. A
 * missing child makes bind throw a NullPointerException naming that child's resource.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragSearchContractBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  /**
   * This is the same object as rootView, because bind fills both fields from one cast of the root.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerContract;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragSearchContractBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerContract,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerContract = recyclerContract;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; attachment happens
    // only through the addView call below.
    View root = inflater.inflate(R.layout.frag_search_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchContractBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The root is used as the widget itself rather than found by ID, so no null check is needed,
      // but a layout with another root type makes this cast throw ClassCastException.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      id = R.id.recycler_contract;
      // Lookups run in this order, so when both children are missing the error names
      // recycler_contract.
      RecyclerView recyclerContract = rootView.findViewById(id);
      if (recyclerContract == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragSearchContractBinding((ProgressWidget) rootView, progressWidget,
          recyclerContract, refreshLayout);
    }
    // At this point id holds the ID whose lookup returned null, and getResourceName turns it into
    // a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
