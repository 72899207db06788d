/*
 * Binds the views of a SplashActiveActivity and wires their click handlers, then undoes both on
 * unbind. The two-argument constructor looks up each required view by id under the given root and
 * casts it into the activity's field. It keeps a private reference to each clickable view and
 * attaches a debouncing listener that wraps the activity callback in enter and exit
 * instrumentation hooks. unbind clears the activity fields and detaches every listener. It works
 * once only: a second call finds target null and throws.
 */
package com.dx168.efsmobile.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SplashActiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; it doubles as the guard against a second unbind.
   */
  private SplashActiveActivity target;

  /**
   * These are held only so unbind can detach the listeners. The root view has no activity field,
   * so rlRootView is the only reference to it.
   */
  private View ivPageView;
  private View tvJumpView;
  private View vpPlayerView;
  private View rlRootView;

  public SplashActiveActivity_ViewBinding(SplashActiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActiveActivity_ViewBinding(final SplashActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent from the layout,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_page, "field 'ivPage' and method 'onViewClicked'");
    target.ivPage = Utils.castView(view, R.id.iv_page, "field 'ivPage'", ImageView.class);
    ivPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit bracket the callback so the hook can attribute the click; the same
        // pattern repeats in every handler below.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'jump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.jump();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The image, the player and the root all route to the same onViewClicked(v), which must tell
    // them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.video_player, "field 'vpPlayer' and method 'onViewClicked'");
    target.vpPlayer = Utils.castView(view, R.id.video_player, "field 'vpPlayer'", VideoPlayerView.class);
    vpPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ivVolumn is bound as a field only and gets no listener, so unbind has no view reference to
    // clear for it.
    target.ivVolumn = Utils.findRequiredViewAsType(source, R.id.iv_volumn, "field 'ivVolumn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    rlRootView = view;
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
  public void unbind() {
    SplashActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a repeated call throws at the check above.
    this.target = null;

    target.ivPage = null;
    target.tvJump = null;
    target.vpPlayer = null;
    target.ivVolumn = null;

    ivPageView.setOnClickListener(null);
    ivPageView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    vpPlayerView.setOnClickListener(null);
    vpPlayerView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
