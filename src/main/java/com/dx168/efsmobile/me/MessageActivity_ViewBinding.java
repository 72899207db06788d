/*
 * Attaches views from the MessageActivity layout to the activity's fields and wires the settings
 * button. The single-argument constructor uses the window's decor view as the root, so lookups
 * cover the whole window. Every lookup here is required and fails when its id is missing. unbind
 * clears the fields and the button's listener and throws when called a second time.
 */
package com.dx168.efsmobile.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View switchToOpenView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the top of the activity's window, so views from the content layout are
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.closedNotificationView = Utils.findRequiredViewAsType(source, R.id.view_closed_notification, "field 'closedNotificationView'", RelativeLayout.class);
    // The description names the method the click calls and is used in the error when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.switch_to_open, "method 'jumpToAppDetailsSetting'");
    switchToOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.jumpToAppDetailsSetting();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws IllegalStateException because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.swipeRefreshLayout = null;
    target.rcList = null;
    target.closedNotificationView = null;

    // Detaching the listener drops the anonymous class that still holds the captured activity.
    switchToOpenView.setOnClickListener(null);
    switchToOpenView = null;
  }
}
