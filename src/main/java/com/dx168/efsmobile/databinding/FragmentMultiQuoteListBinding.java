/*
 * Binds the fragment_multi_quote_list layout, whose root is a SmartRefreshLayout, to ten typed
 * children found by id plus the root exposed a second time as swipeRefreshLayout. inflate produces
 * the root and passes it to bind. bind resolves the ten ids in order, throws at the first absent
 * one, and only then casts the root twice, once for each field that refers to it. As a result
 * rootView and swipeRefreshLayout always hold the same object.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.quote.widget.QuoteTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind or inflate, because the constructor is private. getRoot returns
 * the SmartRefreshLayout.
 */
public final class FragmentMultiQuoteListBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout. The two fields differ in name only.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout fragmentIndustryClass;

  @NonNull
  public final FrameLayout fragmentQuoteChange;

  @NonNull
  public final FrameLayout fragmentQuoteMain;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final QuotePagerView quoteFlowView;

  @NonNull
  public final QuotePagerView quoteFunctionCardView;

  @NonNull
  public final QuotePagerView quoteIndexCardView;

  @NonNull
  public final QuoteTitleView quoteViewChange;

  @NonNull
  public final QuoteTitleView quoteViewIndustry;

  @NonNull
  public final QuoteTitleView quoteViewMain;

  /**
   * Not looked up by id. bind assigns the root itself here, so this field can never be missing in
   * the way the children can.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Takes the root twice, as rootView and as swipeRefreshLayout, along with the ten children bind
   * has already verified.
   */
  private FragmentMultiQuoteListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout fragmentIndustryClass, @NonNull FrameLayout fragmentQuoteChange,
      @NonNull FrameLayout fragmentQuoteMain, @NonNull NestedScrollView nestScroll,
      @NonNull QuotePagerView quoteFlowView, @NonNull QuotePagerView quoteFunctionCardView,
      @NonNull QuotePagerView quoteIndexCardView, @NonNull QuoteTitleView quoteViewChange,
      @NonNull QuoteTitleView quoteViewIndustry, @NonNull QuoteTitleView quoteViewMain,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentIndustryClass = fragmentIndustryClass;
    this.fragmentQuoteChange = fragmentQuoteChange;
    this.fragmentQuoteMain = fragmentQuoteMain;
    this.nestScroll = nestScroll;
    this.quoteFlowView = quoteFlowView;
    this.quoteFunctionCardView = quoteFunctionCardView;
    this.quoteIndexCardView = quoteIndexCardView;
    this.quoteViewChange = quoteViewChange;
    this.quoteViewIndustry = quoteViewIndustry;
    this.quoteViewMain = quoteViewMain;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Typed as SmartRefreshLayout, so callers can configure refresh behaviour on the root without a
   * cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached and without
   * container-derived layout params.
   */
  @NonNull
  public static FragmentMultiQuoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false at inflation, so the value returned is the layout root that bind
   * must cast. Attaching happens afterwards through addView. That call needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentMultiQuoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_quote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiQuoteListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the failing view when the block is left by break.
    int id;
    // A break from this labeled block skips both the root casts and the constructor. Control then
    // goes straight to the error path.
    missingId: {
      id = R.id.fragment_Industry_class;
      // The id's resource name mixes case, and the lookup must match it exactly. The result must
      // be a FrameLayout, because the assignment casts it.
      FrameLayout fragmentIndustryClass = rootView.findViewById(id);
      if (fragmentIndustryClass == null) {
        break missingId;
      }

      id = R.id.fragment_quote_change;
      FrameLayout fragmentQuoteChange = rootView.findViewById(id);
      if (fragmentQuoteChange == null) {
        break missingId;
      }

      id = R.id.fragment_quote_main;
      FrameLayout fragmentQuoteMain = rootView.findViewById(id);
      if (fragmentQuoteMain == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      // Typed as the support-library NestedScrollView. A view under nest_scroll of another class
      // throws ClassCastException here.
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.quote_flow_view;
      // All three pager fields use the same QuotePagerView type but separate ids, so each one
      // needs its own entry in the layout.
      QuotePagerView quoteFlowView = rootView.findViewById(id);
      if (quoteFlowView == null) {
        break missingId;
      }

      id = R.id.quote_function_card_view;
      QuotePagerView quoteFunctionCardView = rootView.findViewById(id);
      if (quoteFunctionCardView == null) {
        break missingId;
      }

      id = R.id.quote_index_card_view;
      QuotePagerView quoteIndexCardView = rootView.findViewById(id);
      if (quoteIndexCardView == null) {
        break missingId;
      }

      id = R.id.quote_view_change;
      QuoteTitleView quoteViewChange = rootView.findViewById(id);
      if (quoteViewChange == null) {
        break missingId;
      }

      id = R.id.quote_view_industry;
      QuoteTitleView quoteViewIndustry = rootView.findViewById(id);
      if (quoteViewIndustry == null) {
        break missingId;
      }

      id = R.id.quote_view_main;
      QuoteTitleView quoteViewMain = rootView.findViewById(id);
      if (quoteViewMain == null) {
        break missingId;
      }

      // The root itself serves as this field. The cast throws ClassCastException if the root is
      // not a SmartRefreshLayout, and with no lookup involved it cannot take the missing-view
      // path.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

      // Casts the root again for the rootView field. Both casts succeed or fail together because
      // they act on the same view.
      return new FragmentMultiQuoteListBinding((SmartRefreshLayout) rootView, fragmentIndustryClass,
          fragmentQuoteChange, fragmentQuoteMain, nestScroll, quoteFlowView,
          quoteFunctionCardView, quoteIndexCardView, quoteViewChange, quoteViewIndustry,
          quoteViewMain, swipeRefreshLayout);
    }
    // Example: if quote_flow_view is absent, id holds R.id.quote_flow_view and the name returned
    // ends in id/quote_flow_view. The three title views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports a missing view with NullPointerException rather than returning a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
