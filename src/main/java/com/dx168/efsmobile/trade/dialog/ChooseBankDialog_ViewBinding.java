/*
 * Connects ChooseBankDialog's title and list fields and its close button to views in the inflated
 * layout, and undoes that wiring on unbind. Each lookup is a required one, so a layout missing any
 * of the three ids fails at bind time. A close tap is debounced and calls onCloseClicked between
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

public class ChooseBankDialog_ViewBinding implements Unbinder {
  private ChooseBankDialog target;

  private View closeView;

  public ChooseBankDialog_ViewBinding(final ChooseBankDialog target, View source) {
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
    ChooseBankDialog target = this.target;
    // Clearing target first makes a second unbind throw, so the dialog must unbind exactly once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvItems = null;

    // Dropping the listener releases the anonymous class that holds the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
