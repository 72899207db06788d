/*
 * Gives typed access to the single TextView in the switcher_empty_search_no_swipe layout, whose
 * root is a NestedScrollView. Each inflate overload creates the view detached, optionally adds it
 * to parent, and hands it to bind. bind finds tv_empty_view or throws an exception naming that ID.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class SwitcherEmptySearchNoSwipeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvEmptyView;

  private SwitcherEmptySearchNoSwipeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherEmptySearchNoSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherEmptySearchNoSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switcher_empty_search_no_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherEmptySearchNoSwipeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Only one view is checked, so id can only hold tv_empty_view when the block is left.
    missingId: {
      id = R.id.tv_empty_view;
      TextView tvEmptyView = rootView.findViewById(id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView after the lookup, so a different root type fails with
      // ClassCastException rather than with the missing-view error.
      return new SwitcherEmptySearchNoSwipeBinding((NestedScrollView) rootView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
