/*
 * Binds the frag_abnormal_list layout, whose root view is itself the ProgressWidget. inflate
 * builds the tree and passes its root to bind, which looks up the rv_list RecyclerView and returns
 * an instance holding both. A missing rv_list makes bind throw a NullPointerException naming the
 * resource ID.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public final class FragAbnormalListBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  /**
   * This is the same object as rootView, because the root doubles as the progress widget.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rvList;

  private FragAbnormalListBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAbnormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAbnormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_abnormal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAbnormalListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The root itself is taken as the widget, so no lookup is made for it. A root of another
      // type throws ClassCastException here.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new FragAbnormalListBinding((ProgressWidget) rootView, progressWidget, rvList);
    }
    // Reached only through the break above. getResourceName turns the numeric ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
