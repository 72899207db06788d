/*
 * Looks up the add-limit form's views in the inflated layout and stores them in the fragment's
 * fields. It also sends clicks on the price-type and confirm views to the fragment's single
 * onViewClicked handler. The constructor does all lookups at once and fails if a view is missing
 * or has the wrong type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind may run only once: it nulls every bound field, and a second call throws.
 */
package com.dx168.efsmobile.trade.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

import me.grantland.widget.AutofitTextView;

public class AddLimitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings are already released.
   */
  private AddLimitFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View tvPriceTypeView;
  private View tvConfirmView;

  public AddLimitFragment_ViewBinding(final AddLimitFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvHoldDirection = Utils.findRequiredViewAsType(source, R.id.tv_hold_direction, "field 'tvHoldDirection'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", SkinFontTextView.class);
    target.tvInstName = Utils.findRequiredViewAsType(source, R.id.tv_inst_name, "field 'tvInstName'", AutofitTextView.class);
    target.tvLimitType = Utils.findRequiredViewAsType(source, R.id.tv_limit_type, "field 'tvLimitType'", TextView.class);
    target.tvOperateDirection = Utils.findRequiredViewAsType(source, R.id.tv_operate_direction, "field 'tvOperateDirection'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", SystemKeyboardEditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", SystemKeyboardEditText.class);
    View view;
    // This view is both a field and a click source, so it is found untyped first, then cast, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_price_type, "field 'tvPriceType' and method 'onViewClicked'");
    target.tvPriceType = Utils.castView(view, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    tvPriceTypeView = view;
    // The debouncing listener drops rapid repeat clicks; both clickable views call the same
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Instrumentation enter and exit calls bracket the handler so the click is timed around
        // it.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent, "field 'tvProfitPercent'", SkinFontTextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", SkinFontTextView.class);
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
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddLimitFragment target = this.target;
    // Taking target into a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHoldDirection = null;
    target.tvLastPrice = null;
    target.tvInstName = null;
    target.tvLimitType = null;
    target.tvOperateDirection = null;
    target.etPrice = null;
    target.etAmount = null;
    target.tvPriceType = null;
    target.tvProfitPercent = null;
    target.tvProfit = null;
    target.tvConfirm = null;
    target.pbLoading = null;

    // The anonymous listeners capture the fragment, so removing them lets the fragment be released
    // once its view is gone.
    tvPriceTypeView.setOnClickListener(null);
    tvPriceTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
