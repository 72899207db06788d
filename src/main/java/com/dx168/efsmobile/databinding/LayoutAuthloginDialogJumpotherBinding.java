/*
 * Wraps the layout_authlogin_dialog_jumpother layout and exposes only its LinearLayout root. No
 * children are looked up, so bind succeeds for any LinearLayout root.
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

public final class LayoutAuthloginDialogJumpotherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAuthloginDialogJumpotherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthloginDialogJumpotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthloginDialogJumpotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_authlogin_dialog_jumpother, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthloginDialogJumpotherBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException. The cast below throws
    // ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAuthloginDialogJumpotherBinding((LinearLayout) rootView);
  }
}
