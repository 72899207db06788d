/*
 * Declares the data-binding class for layout_sim_trade_fund_detail, with one bindable variable,
 * fund, an ObservableField of FundResult. setFund is abstract and left to a concrete subclass,
 * while getFund returns mFund as is. Every inflate and bind overload routes through
 * ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dx168.efsmobile.R;
import com.obnoria.trade.model.result.FundResult;

public abstract class TradeFundBinding extends ViewDataBinding {
  @Bindable
  protected ObservableField<FundResult> mFund;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding can watch.
   */
  protected TradeFundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFund(@Nullable ObservableField<FundResult> fund);

  @Nullable
  public ObservableField<FundResult> getFund() {
    return mFund;
  }

  @NonNull
  public static TradeFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; either way the binding wraps the
    // layout's own inflated view.
    return ViewDataBinding.<TradeFundBinding>inflateInternal(inflater, R.layout.layout_sim_trade_fund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TradeFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TradeFundBinding>inflateInternal(inflater, R.layout.layout_sim_trade_fund_detail, null, false, component);
  }

  public static TradeFundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeFundBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's static bind is cast to TradeFundBinding, so the view should
    // be a root inflated from this layout.
    return (TradeFundBinding)bind(component, view, R.layout.layout_sim_trade_fund_detail);
  }
}
