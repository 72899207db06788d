/*
 * Wraps the multi-tab quote layout, exposing its root plus a tab strip and a custom pager. inflate
 * builds the tree from R.layout.fragment_quote_multi_tab and passes its root to bind, which checks
 * the two children by id before constructing the holder. The root must be a CoordinatorLayout,
 * since it is cast both for rootView and for mainContent.
 */
package com.dx168.efsmobile.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.CustomViewPager;

public final class FragmentQuoteMultiTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final SlidingTabLayout stlQuotes;

  @NonNull
  public final CustomViewPager vpQuotesCustom;

  private FragmentQuoteMultiTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull SlidingTabLayout stlQuotes,
      @NonNull CustomViewPager vpQuotesCustom) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.stlQuotes = stlQuotes;
    this.vpQuotesCustom = vpQuotesCustom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteMultiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteMultiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout params come from it. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quote_multi_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteMultiTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Not looked up by id: this view is the root itself, so no null check is needed. A root that
      // is not a CoordinatorLayout fails here with ClassCastException, before any lookup.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.stl_quotes;
      SlidingTabLayout stlQuotes = rootView.findViewById(id);
      if (stlQuotes == null) {
        break missingId;
      }

      id = R.id.vp_quotes_custom;
      CustomViewPager vpQuotesCustom = rootView.findViewById(id);
      if (vpQuotesCustom == null) {
        break missingId;
      }

      return new FragmentQuoteMultiTabBinding((CoordinatorLayout) rootView, mainContent, stlQuotes,
          vpQuotesCustom);
    }
    // id names the last lookup tried, either stl_quotes or vp_quotes_custom, because every break
    // leaves right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
