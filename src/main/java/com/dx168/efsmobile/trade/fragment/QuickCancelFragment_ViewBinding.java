/*
 * Links a QuickCancelFragment to its layout. The progress widget and list are looked up by ID, and
 * each must exist with the expected type. The back view's click runs onBackClick through a
 * debouncing listener wrapped in click instrumentation. unbind undoes all of this once.
 */
package com.dx168.efsmobile.trade.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QuickCancelFragment_ViewBinding implements Unbinder {
  private QuickCancelFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvBackView;

  public QuickCancelFragment_ViewBinding(final QuickCancelFragment target, View source) {
    this.target = target;

    View view;
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcCancelList = Utils.findRequiredViewAsType(source, R.id.rc_cancel_list, "field 'rcCancelList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onBackClick(clickedView);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    QuickCancelFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.rcCancelList = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

  }
}
