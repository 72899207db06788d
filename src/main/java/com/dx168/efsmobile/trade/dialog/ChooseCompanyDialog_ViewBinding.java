/*
 * Connects ChooseCompanyDialog's title and list fields and its close button to views in the shared
 * layout, and undoes that wiring on unbind. Each lookup is required, so a missing tv_title,
 * rc_list or iv_close id fails immediately. A close tap is debounced and forwarded to
 * onCloseClicked between instrumentation enter and exit calls.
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

public class ChooseCompanyDialog_ViewBinding implements Unbinder {
  private ChooseCompanyDialog target;

  private View closeView;

  public ChooseCompanyDialog_ViewBinding(final ChooseCompanyDialog target, View source) {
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
    ChooseCompanyDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvItems = null;

    // Removing the listener drops the anonymous class's hold on the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
