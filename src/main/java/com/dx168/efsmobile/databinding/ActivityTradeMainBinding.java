/*
 * Binds the activity_trade_main layout, whose root is a DrawerLayout, to fifteen typed fields for
 * its drawer, fragment containers, header icons, fund text views, tabs and pager. inflate creates
 * the layout and defers to bind. bind takes the root as the drawer itself, then finds each
 * remaining child by id, and returns the binding only after every lookup succeeds. A missing child
 * aborts bind with a NullPointerException naming the first missing id in lookup order.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.VerticalSwipeRefreshLayout;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;

public final class ActivityTradeMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not found by id: bind assigns the root view here, so it is always present once construction
   * succeeds.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final FrameLayout flDrawerContainer;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView icDrawer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RotateRefreshImageView ivRefresh;

  @NonNull
  public final LinearLayout llFund;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout stlTabs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCompany;

  /**
   * The three fund fields use the SkinFontAutofitTextView subclass, so the layout must declare
   * that class for these ids or bind fails on the cast.
   */
  @NonNull
  public final SkinFontAutofitTextView tvFundAvailable;

  @NonNull
  public final SkinFontAutofitTextView tvFundRights;

  @NonNull
  public final SkinFontAutofitTextView tvFundRisk;

  @NonNull
  public final ViewPager vpFragments;

  private ActivityTradeMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerlayout, @NonNull FrameLayout flDrawerContainer,
      @NonNull FrameLayout flFragmentContainer, @NonNull ImageView icDrawer, @NonNull ImageView ivBack,
      @NonNull RotateRefreshImageView ivRefresh, @NonNull LinearLayout llFund,
      @NonNull VerticalSwipeRefreshLayout refreshLayout, @NonNull SlidingTabLayout stlTabs,
      @NonNull TextView tvAccount, @NonNull TextView tvCompany,
      @NonNull SkinFontAutofitTextView tvFundAvailable,
      @NonNull SkinFontAutofitTextView tvFundRights, @NonNull SkinFontAutofitTextView tvFundRisk,
      @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.drawerlayout = drawerlayout;
    this.flDrawerContainer = flDrawerContainer;
    this.flFragmentContainer = flFragmentContainer;
    this.icDrawer = icDrawer;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.llFund = llFund;
    this.refreshLayout = refreshLayout;
    this.stlTabs = stlTabs;
    this.tvAccount = tvAccount;
    this.tvCompany = tvCompany;
    this.tvFundAvailable = tvFundAvailable;
    this.tvFundRights = tvFundRights;
    this.tvFundRisk = tvFundRisk;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor measured against a container, and
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the DrawerLayout itself, which bind needs
    // to cast. With true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_trade_main, parent, false);
    // Attaching by hand after inflation keeps the returned root the layout's own, and parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // holding the id it was looking for. The success path returns from inside the block and never
    // reaches that code.
    missingId: {
      // This cast comes before any lookup, so a root of another class fails with
      // ClassCastException, not with the missing-id message.
      DrawerLayout drawerlayout = (DrawerLayout) rootView;

      id = R.id.fl_drawer_container;
      FrameLayout flDrawerContainer = (FrameLayout) rootView.findViewById(id);
      if (flDrawerContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ic_drawer;
      ImageView icDrawer = (ImageView) rootView.findViewById(id);
      if (icDrawer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      RotateRefreshImageView ivRefresh = (RotateRefreshImageView) rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_fund;
      LinearLayout llFund = (LinearLayout) rootView.findViewById(id);
      if (llFund == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById searches the root and all its descendants, so a view nested deep inside the
      // drawer content is still found. If several views share this id, the first match the search
      // finds is bound.
      VerticalSwipeRefreshLayout refreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stl_tabs;
      SlidingTabLayout stlTabs = (SlidingTabLayout) rootView.findViewById(id);
      if (stlTabs == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_fund_available;
      SkinFontAutofitTextView tvFundAvailable = (SkinFontAutofitTextView) rootView.findViewById(id);
      if (tvFundAvailable == null) {
        break missingId;
      }

      id = R.id.tv_fund_rights;
      SkinFontAutofitTextView tvFundRights = (SkinFontAutofitTextView) rootView.findViewById(id);
      if (tvFundRights == null) {
        break missingId;
      }

      id = R.id.tv_fund_risk;
      SkinFontAutofitTextView tvFundRisk = (SkinFontAutofitTextView) rootView.findViewById(id);
      if (tvFundRisk == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager vpFragments = (ViewPager) rootView.findViewById(id);
      if (vpFragments == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, and it is the same object as
      // drawerlayout.
      return new ActivityTradeMainBinding((DrawerLayout) rootView, drawerlayout, flDrawerContainer,
          flFragmentContainer, icDrawer, ivBack, ivRefresh, llFund, refreshLayout, stlTabs,
          tvAccount, tvCompany, tvFundAvailable, tvFundRights, tvFundRisk, vpFragments);
    }
    // Reached only through a break, so id is the id whose lookup returned null. For example, a
    // layout without vp_fragments passes the thirteen earlier lookups and reports vp_fragments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
