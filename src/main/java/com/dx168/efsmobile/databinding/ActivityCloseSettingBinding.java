/*
 * Maps the activity_close_setting layout onto a RecyclerView list and the title bar under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind finds
 * both views by id and fails on the first one absent. getRoot returns the root to place on screen.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityCloseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTitlebar titlebar;

  private ActivityCloseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull CommonTitlebar titlebar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_close_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      // A missing rv_list breaks out at once, so titlebar is never looked up, and the error names
      // rv_list.
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once both views
      // are found.
      return new ActivityCloseSettingBinding((LinearLayout) rootView, rvList, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
