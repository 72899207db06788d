/*
 * Binds the frag_quote_news layout, whose root is a ProgressWidget containing a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and hands the root to bind. bind takes the root
 * itself as the progress widget, then looks up recycler_news and refresh_layout in that order. The
 * first one missing ends in a NullPointerException naming its ID.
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

public final class FragQuoteNewsBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  /**
   * Refers to the same object as rootView, exposed publicly under its widget role.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView recyclerNews;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragQuoteNewsBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView recyclerNews,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.recyclerNews = recyclerNews;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuoteNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuoteNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_quote_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQuoteNewsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // No lookup is made for the widget: the root is cast directly, so a root of another type
      // throws ClassCastException before any child is checked.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      id = R.id.recycler_news;
      RecyclerView recyclerNews = rootView.findViewById(id);
      if (recyclerNews == null) {
        break missingId;
      }

      // Reached only when recycler_news was found, so if both views are missing the message names
      // recycler_news.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragQuoteNewsBinding((ProgressWidget) rootView, progressWidget, recyclerNews,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
