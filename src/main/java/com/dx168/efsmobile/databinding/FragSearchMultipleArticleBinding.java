/*
 * Binds the frag_search_multiple_article layout, whose root is a ProgressWidget, to typed fields
 * for an article RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes it to
 * bind. bind casts the root and finds the two children by ID before calling the private
 * constructor. If either child is absent, bind throws a NullPointerException naming the first one
 * it could not find.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragSearchMultipleArticleBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  /**
   * Refers to the same object as rootView; both come from the one cast of the root in bind.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerArticle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragSearchMultipleArticleBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerArticle,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerArticle = recyclerArticle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchMultipleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchMultipleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attachment happens through
    // addView when attachToParent is set.
    View root = inflater.inflate(R.layout.frag_search_multiple_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchMultipleArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The widget is the root itself, so it cannot be missing, but a root of any other type makes
      // this cast throw ClassCastException.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      // recycler_article is checked before refresh_layout, so it is the ID reported when both are
      // absent.
      id = R.id.recycler_article;
      RecyclerView recyclerArticle = rootView.findViewById(id);
      if (recyclerArticle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragSearchMultipleArticleBinding((ProgressWidget) rootView, progressWidget,
          recyclerArticle, refreshLayout);
    }
    // getResourceName maps the failing numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
