/*
 * Binds EditCustomSharesActivity's title and tv_left views and forwards tv_left clicks to
 * onViewClicked. unbind clears both fields and the listener, and it throws if called a second
 * time.
 */
package com.dx168.efsmobile.quote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EditCustomSharesActivity_ViewBinding implements Unbinder {
  private EditCustomSharesActivity target;

  private View view2131363152;

  public EditCustomSharesActivity_ViewBinding(EditCustomSharesActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditCustomSharesActivity_ViewBinding(final EditCustomSharesActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_left is both a field and a click source, so it is looked up once and kept in
    // view2131363152 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131363152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    EditCustomSharesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeft = null;

    view2131363152.setOnClickListener(null);
    view2131363152 = null;
  }
}
