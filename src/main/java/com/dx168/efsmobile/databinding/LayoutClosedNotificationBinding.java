/*
 * Binds the layout_closed_notification layout. bind finds the two text views, switchToOpen and
 * tip, by ID and exposes them alongside the RelativeLayout root. viewClosedNotification is not a
 * child but the root itself, so it and getRoot return the same object. The first missing child
 * stops binding with a NullPointerException naming its ID.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class LayoutClosedNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView switchToOpen;

  @NonNull
  public final FontTextView tip;

  @NonNull
  public final RelativeLayout viewClosedNotification;

  private LayoutClosedNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView switchToOpen, @NonNull FontTextView tip,
      @NonNull RelativeLayout viewClosedNotification) {
    this.rootView = rootView;
    this.switchToOpen = switchToOpen;
    this.tip = tip;
    this.viewClosedNotification = viewClosedNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClosedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClosedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then attaches explicitly. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_closed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClosedNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // switch_to_open is checked before tip. If both are missing, the error names switch_to_open.
    missingId: {
      id = R.id.switch_to_open;
      FontTextView switchToOpen = rootView.findViewById(id);
      if (switchToOpen == null) {
        break missingId;
      }

      id = R.id.tip;
      FontTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. It runs only after both children were found, and throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout viewClosedNotification = (RelativeLayout) rootView;

      return new LayoutClosedNotificationBinding((RelativeLayout) rootView, switchToOpen, tip,
          viewClosedNotification);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
