/*
 * Fills DialogueListActivity's annotated view fields and wires its title-bar click handler, and
 * unbind undoes both. The activity gets this object from ButterKnife.bind and calls unbind once,
 * in onDestroy.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialogueListActivity_ViewBinding implements Unbinder {
  private DialogueListActivity target;

  private View ivTitleLeftImageView;

  @UiThread
  public DialogueListActivity_ViewBinding(DialogueListActivity target) {
    // Views are looked up from the window's decor view, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogueListActivity_ViewBinding(final DialogueListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    ivTitleLeftImageView = view;
    // The debouncing listener drops rapid repeated taps, so the handler does not run several times
    // for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DialogueListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.smartRefreshLayout = null;
    target.rcList = null;

    ivTitleLeftImageView.setOnClickListener(null);
    ivTitleLeftImageView = null;
  }
}
