/*
 * Connects DialogueUnEditorFragment to its inflated layout. The constructor looks up each
 * annotated view by id, stores it in the fragment's field, and puts click listeners on the submit
 * button and the six rating rows that forward to onViewClicked. The views with listeners are also
 * kept here so unbind can detach them. unbind reverses all of this once, and a second call throws.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DialogueUnEditorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DialogueUnEditorFragment target;

  /**
   * Clickable views held so unbind can remove their listeners; the rating rows have no field on
   * the fragment, so these are the only references to them.
   */
  private View submitBtnView;

  private View rlHelperSadView;

  private View rlHelperSosoView;

  private View rlHelperGoodView;

  private View rlTeacherSadView;

  private View rlTeacherSosoView;

  private View rlTeacherGoodView;

  /**
   * Runs on the UI thread. Each findRequired call throws if the id is missing from source or the
   * view has the wrong type, naming the field or method in the message, so a layout mismatch fails
   * at bind time and not at first use.
   */
  @UiThread
  public DialogueUnEditorFragment_ViewBinding(final DialogueUnEditorFragment target, View source) {
    this.target = target;

    View view;
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'tvTeacher'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'tvPhoneNum'", TextView.class);
    // The submit button is both a field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once. The NBS enter and exit calls
    // bracket the fragment's handler so that the click is traced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
    target.iv_helper_sad = Utils.findRequiredViewAsType(source, R.id.iv_helper_sad, "field 'iv_helper_sad'", ImageView.class);
    target.iv_helper_soso = Utils.findRequiredViewAsType(source, R.id.iv_helper_soso, "field 'iv_helper_soso'", ImageView.class);
    target.iv_helper_good = Utils.findRequiredViewAsType(source, R.id.iv_helper_good, "field 'iv_helper_good'", ImageView.class);
    target.tv_helper_sad = Utils.findRequiredViewAsType(source, R.id.tv_helper_sad, "field 'tv_helper_sad'", TextView.class);
    target.tv_helper_soso = Utils.findRequiredViewAsType(source, R.id.tv_helper_soso, "field 'tv_helper_soso'", TextView.class);
    target.tv_helper_good = Utils.findRequiredViewAsType(source, R.id.tv_helper_good, "field 'tv_helper_good'", TextView.class);
    target.iv_teacher_sad = Utils.findRequiredViewAsType(source, R.id.iv_teacher_sad, "field 'iv_teacher_sad'", ImageView.class);
    target.iv_teacher_soso = Utils.findRequiredViewAsType(source, R.id.iv_teacher_soso, "field 'iv_teacher_soso'", ImageView.class);
    target.iv_teacher_good = Utils.findRequiredViewAsType(source, R.id.iv_teacher_good, "field 'iv_teacher_good'", ImageView.class);
    target.tv_teacher_sad = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sad, "field 'tv_teacher_sad'", TextView.class);
    target.tv_teacher_soso = Utils.findRequiredViewAsType(source, R.id.tv_teacher_soso, "field 'tv_teacher_soso'", TextView.class);
    target.tv_teacher_good = Utils.findRequiredViewAsType(source, R.id.tv_teacher_good, "field 'tv_teacher_good'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvTextLength'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // Each rating row is found only to attach a listener, which passes the row itself to
    // onViewClicked, where its id selects the rating.
    view = Utils.findRequiredView(source, R.id.rl_helper_sad, "method 'onViewClicked'");
    rlHelperSadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper_soso, "method 'onViewClicked'");
    rlHelperSosoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper_good, "method 'onViewClicked'");
    rlHelperGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher_sad, "method 'onViewClicked'");
    rlTeacherSadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher_soso, "method 'onViewClicked'");
    rlTeacherSosoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher_good, "method 'onViewClicked'");
    rlTeacherGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogueUnEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacher = null;
    target.tvPhoneNum = null;
    target.submitBtn = null;
    target.detailContent = null;
    target.iv_helper_sad = null;
    target.iv_helper_soso = null;
    target.iv_helper_good = null;
    target.tv_helper_sad = null;
    target.tv_helper_soso = null;
    target.tv_helper_good = null;
    target.iv_teacher_sad = null;
    target.iv_teacher_soso = null;
    target.iv_teacher_good = null;
    target.tv_teacher_sad = null;
    target.tv_teacher_soso = null;
    target.tv_teacher_good = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.rvImg = null;

    // Removing each listener breaks the link from the view back to the fragment captured in the
    // listener, then the view reference itself is dropped.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rlHelperSadView.setOnClickListener(null);
    rlHelperSadView = null;
    rlHelperSosoView.setOnClickListener(null);
    rlHelperSosoView = null;
    rlHelperGoodView.setOnClickListener(null);
    rlHelperGoodView = null;
    rlTeacherSadView.setOnClickListener(null);
    rlTeacherSadView = null;
    rlTeacherSosoView.setOnClickListener(null);
    rlTeacherSosoView = null;
    rlTeacherGoodView.setOnClickListener(null);
    rlTeacherGoodView = null;
  }
}
