/*
 * Wraps the switcher_empty_view_new layout, whose root is a SmartRefreshLayout, and also exposes
 * that root under the name swipeContainerEmptyView. Unlike the bindings that look children up by
 * id, bind does no lookup: it only checks for null and casts.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SwitcherEmptyViewNewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout swipeContainerEmptyView;

  private SwitcherEmptyViewNewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout swipeContainerEmptyView) {
    this.rootView = rootView;
    this.swipeContainerEmptyView = swipeContainerEmptyView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherEmptyViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherEmptyViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; if attachToParent is true and parent is null,
    // addView fails.
    View root = inflater.inflate(R.layout.switcher_empty_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherEmptyViewNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the wanted view, so both fields end up holding the same object. A root of
    // any other type throws ClassCastException.
    SmartRefreshLayout swipeContainerEmptyView = (SmartRefreshLayout) rootView;

    return new SwitcherEmptyViewNewBinding((SmartRefreshLayout) rootView, swipeContainerEmptyView);
  }
}
