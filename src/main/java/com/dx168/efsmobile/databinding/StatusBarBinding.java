/*
 * Adds the status_bar layout into a required parent and binds its common_status_bar view. Unlike a
 * detached inflate, the layout's views are attached to parent and bind runs on parent, so getRoot
 * returns that parent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View commonStatusBar;

  private StatusBarBinding(@NonNull View rootView, @NonNull View commonStatusBar) {
    this.rootView = rootView;
    this.commonStatusBar = commonStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime. Without it, a null parent would
    // reach the inflater and bind and fail there with a less clear error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.status_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_status_bar;
      View commonStatusBar = rootView.findViewById(id);
      if (commonStatusBar == null) {
        break missingId;
      }

      return new StatusBarBinding(rootView, commonStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
