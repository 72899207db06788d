/*
 * Binding for PriceTipDialog. The constructor puts rc_list into lvItems and routes clicks on
 * iv_close to onCloseClicked, wrapped in tracing enter/exit calls. unbind clears both and may be
 * called only once.
 */
package com.dx168.efsmobile.trade.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceTipDialog_ViewBinding implements Unbinder {
  private PriceTipDialog target;

  private View closeView;

  @UiThread
  public PriceTipDialog_ViewBinding(final PriceTipDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type; the quoted string
    // names the field in that error.
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'lvItems'", ListView.class);
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    // The debouncing listener collapses rapid repeated clicks into one call to onCloseClicked.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCloseClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PriceTipDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
