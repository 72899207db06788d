/*
 * Binds the dialog_notification_not_limit_lines layout to a typed holder of its LinearLayout root
 * and its content TextView. Creation takes one path: inflate detached, optionally attach to a
 * parent, then bind and verify the required ID.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogNotificationNotLimitLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private DialogNotificationNotLimitLinesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationNotLimitLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationNotLimitLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_not_limit_lines, parent, false);
    // Attaching here rather than inside inflate keeps the inflated view as the returned root; with
    // attachToRoot true the inflater would return the parent instead. parent must be non-null
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationNotLimitLinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Other layouts use the same R.id.content name, but the search is confined to this root's
      // subtree.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new DialogNotificationNotLimitLinesBinding((LinearLayout) rootView, content);
    }
    // Converts the numeric ID to its resource name, for example package:id/content, so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
