/*
 * Binds the views of ResetTradePwdActivity's layout to the activity's fields and attaches its
 * listeners. Each of the three password EditTexts forwards every text change to its own target
 * method. The three clear icons and the confirm button all send clicks to the single
 * target.onViewClicked, which has to tell them apart by the view it receives. The constructor does
 * every lookup and registration in one pass, and unbind reverses them using the view and watcher
 * references kept in this object's fields. unbind may be called once; a second call throws.
 */
package com.dx168.efsmobile.trade.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ResetTradePwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ResetTradePwdActivity target;

  /**
   * Each view field keeps the exact view a listener was attached to, and each watcher field keeps
   * the exact TextWatcher instance, because removeTextChangedListener can only detach the same
   * object that was added.
   */
  private View etOldPasswordView;
  private TextWatcher etOldPasswordWatcher;
  private View ivOldPwdClearView;
  private View etNewPasswordView;
  private TextWatcher etNewPasswordWatcher;
  private View ivNewPwdClearView;
  private View etNewPasswordConfirmView;
  private TextWatcher etNewPasswordConfirmWatcher;
  private View ivNewPwdConfirmClearView;
  private View tvConfirmView;

  public ResetTradePwdActivity_ViewBinding(ResetTradePwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ResetTradePwdActivity_ViewBinding(final ResetTradePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description only feeds that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    View view;
    // Looked up once as a plain View and then cast, so one reference both fills the typed field
    // and receives the watcher.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword' and method 'onOldPwdChange'");
    target.etOldPassword = Utils.castView(view, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    etOldPasswordView = view;
    // Only onTextChanged forwards anything; it passes the field's whole current text, and the
    // before and after callbacks are left empty.
    etOldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPwdChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etOldPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_old_pwd_clear, "field 'ivOldPwdClear' and method 'onViewClicked'");
    target.ivOldPwdClear = Utils.castView(view, R.id.iv_old_pwd_clear, "field 'ivOldPwdClear'", ImageView.class);
    ivOldPwdClearView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the monitoring agent can record the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onNewPwdChange'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    etNewPasswordView = view;
    etNewPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewPwdChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNewPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_new_pwd_clear, "field 'ivNewPwdClear' and method 'onViewClicked'");
    target.ivNewPwdClear = Utils.castView(view, R.id.iv_new_pwd_clear, "field 'ivNewPwdClear'", ImageView.class);
    ivNewPwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm' and method 'onNewPwdConfirmChange'");
    target.etNewPasswordConfirm = Utils.castView(view, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'", EditText.class);
    etNewPasswordConfirmView = view;
    etNewPasswordConfirmWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewPwdConfirmChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNewPasswordConfirmWatcher);
    view = Utils.findRequiredView(source, R.id.iv_new_pwd_confirm_clear, "field 'ivNewPwdConfirmClear' and method 'onViewClicked'");
    target.ivNewPwdConfirmClear = Utils.castView(view, R.id.iv_new_pwd_confirm_clear, "field 'ivNewPwdConfirmClear'", ImageView.class);
    ivNewPwdConfirmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tvTip and progressBar get no listener, so no view reference is saved for them and unbind
    // only nulls the fields.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ResetTradePwdActivity target = this.target;
    // The target reference doubles as the cleared flag, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to the views once unbinding
    // starts.
    target.titlebar = null;
    target.segmentedGroup = null;
    target.etOldPassword = null;
    target.ivOldPwdClear = null;
    target.etNewPassword = null;
    target.ivNewPwdClear = null;
    target.etNewPasswordConfirm = null;
    target.ivNewPwdConfirmClear = null;
    target.tvTip = null;
    target.tvConfirm = null;
    target.progressBar = null;

    ((TextView) etOldPasswordView).removeTextChangedListener(etOldPasswordWatcher);
    // Removal above used the saved watcher; clearing both references then releases the anonymous
    // watcher, which captures target.
    etOldPasswordWatcher = null;
    etOldPasswordView = null;
    // Passing null detaches the debouncing listener, which also captures target.
    ivOldPwdClearView.setOnClickListener(null);
    ivOldPwdClearView = null;
    ((TextView) etNewPasswordView).removeTextChangedListener(etNewPasswordWatcher);
    etNewPasswordWatcher = null;
    etNewPasswordView = null;
    ivNewPwdClearView.setOnClickListener(null);
    ivNewPwdClearView = null;
    ((TextView) etNewPasswordConfirmView).removeTextChangedListener(etNewPasswordConfirmWatcher);
    etNewPasswordConfirmWatcher = null;
    etNewPasswordConfirmView = null;
    ivNewPwdConfirmClearView.setOnClickListener(null);
    ivNewPwdConfirmClearView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
