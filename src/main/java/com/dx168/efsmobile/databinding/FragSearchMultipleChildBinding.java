/*
 * Binds the frag_search_multiple_child layout, whose root is a ProgressWidget, to typed fields for
 * two RecyclerViews, one for articles and one for contracts, each with its own TextView. inflate
 * builds the tree and passes it to bind. bind casts the root and looks up the four children by ID
 * in field order before calling the private constructor. The first child that cannot be found
 * stops the lookup, and bind throws a NullPointerException naming it.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

public final class FragSearchMultipleChildBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  /**
   * Same object as rootView; bind takes both from the single cast of the root.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerArticle;

  @NonNull
  public final RecyclerView recyclerContract;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvContract;

  private FragSearchMultipleChildBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerArticle,
      @NonNull RecyclerView recyclerContract, @NonNull TextView tvArticle,
      @NonNull TextView tvContract) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerArticle = recyclerArticle;
    this.recyclerContract = recyclerContract;
    this.tvArticle = tvArticle;
    this.tvContract = tvContract;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchMultipleChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchMultipleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_search_multiple_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchMultipleChildBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The root serves as the widget without a lookup, so no null check applies; a
      // non-ProgressWidget root throws ClassCastException instead.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      // Both lists are looked up before the text views, so a layout missing a list and a label
      // reports the list's ID.
      id = R.id.recycler_article;
      RecyclerView recyclerArticle = rootView.findViewById(id);
      if (recyclerArticle == null) {
        break missingId;
      }

      id = R.id.recycler_contract;
      RecyclerView recyclerContract = rootView.findViewById(id);
      if (recyclerContract == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = rootView.findViewById(id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = rootView.findViewById(id);
      if (tvContract == null) {
        break missingId;
      }

      return new FragSearchMultipleChildBinding((ProgressWidget) rootView, progressWidget,
          recyclerArticle, recyclerContract, tvArticle, tvContract);
    }
    // Reached only through a break, with id naming the first child that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
