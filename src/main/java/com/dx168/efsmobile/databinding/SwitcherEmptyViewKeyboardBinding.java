/*
 * Gives typed access to the switcher_empty_view_keyboard layout: its NestedScrollView root and the
 * tv_empty_view text view inside it. Callers either inflate the layout through the inflate
 * overloads or pass an existing root to bind. Both routes end in bind, which fails with a
 * NullPointerException naming tv_empty_view if that view cannot be found.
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

public final class SwitcherEmptyViewKeyboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvEmptyView;

  private SwitcherEmptyViewKeyboardBinding(@NonNull NestedScrollView rootView,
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
  public static SwitcherEmptyViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the returned root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherEmptyViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.switcher_empty_view_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherEmptyViewKeyboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      TextView tvEmptyView = rootView.findViewById(R.id.tv_empty_view);
      if (tvEmptyView == null) {
        id = R.id.tv_empty_view;
        break missingId;
      }
      return new SwitcherEmptyViewKeyboardBinding((NestedScrollView) rootView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
