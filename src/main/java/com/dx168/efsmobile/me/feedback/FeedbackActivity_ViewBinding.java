/*
 * Finds the form's views by id in the source view, casts them into FeedbackActivity's
 * package-private fields and attaches click listeners that forward to addImg, commit, onTypeClick
 * and back. Each click goes through a DebouncingOnClickListener, which drops rapid repeat clicks,
 * and is bracketed by NBS click enter and exit calls. Clickable views are also kept in fields so
 * unbind can detach their listeners; unbind then nulls every field and may run only once.
 */
package com.dx168.efsmobile.me.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the same holds for the other view
   * fields below.
   */
  private View view2131362353;

  private View view2131361886;

  private View view2131362449;

  private View view2131362472;

  private View view2131362466;

  private View view2131362498;

  private View view2131362385;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The activity's decor view is the search root, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or the view has another type, so layout changes
    // fail at bind time, not at first use.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLayout'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvTextLength'", TextView.class);
    // One lookup serves both the field and the click listener, and its description names both for
    // the error text.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivAddImg' and method 'addImg'");
    target.ivAddImg = Utils.castView(view, R.id.iv_pic, "field 'ivAddImg'", ImageView.class);
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.addImg();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.btn_confirm, "field 'tvCommit'", Button.class);
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.commit(clickNBSView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    // All four type rows share onTypeClick, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_bug, "method 'onTypeClick'");
    view2131362449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.onTypeClick(clickNBSView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sug, "method 'onTypeClick'");
    view2131362498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.onTypeClick(clickNBSView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_func, "method 'onTypeClick'");
    view2131362472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.onTypeClick(clickNBSView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diss, "method 'onTypeClick'");
    view2131362466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.onTypeClick(clickNBSView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'back'");
    view2131362385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickNBSView) {
        NBSActionInstrumentation.onClickEventEnter(clickNBSView, this);
        target.back();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The list order bug, sug, func, diss fixes the indexes 0 to 3 that onTypeClick uses;
    // reordering here would highlight the wrong entry.
    target.ivs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_bug, "field 'ivs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_sug, "field 'ivs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_func, "field 'ivs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_diss, "field 'ivs'", ImageView.class));
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_bug, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sug, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_diss, "field 'tvs'", TextView.class));
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.ivAddImg = null;
    target.etPhone = null;
    target.tvCommit = null;
    target.progressBar = null;
    target.ivs = null;
    target.tvs = null;

    // Detaching the listeners drops their references to the activity along with the view fields.
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131362449.setOnClickListener(null);
    view2131362449 = null;
    view2131362498.setOnClickListener(null);
    view2131362498 = null;
    view2131362472.setOnClickListener(null);
    view2131362472 = null;
    view2131362466.setOnClickListener(null);
    view2131362466 = null;
    view2131362385.setOnClickListener(null);
    view2131362385 = null;
  }
}
