/*
 * Wraps the quote tab layout, whose CoordinatorLayout root is exposed twice, as rootView and as
 * mainContent. It also exposes a divider view, a tab strip and a plain ViewPager. inflate builds
 * the tree from R.layout.fragment_quote_tab and hands the root to bind. bind checks the three
 * id-based children before constructing the holder.
 */
package com.dx168.efsmobile.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public final class FragmentQuoteTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View, so any view type carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final SlidingTabLayout stlQuotes;

  @NonNull
  public final ViewPager vpQuotesCustom;

  private FragmentQuoteTabBinding(@NonNull CoordinatorLayout rootView, @NonNull View line,
      @NonNull CoordinatorLayout mainContent, @NonNull SlidingTabLayout stlQuotes,
      @NonNull ViewPager vpQuotesCustom) {
    this.rootView = rootView;
    this.line = line;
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
  public static FragmentQuoteTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_quote_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id, so it cannot be missing. A root of another
      // type fails here with ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.stl_quotes;
      SlidingTabLayout stlQuotes = rootView.findViewById(id);
      if (stlQuotes == null) {
        break missingId;
      }

      id = R.id.vp_quotes_custom;
      ViewPager vpQuotesCustom = rootView.findViewById(id);
      if (vpQuotesCustom == null) {
        break missingId;
      }

      return new FragmentQuoteTabBinding((CoordinatorLayout) rootView, line, mainContent, stlQuotes,
          vpQuotesCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id set to the lookup that returned null, such as R.id.line
    // when the divider is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
