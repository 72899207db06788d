/*
 * Wraps the item_transfer_error layout, whose LinearLayout root is the only view the binding
 * keeps, because no child IDs are looked up. Both inflate overloads end in bind, which rejects
 * null and casts the view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemTransferErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTransferErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; addView below attaches it, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferErrorBinding bind(@NonNull View rootView) {
    // No child IDs are checked, so any non-null LinearLayout is accepted; null fails with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemTransferErrorBinding((LinearLayout) rootView);
  }
}
