/*
 * Wraps the footer_search_contract layout, which has no required children, so the binding holds
 * only its FrameLayout root. bind checks for null and casts the root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FooterSearchContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FooterSearchContractBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSearchContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Still builds the full layout, even though the binding exposes nothing but the root.
   */
  @NonNull
  public static FooterSearchContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_search_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSearchContractBinding bind(@NonNull View rootView) {
    // Since there are no children to look up, this null check is the only check, and it throws
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root fails here with ClassCastException.
    return new FooterSearchContractBinding((FrameLayout) rootView);
  }
}
