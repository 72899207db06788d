/*
 * Binds the frag_search_multiple layout, a LinearLayout root holding an XTabLayout and a
 * ViewPager, to typed fields. inflate builds the tree and passes it to bind. bind finds both
 * children by ID and casts the root before constructing the binding. A missing child makes bind
 * throw a NullPointerException with that child's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.dx168.efsmobile.R;

public final class FragSearchMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragSearchMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root and still uses parent for
    // layout params.
    View root = inflater.inflate(R.layout.frag_search_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchMultipleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // tab_layout is looked up first, so it is the ID named when both children are missing.
      id = R.id.tab_layout;
      XTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException here.
      return new FragSearchMultipleBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the ID whose lookup returned null when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
