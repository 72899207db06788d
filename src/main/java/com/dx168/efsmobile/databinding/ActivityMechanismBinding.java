/*
 * Binds the activity_mechanism layout. inflate creates the tree from that resource, optionally
 * adds it to a parent, and hands the root to bind, which resolves five child views by id in a
 * fixed order. Either every field is set to a found view, or bind throws a NullPointerException
 * naming the first absent id, so callers never see a partly filled binding. The views are exposed
 * as public final fields, and the LinearLayout root is reached through getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMechanismBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ActivityMechanismBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root even though attachment is left
    // to the check below.
    View root = inflater.inflate(R.layout.activity_mechanism, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent may be true only when a parent is
      // supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMechanismBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The label lets each failed check jump past the constructor call straight to the error path
      // with the current id.
      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ActivityMechanismBinding((LinearLayout) rootView, progressWidget, recycler,
          swipeRefreshLayout, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
