/*
 * Gives typed access to the fragment_other_index_content layout: a progress widget and a
 * RecyclerView, both required. Callers either call inflate, which creates the view tree and binds
 * it, or call bind on a tree they already hold. Either way they then read the public final fields
 * and get the root from getRoot.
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
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

/**
 * This uses the ProgressWidget from widgets.holding.view, not the com.nortevio.base.widget one bound
 * by the other layouts. Both children are found by id under a LinearLayout root.
 */
public final class FragmentOtherIndexContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOtherIndexContentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherIndexContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherIndexContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. The optional addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.fragment_other_index_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherIndexContentBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // progress_widget is checked before recycler_view. If both are absent, only progress_widget is
    // named in the exception, because the block exits at the first null.
    missingId: {
      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentOtherIndexContentBinding((LinearLayout) rootView, progressWidget,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
