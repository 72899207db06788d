/*
 * Wraps the layout_closed_notification_group_header layout, whose root is a single TextView.
 * groupHeaderTitle and getRoot return that same view, so setting the title text changes the root.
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

public final class LayoutClosedNotificationGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupHeaderTitle;

  private LayoutClosedNotificationGroupHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView groupHeaderTitle) {
    this.rootView = rootView;
    this.groupHeaderTitle = groupHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClosedNotificationGroupHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the TextView gets no container layout params until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClosedNotificationGroupHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_closed_notification_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClosedNotificationGroupHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root cast, so a root that is not a TextView throws ClassCastException here.
    TextView groupHeaderTitle = (TextView) rootView;

    return new LayoutClosedNotificationGroupHeaderBinding((TextView) rootView, groupHeaderTitle);
  }
}
