/*
 * Connects TransferFragment's view fields to the views in its layout and sends taps on the bank
 * label and confirm button to onChooseBankClicked and onConfirmClicked. The constructor fills
 * every field and attaches both listeners; unbind reverses this, and a second unbind throws.
 */
package com.dx168.efsmobile.trade.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TransferFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; null afterwards marks the binding as already released.
   */
  private TransferFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the fragment
   * fields are nulled.
   */
  private View tvBankView;
  private View tvConfirmView;

  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so a layout mismatch fails at bind time.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onChooseBankClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    // A debounced listener, so rapid repeat taps collapse into one call; each call is wrapped in
    // click-trace enter and exit hooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChooseBankClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivBankMore = Utils.findRequiredViewAsType(source, R.id.iv_bank_more, "field 'ivBankMore'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etFundPwd = Utils.findRequiredViewAsType(source, R.id.et_fund_pwd, "field 'etFundPwd'", EditText.class);
    target.etBankPwd = Utils.findRequiredViewAsType(source, R.id.et_bank_pwd, "field 'etBankPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onConfirmClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TransferFragment target = this.target;
    // Guards against unbinding twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvBank = null;
    target.ivBankMore = null;
    target.etMoney = null;
    target.etFundPwd = null;
    target.etBankPwd = null;
    target.tvConfirm = null;
    target.pbLoading = null;

    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
