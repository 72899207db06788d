/*
 * Connects the fragment's layout to its fields and handlers. The constructor looks up each view by
 * id, assigns it to the matching fragment field, and attaches a text watcher or a debounced click
 * listener that calls the corresponding handler inside click tracing calls. It also keeps its own
 * references to the views and listeners, so unbind can null the fragment fields and detach every
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.dx168.efsmobile.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PwdLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private PwdLoginFragment target;

  /**
   * Kept apart from the fragment fields so the listeners can still be removed after those fields
   * have been nulled.
   */
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View tvResetPwdView;
  private View tvConfirmView;
  private View ivClearPhoneView;
  private View ivClearPwdView;
  private View wxLogoIvView;
  private View wxLoginTvView;
  /**
   * The verify login view has no fragment field; only its click listener is bound.
   */
  private View verifyLoginView;

  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAccountTextChange'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    etAccountView = view;
    // The account handler runs in afterTextChanged, while the password handler in the next watcher
    // runs in onTextChanged; both receive the full new text.
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable to the handler typed as CharSequence.
        target.onAccountTextChange(Utils.castParam(s, "afterTextChanged", 0, "onAccountTextChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPwd' and method 'onPasswordTextChange'");
    target.etPwd = Utils.castView(view, R.id.et_password, "field 'etPwd'", EditText.class);
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tvResetPwd' and method 'onResetPasswordClick'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_password, "field 'tvResetPwd'", TextView.class);
    tvResetPwdView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, which limits double taps on each bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket only the handler call, so the click trace covers
        // exactly the handler's work.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onResetPasswordClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearPhone' and method 'onClearPhoneNumberClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_account, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClearPhoneNumberClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pd, "field 'ivClearPwd' and method 'onClearPasswordClick'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pd, "field 'ivClearPwd'", ImageView.class);
    ivClearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClearPasswordClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The checkbox and hint are bound without listeners; the checkbox is only read inside
    // onConfirmClick and onWxLoginClick.
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // This binding and the next one both call onWxLoginClick, so the logo and the label behave the
    // same.
    view = Utils.findRequiredView(source, R.id.iv_wxLogo, "field 'wxLogoIv' and method 'onWxLoginClick'");
    target.wxLogoIv = Utils.castView(view, R.id.iv_wxLogo, "field 'wxLogoIv'", ImageView.class);
    wxLogoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onWxLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxLogin, "field 'wxLoginTv' and method 'onWxLoginClick'");
    target.wxLoginTv = Utils.castView(view, R.id.tv_wxLogin, "field 'wxLoginTv'", TextView.class);
    wxLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onWxLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_login, "method 'onVerifyLoginClick'");
    verifyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onVerifyLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the null check and the clearing use the same value.
    PwdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled before the listeners are detached, so no fragment code
    // that touches these fields may run after onDestroyView.
    target.etAccount = null;
    target.etPwd = null;
    target.tvResetPwd = null;
    target.tvConfirm = null;
    target.ivClearPhone = null;
    target.ivClearPwd = null;
    target.cbPrivacy = null;
    target.tvHint = null;
    target.wxLogoIv = null;
    target.wxLoginTv = null;

    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    // The watchers are removed before their references are dropped; each view's listener list
    // would otherwise keep the anonymous watcher and its captured target alive.
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    // Clearing each click listener drops the view's reference to the debounced listener, which
    // captures the target.
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    wxLogoIvView.setOnClickListener(null);
    wxLogoIvView = null;
    wxLoginTvView.setOnClickListener(null);
    wxLoginTvView = null;
    verifyLoginView.setOnClickListener(null);
    verifyLoginView = null;
  }
}
