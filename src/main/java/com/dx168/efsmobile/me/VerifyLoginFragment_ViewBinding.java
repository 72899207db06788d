/*
 * Binds views from the given root onto the fields of a VerifyLoginFragment and wires their events
 * to its methods. The constructor looks up each view by resource id and casts it to the field's
 * type. It then adds a text watcher to the verify field and debounced click listeners to six
 * clickable views. Each click is wrapped in NBSActionInstrumentation enter and exit calls. The
 * clickable views and the watcher are kept in this object's own fields so that unbind, which may
 * run only once, can detach them after the target's fields are nulled.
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

public class VerifyLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the guard against a second call.
   */
  private VerifyLoginFragment target;

  /**
   * Kept apart from target.etVerify because unbind nulls the target field before it removes the
   * watcher.
   */
  private View etVerifyViewRef;
  /**
   * The same instance is passed to remove later, so this exact watcher must be held.
   */
  private TextWatcher etVerifyTextWatcher;
  /**
   * Each of these refs exists only so that unbind can clear that view's click listener.
   */
  private View tvPwdLoginViewRef;
  private View tvConfitmViewRef;
  private View ivClearPhoneViewRef;
  private View ivClearVerifyViewRef;
  private View tvGetVerifyViewRef;
  private View wxLogoIvViewRef;
  private View wxLoginTvViewRef;

  public VerifyLoginFragment_ViewBinding(final VerifyLoginFragment target, View source) {
    this.target = target;

    // ButterKnife fails here with the quoted description if the id is missing or the view is not
    // an EditText.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    View view;
    // Looked up once and reused for the typed field, the watcher and the stored ref, so all three
    // point to the same view.
    etVerifyViewRef = view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onVerifyTextChange'");
    // castView checks the type separately, because findRequiredView returns a plain View.
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
    // Built inline because it forwards to the target, which is captured from the final constructor
    // parameter.
    etVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards the new text; the before and after callbacks are left empty.
        target.onVerifyTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyTextWatcher);
    tvPwdLoginViewRef = view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onPwdLoginClick'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    // ButterKnife's debouncing base class drops repeated clicks that come before it re-enables
    // itself on the main thread, so a double tap starts onPwdLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The enter and exit calls bracket the target call so the instrumentation records it as
        // one click action.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onPwdLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The view is held as a TextView, so any TextView subclass with this id satisfies the cast.
    tvConfitmViewRef = view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfitm' and method 'onConfirmClick'");
    target.tvConfitm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfitm'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    ivClearPhoneViewRef = view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearPhone' and method 'onClearPhoneNumberClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_account, "field 'ivClearPhone'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClearPhoneNumberClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The clear button next to the verify field forwards to onClearPasswordClick, as named here.
    ivClearVerifyViewRef = view = Utils.findRequiredView(source, R.id.iv_clear_verify, "field 'ivClearVerify' and method 'onClearPasswordClick'");
    target.ivClearVerify = Utils.castView(view, R.id.iv_clear_verify, "field 'ivClearVerify'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClearPasswordClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    tvGetVerifyViewRef = view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onGetVerifyClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onGetVerifyClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two get fields only and no listener, so unbind has no view ref to detach for them.
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The logo here and the text view below both call onWxLoginClick, so either view starts the
    // same action.
    wxLogoIvViewRef = view = Utils.findRequiredView(source, R.id.iv_wxLogo, "field 'wxLogoIv' and method 'onWxLoginClick'");
    target.wxLogoIv = Utils.castView(view, R.id.iv_wxLogo, "field 'wxLogoIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onWxLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    wxLoginTvViewRef = view = Utils.findRequiredView(source, R.id.tv_wxLogin, "field 'wxLoginTv' and method 'onWxLoginClick'");
    target.wxLoginTv = Utils.castView(view, R.id.tv_wxLogin, "field 'wxLoginTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onWxLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyLoginFragment target = this.target;
    // A second unbind throws instead of failing later on a null view ref.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an unbind that fails partway through still counts as done.
    this.target = null;

    target.etAccount = null;
    target.etVerify = null;
    target.tvPwdLogin = null;
    target.tvConfitm = null;
    target.ivClearPhone = null;
    target.ivClearVerify = null;
    target.tvGetVerify = null;
    target.cbPrivacy = null;
    target.tvHint = null;
    target.wxLogoIv = null;
    target.wxLoginTv = null;

    ((TextView) etVerifyViewRef).removeTextChangedListener(etVerifyTextWatcher);
    // The watcher is removed from the stored view before the refs are dropped; the order matters
    // because the field would be null afterwards.
    etVerifyTextWatcher = null;
    etVerifyViewRef = null;
    // Listeners are cleared through the stored refs because the target's fields were nulled above.
    tvPwdLoginViewRef.setOnClickListener(null);
    tvPwdLoginViewRef = null;
    tvConfitmViewRef.setOnClickListener(null);
    tvConfitmViewRef = null;
    ivClearPhoneViewRef.setOnClickListener(null);
    ivClearPhoneViewRef = null;
    ivClearVerifyViewRef.setOnClickListener(null);
    ivClearVerifyViewRef = null;
    tvGetVerifyViewRef.setOnClickListener(null);
    tvGetVerifyViewRef = null;
    wxLogoIvViewRef.setOnClickListener(null);
    wxLogoIvViewRef = null;
    wxLoginTvViewRef.setOnClickListener(null);
    wxLoginTvViewRef = null;
  }
}
