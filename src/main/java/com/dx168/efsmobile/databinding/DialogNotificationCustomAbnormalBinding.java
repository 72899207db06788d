/*
 * Wraps the dialog_notification_custom_abnormal layout, whose root is itself a TextView, so the
 * root and the text field refer to the same view. No child lookup happens; bind only null-checks
 * and casts the view it is given.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogNotificationCustomAbnormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private DialogNotificationCustomAbnormalBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationCustomAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationCustomAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_custom_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationCustomAbnormalBinding bind(@NonNull View rootView) {
    // No findViewById call would otherwise surface a null root, so the check is made explicitly,
    // and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException before any binding object
    // exists.
    TextView text = (TextView) rootView;
    return new DialogNotificationCustomAbnormalBinding((TextView) rootView, text);
  }
}
