/*
 * Binds the dialog_notification_template layout to a typed holder of its LinearLayout root, the
 * rlContainer FrameLayout and the tvTitle, tvCancel and tvConfirm TextViews. inflate builds the
 * tree and optionally attaches it, and bind verifies each required ID before any field is set. All
 * fields are final, so the holder does not change once it is built.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogNotificationTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout. findViewById's generic return is cast on assignment, so a view of
   * another class under rl_container throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogNotificationTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rlContainer, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup, so a missing rl_container stops the search before any TextView
      // is checked.
      id = R.id.rl_container;
      FrameLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. Argument order must match the constructor's
      // parameters, because three of them share the TextView type and a swap would still compile.
      return new DialogNotificationTemplateBinding((LinearLayout) rootView, rlContainer, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
