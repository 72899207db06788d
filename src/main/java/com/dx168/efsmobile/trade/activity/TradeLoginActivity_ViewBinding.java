/*
 * Connects TradeLoginActivity's fields to the views under a source view and sends clicks on five
 * of them to the activity's handler methods. The one-argument constructor passes the window's
 * decor view to the two-argument one, which does all the lookups. Each clickable view is kept in a
 * field of this binding as well as in the activity, so unbind() can remove its listener after the
 * activity's fields are nulled. unbind() may run once, after the constructor has finished.
 */
package com.dx168.efsmobile.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds TradeLoginActivity's views and its five click handlers (company, forgot password, login,
 * open account, server choice) from activity_trade_login; unbind() clears the fields and the
 * listeners once.
 */
public class TradeLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, which is how a second call is
   * detected.
   */
  private TradeLoginActivity target;

  /**
   * These five fields hold only the views that got click listeners, so unbind() can reach them
   * without going through the activity.
   */
  private View viewLlCompany;

  private View viewTvForgetPwd;

  private View viewBtnLogin;

  private View viewBtnOpenAccount;

  private View viewLlChangeServer;

  @UiThread
  public TradeLoginActivity_ViewBinding(TradeLoginActivity target) {
    // The decor view is the window's root, so the lookups cover the whole window, content layout
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeLoginActivity_ViewBinding(final TradeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field or method that needed it.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // A view that is both a field and a click target is found once without a type, cast for the
    // field, then kept for unbind(); the message names both uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onChooseCompanyClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    viewLlCompany = view;
    // DebouncingOnClickListener runs doClick for a click and drops a second click that arrives
    // before the first has been handled, so a double tap opens the company choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler call sits between the NBSActionInstrumentation enter and exit calls, in
        // that order.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChooseCompanyClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onForgetPWDClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onForgetPWDClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The same pattern for the login button, so a fast double tap starts one login call.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_account, "field 'btnOpenAccount' and method 'onOpenAccountClick'");
    target.btnOpenAccount = Utils.castView(view, R.id.btn_open_account, "field 'btnOpenAccount'", Button.class);
    viewBtnOpenAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenAccountClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_server, "field 'llChangeServer' and method 'onChooseServerClick'");
    target.llChangeServer = Utils.castView(view, R.id.ll_change_server, "field 'llChangeServer'", LinearLayout.class);
    viewLlChangeServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChooseServerClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views with no click method are looked up and cast in one step.
    target.tvChangeHost = Utils.findRequiredViewAsType(source, R.id.tv_change_host, "field 'tvChangeHost'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the activity's view fields are.
    TradeLoginActivity target = this.target;
    // target is cleared right after this check, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these activity fields gives null, so code that runs after
    // unbind() must check them.
    target.titlebar = null;
    target.tvCompany = null;
    target.ivArrow = null;
    target.llCompany = null;
    target.etAccount = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.btnOpenAccount = null;
    target.llChangeServer = null;
    target.tvChangeHost = null;
    target.pbLoading = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLlCompany.setOnClickListener(null);
    // Dropping the view too lets this binding hold no part of the view tree.
    viewLlCompany = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnOpenAccount.setOnClickListener(null);
    viewBtnOpenAccount = null;
    viewLlChangeServer.setOnClickListener(null);
    viewLlChangeServer = null;
  }
}
