/*
 * Binds the activity_message_detail layout, looking up the same three ids as
 * ActivityMessageBinding (progress_widget, rc_list, swipe_refresh_layout) under a LinearLayout
 * root. inflate builds the tree from the resource and calls bind. bind resolves the views in order
 * and throws a NullPointerException naming the first one absent, so a returned binding always
 * holds all three.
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

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcList = rcList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the LinearLayout passed to the constructor, the same object the inflater created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from the parent when one is given. With a null parent, the
    // root keeps none from a container.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      // The last lookup. findViewById searches the root and its descendants, so the view may be
      // nested anywhere inside.
      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((LinearLayout) rootView, progressWidget, rcList,
          swipeRefreshLayout);
    }
    // id holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
