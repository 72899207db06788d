/*
 * Connects the fragment's view fields to an inflated layout and routes clicks on three of its
 * views to the fragment's handlers, wrapping each call in the tracing enter and exit hooks. The
 * constructor does all of the binding at once. unbind reverses it by nulling the fields and
 * removing the listeners, and a second unbind throws.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QuoteNavigatorFrament_ViewBinding implements Unbinder {
  private QuoteNavigatorFrament target;

  /**
   * The clicked views are kept so that unbind can remove their listeners; the search view has no
   * field on the fragment and is held only here.
   */
  private View view2131362279;

  private View view2131362345;

  private View view2131362370;

  @UiThread
  public QuoteNavigatorFrament_ViewBinding(final QuoteNavigatorFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so a layout
    // mismatch fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'tvChat' and method 'onChatClick'");
    target.tvChat = Utils.castView(view, R.id.iv_chat, "field 'tvChat'", ImageView.class);
    view2131362279 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onChatClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_multi_quote, "field 'ivMultiQuote' and method 'onMultiQuoteClick'");
    target.ivMultiQuote = Utils.castView(view, R.id.iv_multi_quote, "field 'ivMultiQuote'", ImageView.class);
    view2131362345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onMultiQuoteClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only a click handler is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    view2131362370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onSearchClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteNavigatorFrament target = this.target;
    // target is cleared first, so a second unbind fails at this check instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChat = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.ivMultiQuote = null;

    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
    view2131362370.setOnClickListener(null);
    view2131362370 = null;
  }
}
