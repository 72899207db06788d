/*
 * Binds FutureListActivity's title and right image and sends clicks on both iv_right and iv_left
 * to the one onViewClicked, which tells them apart by view id. unbind clears the two fields and
 * both listeners, and it throws on a second call.
 */
package com.dx168.efsmobile.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FutureListActivity_ViewBinding implements Unbinder {
  private FutureListActivity target;

  private View view2131362369;

  private View view2131362330;

  public FutureListActivity_ViewBinding(FutureListActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FutureListActivity_ViewBinding(final FutureListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is both the rightImage field and a click source, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = Utils.castView(view, R.id.iv_right, "field 'rightImage'", ImageView.class);
    view2131362369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // iv_left has no field on the activity; it is looked up only to attach the shared click
    // handler, and it is kept here so unbind can detach that handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131362330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    FutureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rightImage = null;

    view2131362369.setOnClickListener(null);
    view2131362369 = null;
    view2131362330.setOnClickListener(null);
    view2131362330 = null;
  }
}
