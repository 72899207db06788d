/*
 * Binds the toast_add_custom layout, whose root is a FrameLayout holding the tv_add_success text
 * view. inflate creates the root unattached, adds it to parent only on request, and passes it to
 * bind. bind looks up tv_add_success and throws NullPointerException naming that id when the
 * lookup returns null.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ToastAddCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvAddSuccess;

  private ToastAddCustomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvAddSuccess) {
    this.rootView = rootView;
    this.tvAddSuccess = tvAddSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastAddCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand takes no parent, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastAddCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_add_custom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastAddCustomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      AppCompatTextView tvAddSuccess = rootView.findViewById(R.id.tv_add_success);
      if (tvAddSuccess == null) {
        id = R.id.tv_add_success;
        break missingId;
      }
      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ToastAddCustomBinding((FrameLayout) rootView, tvAddSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
