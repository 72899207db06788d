/*
 * Binds the frag_search_default layout, rooted in a ConstraintLayout, to typed fields named for a
 * history section and a hot section, each with a Group, a RecyclerView and a title TextView.
 * inflate builds the tree and passes it to bind. bind looks up all six children by ID, in field
 * order, and hands them to the private constructor. bind returns only once every child is found;
 * the first missing one stops the lookup, and its resource name goes into a NullPointerException.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FragSearchDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, which
   * lets a whole section be shown or hidden at once.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupHot;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final TextView tvTitleHistory;

  @NonNull
  public final TextView tvTitleHot;

  private FragSearchDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupHistory, @NonNull Group groupHot,
      @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerHot,
      @NonNull TextView tvTitleHistory, @NonNull TextView tvTitleHot) {
    this.rootView = rootView;
    this.groupHistory = groupHistory;
    this.groupHot = groupHot;
    this.recyclerHistory = recyclerHistory;
    this.recyclerHot = recyclerHot;
    this.tvTitleHistory = tvTitleHistory;
    this.tvTitleHot = tvTitleHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root; parent only supplies layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.frag_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The groups are looked up first, so a layout missing both a group and a list reports the
      // group's ID.
      id = R.id.group_history;
      Group groupHistory = rootView.findViewById(id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_hot;
      Group groupHot = rootView.findViewById(id);
      if (groupHot == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = rootView.findViewById(id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.tv_title_history;
      TextView tvTitleHistory = rootView.findViewById(id);
      if (tvTitleHistory == null) {
        break missingId;
      }

      id = R.id.tv_title_hot;
      TextView tvTitleHot = rootView.findViewById(id);
      if (tvTitleHot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException rather than reaching the missing-view path.
      return new FragSearchDefaultBinding((ConstraintLayout) rootView, groupHistory, groupHot,
          recyclerHistory, recyclerHot, tvTitleHistory, tvTitleHot);
    }
    // Reached only through a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
