/*
 * Connects EditActivity's layout to its fields and click handlers in ButterKnife's binding form.
 * The constructor looks up each required view under the given root, casts it into the matching
 * field on the target, and attaches a debouncing click listener. Each listener forwards to
 * onViewClicked, or to onClick for the left title image, wrapped in NBS click enter and exit
 * calls. Every view that gets a listener is also kept here so that unbind can detach it. unbind
 * clears the target's fields and these references, and may run only once.
 */
package com.dx168.efsmobile.me;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View viewIvAvatar;

  private View viewRlNickname;

  private View viewRlPhone;

  private View viewRlResetPwd;

  private View viewRlUnsubscribe;

  private View viewIvTitleLeftImage;

  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", MeItemLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", MeItemLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The reset-password and unsubscribe rows have no field on the target; only their listeners,
    // and the views needed to detach them, are kept.
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "method 'onViewClicked'");
    viewRlResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'onViewClicked'");
    viewRlUnsubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    viewIvTitleLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.pbLoading = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.rlPhone = null;

    // Detaching the listeners drops their captured references to target, so the views no longer
    // hold the activity.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlResetPwd.setOnClickListener(null);
    viewRlResetPwd = null;
    viewRlUnsubscribe.setOnClickListener(null);
    viewRlUnsubscribe = null;
    viewIvTitleLeftImage.setOnClickListener(null);
    viewIvTitleLeftImage = null;
  }
}
