/*
 * Wraps the home_status_bar layout, whose single top view is a CommonStatusBar, so the bar is
 * reached as a typed field; both inflate overloads end in bind, which only checks the root for
 * null and casts it.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonStatusBar;

public final class HomeStatusBarBinding implements ViewBinding {
  @NonNull
  private final CommonStatusBar rootView;

  /**
   * Holds the very same object as rootView, since bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final CommonStatusBar commonStatusBar;

  private HomeStatusBarBinding(@NonNull CommonStatusBar rootView,
      @NonNull CommonStatusBar commonStatusBar) {
    this.rootView = rootView;
    this.commonStatusBar = commonStatusBar;
  }

  @Override
  @NonNull
  public CommonStatusBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the inflated bar is then added
   * to it with addView.
   */
  @NonNull
  public static HomeStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStatusBarBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException with the message "rootView" up front; a
    // non-null root of any other class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CommonStatusBar commonStatusBar = (CommonStatusBar) rootView;
    return new HomeStatusBarBinding((CommonStatusBar) rootView, commonStatusBar);
  }
}
