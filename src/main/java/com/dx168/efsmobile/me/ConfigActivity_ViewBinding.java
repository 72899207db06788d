/*
 * Looks up the settings screen's views by id, stores five of them plus the debug percent text in
 * ConfigActivity's fields, and attaches debounced click listeners. Every listener except the
 * title's left image forwards the clicked view to onViewClicked, which tells the rows apart by id;
 * the left image calls onClick. The about-us row and the left image get a listener but no field.
 * unbind nulls the fields, detaches all seven listeners, and throws if called twice.
 */
package com.dx168.efsmobile.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Listener-holding views are kept here as well, so unbind can detach listeners even from the two
   * views that have no activity field.
   */
  private View rlClearCacheView;

  private View rlChangeHostView;

  private View rlChangeQuoteView;

  private View btnLogoutView;

  private View rlOpenEnvView;

  private View leftImageView;

  private View rlAboutUsView;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Searches from the decor view, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description when the id is
    // absent. castView throws likewise when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.rl_clearCache, "field 'clearCache'", MeItemLayout.class);
    rlClearCacheView = view;
    // The debouncing wrapper ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap cannot start two cache-clearing threads or log out
    // twice. The instrumentation calls bracket the handler for click tracing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeHost, "field 'rlChangeHost' and method 'onViewClicked'");
    target.rlChangeHost = Utils.castView(view, R.id.rl_changeHost, "field 'rlChangeHost'", MeItemLayout.class);
    rlChangeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeQuote, "field 'rlChangeQuote' and method 'onViewClicked'");
    target.rlChangeQuote = Utils.castView(view, R.id.rl_changeQuote, "field 'rlChangeQuote'", MeItemLayout.class);
    rlChangeQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_env, "field 'rlOpenEnv' and method 'onViewClicked'");
    target.rlOpenEnv = Utils.castView(view, R.id.rl_open_env, "field 'rlOpenEnv'", MeItemLayout.class);
    rlOpenEnvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Bound by type only; this view gets no listener.
    target.dPercent = Utils.findRequiredViewAsType(source, R.id.debug_device_percent, "field 'dPercent'", TextView.class);
    // The description names only the method because this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    rlAboutUsView = view;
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
    ConfigActivity target = this.target;
    // A null target means unbind already ran. Nulling it before the rest makes a second call fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearCache = null;
    target.rlChangeHost = null;
    target.rlChangeQuote = null;
    target.btnLogout = null;
    target.rlOpenEnv = null;
    target.dPercent = null;

    // Removing each listener releases the anonymous listener objects, which capture the activity.
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlChangeHostView.setOnClickListener(null);
    rlChangeHostView = null;
    rlChangeQuoteView.setOnClickListener(null);
    rlChangeQuoteView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlOpenEnvView.setOnClickListener(null);
    rlOpenEnvView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
  }
}
