/*
 * Wraps the item_limit_dialog_divider layout, whose inflation goes straight into a required
 * parent. The binding's root is that parent, not a view created from the layout, and no child
 * views are exposed.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemLimitDialogDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemLimitDialogDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitDialogDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the inflated content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, so there is no detached
    // root to return.
    inflater.inflate(R.layout.item_limit_dialog_divider, parent);
    // bind receives the parent, so getRoot returns the container passed in rather than the divider
    // itself.
    return bind(parent);
  }

  @NonNull
  public static ItemLimitDialogDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLimitDialogDividerBinding(rootView);
  }
}
