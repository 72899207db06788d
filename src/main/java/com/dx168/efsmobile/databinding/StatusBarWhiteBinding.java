/*
 * Inflates status_bar_white directly into a required parent and binds its common_status_bar view,
 * keeping parent as the root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class StatusBarWhiteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View commonStatusBar;

  private StatusBarWhiteBinding(@NonNull View rootView, @NonNull View commonStatusBar) {
    this.rootView = rootView;
    this.commonStatusBar = commonStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind must search parent. If parent already
    // holds another view with the common_status_bar ID, findViewById may return that earlier one.
    inflater.inflate(R.layout.status_bar_white, parent);
    return bind(parent);
  }

  @NonNull
  public static StatusBarWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_status_bar;
      View commonStatusBar = rootView.findViewById(id);
      if (commonStatusBar == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, or whatever view bind was called with, not
      // a view from the status_bar_white layout itself.
      return new StatusBarWhiteBinding(rootView, commonStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
