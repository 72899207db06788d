/*
 * Connects the menu fragment to its layout. The constructor looks up the required list view into
 * lvItems and wires the logout view to onLogoutClicked through a debouncing click listener, and
 * unbind reverses both.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TradeMenuFragment_ViewBinding implements Unbinder {
  private TradeMenuFragment target;

  private View tvLogout;

  @UiThread
  public TradeMenuFragment_ViewBinding(final TradeMenuFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description if the id is missing from the layout.
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClicked'");
    tvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onLogoutClicked();
                NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMenuFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;

    tvLogout.setOnClickListener(null);
    tvLogout = null;
  }
}
