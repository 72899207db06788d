/*
 * Connects QuickOrderFragment to its layout. The constructor looks up each required view in the
 * source, stores it in the fragment's fields, and sets debounced click listeners on the main-trade
 * and cancel views. Those listeners call the fragment's handlers between NBS click enter and exit
 * calls. unbind reverses all of this once, clearing the fields and the listeners.
 */
package com.dx168.efsmobile.trade.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public class QuickOrderFragment_ViewBinding implements Unbinder {
  private QuickOrderFragment target;

  /**
   * Kept only so that unbind can remove their listeners.
   */
  private View tvMainTradeView;
  private View tvCancelView;

  public QuickOrderFragment_ViewBinding(final QuickOrderFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, so every id used here must exist in the view
    // tree passed as source.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flContainer'", FrameLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", SystemKeyboardEditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", SystemKeyboardEditText.class);
    target.llBsc = Utils.findRequiredView(source, R.id.ll_buy_sell_close, "field 'llBsc'");
    target.tvMainContinous = Utils.findRequiredViewAsType(source, R.id.tv_main_continuous, "field 'tvMainContinous'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_main_trade, "method 'onMainTradeClick'");
    tvMainTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMainTradeClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCancelClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    QuickOrderFragment target = this.target;
    // A second call throws, because target is cleared before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.etPrice = null;
    target.etAmount = null;
    target.llBsc = null;
    target.tvMainContinous = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // handlers.
    tvMainTradeView.setOnClickListener(null);
    tvMainTradeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
