/*
 * Wraps the layout_header_self layout and exposes only its RelativeLayout root. bind looks up no
 * children, so any RelativeLayout root binds successfully.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutHeaderSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutHeaderSelfBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout params. addView attaches it, and throws
    // for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSelfBinding bind(@NonNull View rootView) {
    // A named NullPointerException for a null root. The cast below throws ClassCastException if
    // the root is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHeaderSelfBinding((RelativeLayout) rootView);
  }
}
