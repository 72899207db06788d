/*
 * Binds the activity_mechanism_search layout, resolving eight views, among them two RecyclerView
 * lists and a FontEditText, under a LinearLayout root. inflate turns the resource into a tree and
 * passes its root to bind. bind looks the views up one by one and builds the binding only when all
 * are present; otherwise it throws a NullPointerException with the name of the first id not found.
 * The result holds direct references, so later access needs no further lookups.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontEditText;
import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public final class ActivityMechanismSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText edit;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSearch;

  /**
   * Receives views that bind has already null-checked. recycler and recyclerHistory share a type,
   * so swapping their arguments in bind's constructor call would still compile and silently bind
   * the wrong lists.
   */
  private ActivityMechanismSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText edit, @NonNull ImageView ivClear, @NonNull LinearLayout layout,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerHistory, @NonNull TextView tvClear, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivClear = ivClear;
    this.layout = layout;
    this.progressWidget = progressWidget;
    this.recycler = recycler;
    this.recyclerHistory = recyclerHistory;
    this.tvClear = tvClear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMechanismSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMechanismSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mechanism_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever bind throws propagates out of inflate, possibly after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMechanismSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go in this order. The first absent id among the eight is the one reported, even if
      // later ones are absent too.
      id = R.id.edit;
      FontEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      // recycler and recycler_history are separate ids, resolved to two distinct RecyclerView
      // fields.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityMechanismSearchBinding((LinearLayout) rootView, edit, ivClear, layout,
          progressWidget, recycler, recyclerHistory, tvClear, tvSearch);
    }
    // The message is built from the resource name rather than the numeric id, so it reads like
    // edit or tv_search with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
