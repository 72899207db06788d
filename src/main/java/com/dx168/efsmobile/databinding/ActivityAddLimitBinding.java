/*
 * Maps the activity_add_limit layout onto typed fields. inflate builds the view tree from that
 * layout resource, and bind finds the tab strip, title bar, hint text and view pager in it by id.
 * bind then passes them to the private constructor, and getRoot hands back the RelativeLayout at
 * the top. The one-argument inflate goes through the three-argument one, which ends in bind. So
 * every instance comes from bind, and its fields never change after construction.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityAddLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout stlTabs;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ViewPager vpFragments;

  private ActivityAddLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout stlTabs, @NonNull CommonTitlebar titlebar,
      @NonNull TextView tvHint, @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.stlTabs = stlTabs;
    this.titlebar = titlebar;
    this.tvHint = tvHint;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets that parent's layout params, but attaching happens
    // by hand below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLimitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.stl_tabs;
      SlidingTabLayout stlTabs = rootView.findViewById(id);
      if (stlTabs == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager vpFragments = rootView.findViewById(id);
      if (vpFragments == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-id error.
      return new ActivityAddLimitBinding((RelativeLayout) rootView, stlTabs, titlebar, tvHint,
          vpFragments);
    }
    // id still holds the failed lookup. For example, a layout without stl_tabs stops at the first
    // check, and the message names package:id/stl_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
