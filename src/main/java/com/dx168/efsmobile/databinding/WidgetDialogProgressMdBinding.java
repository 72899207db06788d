/*
 * Wraps the widget_dialog_progress_md layout, whose root is a FrameLayout with no ID-bound
 * children, so the binding holds only the root. inflate builds the view tree and hands it to bind,
 * which checks for null and casts.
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

public final class WidgetDialogProgressMdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetDialogProgressMdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDialogProgressMdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogProgressMdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_dialog_progress_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogProgressMdBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, so a null root fails
    // here by name instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetDialogProgressMdBinding((FrameLayout) rootView);
  }
}
