/*
 * Connects LoginActivity to its layout by finding the pb_loading progress bar and the title's left
 * image, and by wiring a debounced click on that image to onFinish. unbind reverses this once,
 * clearing the field and the listener.
 */
package com.dx168.efsmobile.me;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296820;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onFinish'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFinish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;

    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
