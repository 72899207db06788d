/*
 * Binds the fragment_quick_cancel layout: a ConstraintLayout root holding a bottom divider, a
 * LinearLayout, a progress widget, a RecyclerView and a TextView, each required and found by id.
 * inflate creates the tree and hands it to bind. bind looks up the five children in a fixed order,
 * then either builds the binding through the private constructor or throws, naming the first
 * missing id. Callers then use the public final fields and getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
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

public final class FragmentQuickCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcCancelList;

  @NonNull
  public final TextView tvBack;

  private FragmentQuickCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull LinearLayout llTitle,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcCancelList,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.llTitle = llTitle;
    this.progressWidget = progressWidget;
    this.rcCancelList = rcCancelList;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and attaching is explicit below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickCancelBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Order matters for reporting. If, say, ll_title and tv_back are both absent, the block exits
    // at ll_title and only that name reaches the exception, since tv_back is never looked up.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rc_cancel_list;
      RecyclerView rcCancelList = rootView.findViewById(id);
      if (rcCancelList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentQuickCancelBinding((ConstraintLayout) rootView, dividerBottom, llTitle,
          progressWidget, rcCancelList, tvBack);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
