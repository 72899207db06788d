/*
 * Connects AboutActivity's annotated fields and handlers to views found under a given root, by
 * default the activity's decor view. The constructor fills the three text view fields and attaches
 * one listener per handler view, keeping each view in a field so unbind can detach it. Click
 * listeners debounce, and every call into the activity sits between the instrumentation enter and
 * exit hooks. unbind reverses all of this and may run only once.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewUpdate;

  private View viewUserService;

  private View viewTitleLeftImage;

  private View viewDisclaimer;

  private View viewPrivacy;

  private View viewRiskHint;

  private View viewEgg;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from the layout, naming the field or
    // method given in the message argument.
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvCodes = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCodes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onUpdateClicked'");
    viewUpdate = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onUpdateClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view and the title image both route to the same onClick(View), which switches on the
    // view's id.
    view = Utils.findRequiredView(source, R.id.rl_userService, "method 'onClick'");
    viewUserService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    viewTitleLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "method 'onDisclaimerClick'");
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onDisclaimerClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onPrivacyClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onPrivacyClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_riskHint, "method 'onRiskHintClick'");
    viewRiskHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRiskHintClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.egg, "method 'onEggClick'");
    viewEgg = view;
    // The long click is not debounced; onEggClick's result is returned, so the press is consumed
    // when it is true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        boolean ret = target.onEggClick();
        NBSActionInstrumentation.onLongClickEventExit();
        return ret;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAboutVersion = null;
    target.mTvAppName = null;
    target.mTvCodes = null;

    // Detaching listeners drops the anonymous classes that captured target, so these views no
    // longer reference the activity.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewUserService.setOnClickListener(null);
    viewUserService = null;
    viewTitleLeftImage.setOnClickListener(null);
    viewTitleLeftImage = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewRiskHint.setOnClickListener(null);
    viewRiskHint = null;
    viewEgg.setOnLongClickListener(null);
    viewEgg = null;
  }
}
