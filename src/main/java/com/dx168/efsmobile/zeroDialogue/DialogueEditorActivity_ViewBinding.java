/*
 * Connects DialogueEditorActivity's title views and click handler to the inflated layout and
 * releases them again. The one-argument constructor binds against the window's decor view, and a
 * required view that is missing fails at bind time. Both listeners are debounced and call the
 * activity's onClick, wrapped in click tracing.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DialogueEditorActivity_ViewBinding implements Unbinder {
  private DialogueEditorActivity target;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View view7f0905a9;

  private View view7f090549;

  public DialogueEditorActivity_ViewBinding(DialogueEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogueEditorActivity_ViewBinding(final DialogueEditorActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    view7f090549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    DialogueEditorActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
  }
}
