/*
 * Binds the frag_quote_detail layout, a RelativeLayout root with an ad banner, app bar, bottom
 * area, refresh layout, tab layout and view pager. Unlike the other bindings here, bind never
 * throws for a missing child. Each lookup result, null or not, goes straight into a nullable
 * field, so callers must null-check before use. inflate builds the tree and passes its root to
 * bind.
 */
package com.dx168.efsmobile.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragQuoteDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final AdBannerView adBanner;

  @Nullable
  public final AppBarLayout appbarLayout;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond View methods.
   */
  @Nullable
  public final View layQuoteDetailBottom;

  @Nullable
  public final SmartRefreshLayout smartRefreshLayout;

  @Nullable
  public final XTabLayout tablayMain;

  @Nullable
  public final ViewPager vpMain;

  private FragQuoteDetailBinding(@NonNull RelativeLayout rootView,
      @Nullable AdBannerView adBanner, @Nullable AppBarLayout appbarLayout,
      @Nullable View layQuoteDetailBottom, @Nullable SmartRefreshLayout smartRefreshLayout,
      @Nullable XTabLayout tablayMain, @Nullable ViewPager vpMain) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.appbarLayout = appbarLayout;
    this.layQuoteDetailBottom = layQuoteDetailBottom;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tablayMain = tablayMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent's layout params apply. addView then
    // attaches it only on request.
    View root = inflater.inflate(R.layout.frag_quote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQuoteDetailBinding bind(@NonNull View rootView) {
    // None of these views is required; a missing one stays null.
    AdBannerView adBanner = rootView.findViewById(R.id.ad_banner);
    AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
    View layQuoteDetailBottom = rootView.findViewById(R.id.lay_quote_detail_bottom);
    SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
    XTabLayout tablayMain = rootView.findViewById(R.id.tablay_main);
    ViewPager vpMain = rootView.findViewById(R.id.vp_main);

    // Only the root cast can fail here. A root that is not a RelativeLayout throws
    // ClassCastException, even when every child lookup came back null.
    return new FragQuoteDetailBinding((RelativeLayout) rootView, adBanner, appbarLayout,
        layQuoteDetailBottom, smartRefreshLayout, tablayMain, vpMain);
  }
}
