/*
 * Connects MultiQuoteListFragment to its layout. The constructor finds eight required views by id
 * and stores them in the fragment's fields. It also sends clicks on the three title views to the
 * fragment's single onViewClicked handler, which tells them apart by view id. unbind nulls every
 * field and removes the three click listeners; calling it a second time throws.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.quote.widget.QuoteTitleView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiQuoteListFragment_ViewBinding implements Unbinder {
  private MultiQuoteListFragment target;

  /**
   * These three fields hold the clickable title views only so that unbind can remove their
   * listeners.
   */
  private View view2131362610;

  private View view2131362612;

  private View view2131362611;

  @UiThread
  public MultiQuoteListFragment_ViewBinding(final MultiQuoteListFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, the lookup fails at bind time and names the field from
    // the description string.
    target.quoteFunctionView = Utils.findRequiredViewAsType(source, R.id.quote_function_card_view, "field 'quoteFunctionView'", QuotePagerView.class);
    target.quoteIndexCardView = Utils.findRequiredViewAsType(source, R.id.quote_index_card_view, "field 'quoteIndexCardView'", QuotePagerView.class);
    target.quoteFlowView = Utils.findRequiredViewAsType(source, R.id.quote_flow_view, "field 'quoteFlowView'", QuotePagerView.class);
    view = Utils.findRequiredView(source, R.id.quote_view_change, "field 'quoteViewChange' and method 'onViewClicked'");
    target.quoteViewChange = Utils.castView(view, R.id.quote_view_change, "field 'quoteViewChange'", QuoteTitleView.class);
    view2131362610 = view;
    // Each listener is debounced and wrapped in click instrumentation calls. The clicked view is
    // passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_view_main, "field 'quoteViewMain' and method 'onViewClicked'");
    target.quoteViewMain = Utils.castView(view, R.id.quote_view_main, "field 'quoteViewMain'", QuoteTitleView.class);
    view2131362612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_view_industry, "field 'quoteViewIndustry' and method 'onViewClicked'");
    target.quoteViewIndustry = Utils.castView(view, R.id.quote_view_industry, "field 'quoteViewIndustry'", QuoteTitleView.class);
    view2131362611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiQuoteListFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteFunctionView = null;
    target.quoteIndexCardView = null;
    target.quoteFlowView = null;
    target.quoteViewChange = null;
    target.quoteViewMain = null;
    target.quoteViewIndustry = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment held by the
    // title views.
    view2131362610.setOnClickListener(null);
    view2131362610 = null;
    view2131362612.setOnClickListener(null);
    view2131362612 = null;
    view2131362611.setOnClickListener(null);
    view2131362611 = null;
  }
}
