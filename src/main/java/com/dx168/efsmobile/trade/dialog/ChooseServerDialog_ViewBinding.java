/*
 * Connects ChooseServerDialog's title and list fields and its close button to views in the
 * inflated layout, and reverses that on unbind. Each lookup is required, so a layout without any
 * of the three ids fails at bind time. A close tap is debounced and wraps onCloseClicked in
 * instrumentation enter and exit calls.
 */
package com.dx168.efsmobile.trade.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChooseServerDialog_ViewBinding implements Unbinder {
  private ChooseServerDialog target;

  private View closeView;

  public ChooseServerDialog_ViewBinding(final ChooseServerDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'lvItems'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onCloseClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseServerDialog target = this.target;
    // Setting target to null first means any later unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvItems = null;

    // Detaching the listener frees the anonymous class that references the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
