/*
 * Wraps the simulated-trade main layout. Its SmartRefreshLayout root holds an app bar, a fund row
 * with three text views, a sliding tab strip, a ViewPager and a fragment container. inflate builds
 * the tree from R.layout.fragment_sim_trade_main and hands the root to bind. bind checks eight
 * children by id in field order and takes smartRefreshLayout from the root itself. It constructs
 * the holder only when every lookup succeeds, so all public fields are non-null.
 */
package com.dx168.efsmobile.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSimTradeMainBinding implements ViewBinding {
  /**
   * Holds the same view as smartRefreshLayout; the constructor receives the root twice.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final LinearLayout llFund;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SlidingTabLayout stlTabs;

  /**
   * The three fund text views share one type, so bind tells them apart by id alone; swapping their
   * ids in the layout would not be caught.
   */
  @NonNull
  public final SkinFontAutofitTextView tvFundAvailable;

  @NonNull
  public final SkinFontAutofitTextView tvFundRights;

  @NonNull
  public final SkinFontAutofitTextView tvFundRisk;

  @NonNull
  public final ViewPager vpFragments;

  private FragmentSimTradeMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout flFragmentContainer,
      @NonNull LinearLayout llFund, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SlidingTabLayout stlTabs, @NonNull SkinFontAutofitTextView tvFundAvailable,
      @NonNull SkinFontAutofitTextView tvFundRights, @NonNull SkinFontAutofitTextView tvFundRisk,
      @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.flFragmentContainer = flFragmentContainer;
    this.llFund = llFund;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stlTabs = stlTabs;
    this.tvFundAvailable = tvFundAvailable;
    this.tvFundRights = tvFundRights;
    this.tvFundRisk = tvFundRisk;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params. Attaching below calls addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sim_trade_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimTradeMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break skips the return and lands on the throw below, carrying the id assigned just
    // before the failed lookup.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_fund;
      LinearLayout llFund = rootView.findViewById(id);
      if (llFund == null) {
        break missingId;
      }

      // Cast instead of looked up, so there is no null check. The root must be a
      // SmartRefreshLayout or a ClassCastException is thrown here.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.stl_tabs;
      SlidingTabLayout stlTabs = rootView.findViewById(id);
      if (stlTabs == null) {
        break missingId;
      }

      id = R.id.tv_fund_available;
      SkinFontAutofitTextView tvFundAvailable = rootView.findViewById(id);
      if (tvFundAvailable == null) {
        break missingId;
      }

      id = R.id.tv_fund_rights;
      SkinFontAutofitTextView tvFundRights = rootView.findViewById(id);
      if (tvFundRights == null) {
        break missingId;
      }

      id = R.id.tv_fund_risk;
      SkinFontAutofitTextView tvFundRisk = rootView.findViewById(id);
      if (tvFundRisk == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager vpFragments = rootView.findViewById(id);
      if (vpFragments == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as smartRefreshLayout.
      return new FragmentSimTradeMainBinding((SmartRefreshLayout) rootView, appbarLayout,
          flFragmentContainer, llFund, smartRefreshLayout, stlTabs, tvFundAvailable, tvFundRights,
          tvFundRisk, vpFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the missing view's resource name. For
    // example, it names R.id.vp_fragments, the last check, if only the pager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
