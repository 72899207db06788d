/*
 * Binds the item_ranking_sticky_header layout, which consists of a single TabLayout that is both
 * the root and the exposed tabLayout field. inflate creates the layout without having the inflater
 * attach it, adds it to the parent only when asked, and passes it to bind. bind rejects null and
 * casts the root directly.
 */
package com.dx168.efsmobile.databinding;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemRankingStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private ItemRankingStickyHeaderBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the TabLayout itself; with true, the inflater
    // would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.item_ranking_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingStickyHeaderBinding bind(@NonNull View rootView) {
    // This fails early on null, with the parameter name as the message, since no findViewById
    // lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tabLayout refer to the same TabLayout instance; a root of any other class
    // throws a ClassCastException.
    TabLayout tabLayout = (TabLayout) rootView;
    return new ItemRankingStickyHeaderBinding((TabLayout) rootView, tabLayout);
  }
}
