/*
 * Gives typed access to the footer_search_empty layout, whose one required child is a tv_clear
 * text view under a FrameLayout root. Both inflate overloads pass the root to bind, which finds
 * that child by id and throws a NullPointerException naming the id if it is absent. Callers reach
 * the view through tvClear and the footer through getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FooterSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClear;

  private FooterSearchEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation, and the root is added to it below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSearchEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block either returns the binding or breaks with id set to tv_clear.
    missingId: {
      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException
      // after the lookup has passed.
      return new FooterSearchEmptyBinding((FrameLayout) rootView, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
