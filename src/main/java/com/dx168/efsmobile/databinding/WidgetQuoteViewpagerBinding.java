/*
 * Binds the widget_quote_viewpager layout: a RelativeLayout root containing a ViewPager and a
 * CustomDrawableIndicator, exposed as vpQuoteChoose and vpQuoteChooseIndicator. The inflate
 * overloads produce the tree and delegate to bind, which finds both children by ID, pager first,
 * and builds the binding only when both exist. This class does not connect the indicator to the
 * pager; it only holds the two references.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CustomDrawableIndicator;

public final class WidgetQuoteViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vpQuoteChoose;

  @NonNull
  public final CustomDrawableIndicator vpQuoteChooseIndicator;

  private WidgetQuoteViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager vpQuoteChoose,
      @NonNull CustomDrawableIndicator vpQuoteChooseIndicator) {
    this.rootView = rootView;
    this.vpQuoteChoose = vpQuoteChoose;
    this.vpQuoteChooseIndicator = vpQuoteChooseIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuoteViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuoteViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can use its layout params, but attachment waits for the
    // explicit addView, so it happens once and only when requested.
    View root = inflater.inflate(R.layout.widget_quote_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuoteViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if both views are absent, the error names vp_quote_choose
    // because it is checked first.
    missingId: {
      id = R.id.vp_quote_choose;
      ViewPager vpQuoteChoose = rootView.findViewById(R.id.vp_quote_choose);
      if (vpQuoteChoose == null) {
        break missingId;
      }

      id = R.id.vp_quote_choose_indicator;
      CustomDrawableIndicator vpQuoteChooseIndicator = rootView.findViewById(R.id.vp_quote_choose_indicator);
      if (vpQuoteChooseIndicator == null) {
        break missingId;
      }

      return new WidgetQuoteViewpagerBinding((RelativeLayout) rootView, vpQuoteChoose,
          vpQuoteChooseIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
