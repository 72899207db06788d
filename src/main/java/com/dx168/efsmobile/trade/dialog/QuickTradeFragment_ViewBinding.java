/*
 * Binding for QuickTradeFragment. The constructor fills ivAvatar, tvAccount and ivClose from the
 * inflated view and forwards clicks on iv_close to onClose, wrapped in tracing enter/exit calls.
 * unbind nulls those fields and detaches the click listener; a second call throws.
 */
package com.dx168.efsmobile.trade.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuickTradeFragment_ViewBinding implements Unbinder {
  private QuickTradeFragment target;

  private View closeView;

  @UiThread
  public QuickTradeFragment_ViewBinding(final QuickTradeFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // One view serves both as the ivClose field and as the click source; castView checks that it
    // is an ImageView before assigning it.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The debouncing listener collapses rapid repeated taps, so onClose runs once and dismiss is
    // not queued twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClose(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    QuickTradeFragment target = this.target;
    // Clearing target first makes any later unbind fail with IllegalStateException instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAccount = null;
    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
