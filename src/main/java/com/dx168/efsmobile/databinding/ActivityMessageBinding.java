/*
 * Binds the activity_message layout to three views, a ProgressWidget, a RecyclerView and a
 * SmartRefreshLayout, under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind finds each view by id and either returns a complete binding or throws a
 * NullPointerException naming the first id that did not resolve.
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

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private: instances are built only by bind, and only with non-null views.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcList = rcList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the root; the separate addView below does so
    // only on request.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      // Reached only when progress_widget was found. If rc_list is then absent, it is the id
      // reported.
      id = R.id.rc_list;
      RecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All three views resolved, so the binding is complete.
      return new ActivityMessageBinding((LinearLayout) rootView, progressWidget, rcList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
