/*
 * Connects DialogueEditorFragment's view fields to the views in its inflated layout by id, and
 * routes clicks on the submit button and the teacher row to onViewClicked. Each click listener is
 * debounced and wrapped in click-tracing enter and exit calls. unbind undoes all of it by nulling
 * the fields and removing both listeners, and it can succeed only once.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DialogueEditorFragment_ViewBinding implements Unbinder {
  private DialogueEditorFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View view2131362863;

  private View view2131362410;

  public DialogueEditorFragment_ViewBinding(final DialogueEditorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has the wrong type.
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'tvTeacher'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131362863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler, so the trace covers exactly this click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_teacher, "field 'teacherLayout' and method 'onViewClicked'");
    target.teacherLayout = Utils.castView(view, R.id.layout_teacher, "field 'teacherLayout'", RelativeLayout.class);
    view2131362410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialogueEditorFragment target = this.target;
    // Nulling target first makes a second unbind throw here rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacher = null;
    target.tvPhoneNum = null;
    target.submitBtn = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.teacherLayout = null;
    target.rvImg = null;

    // Removing the listeners drops their reference to the fragment along with the views.
    view2131362863.setOnClickListener(null);
    view2131362863 = null;
    view2131362410.setOnClickListener(null);
    view2131362410 = null;
  }
}
