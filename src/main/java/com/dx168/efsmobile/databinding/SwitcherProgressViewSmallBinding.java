/*
 * Binds the switcher_progress_view_small layout, a NestedScrollView root holding the
 * tv_progress_text text view. The inflate overloads create the root, optionally add it to a
 * parent, then hand it to bind. bind finds the text view by id and raises NullPointerException
 * with the id's resource name when it is missing.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class SwitcherProgressViewSmallBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvProgressText;

  private SwitcherProgressViewSmallBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherProgressViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherProgressViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching waits for the check below, so
    // bind always works on the inflated root.
    View root = inflater.inflate(R.layout.switcher_progress_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherProgressViewSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      TextView tvProgressText = rootView.findViewById(R.id.tv_progress_text);
      if (tvProgressText == null) {
        id = R.id.tv_progress_text;
        break missingId;
      }
      // rootView must be a NestedScrollView or this cast throws ClassCastException.
      return new SwitcherProgressViewSmallBinding((NestedScrollView) rootView, tvProgressText);
    }
    // The message uses the full resource name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
