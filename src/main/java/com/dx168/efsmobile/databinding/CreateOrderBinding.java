/*
 * Declares the data-binding holder for the fragment_trade_create_order layout. It holds typed
 * references to the layout's price, amount, buy, sell, close and chart views, plus a bindable
 * CreateOrderViewModel slot. The class is abstract: a concrete subclass supplies setVm, and the
 * static factories reach that subclass through ViewDataBinding's inflateInternal and bind, which
 * resolve it from the layout id. Each factory without a component argument forwards the
 * DataBindingUtil default component to its deprecated counterpart, so both paths end in the same
 * library call with the same layout id.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.databinding.CreateOrderViewModel;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public abstract class CreateOrderBinding extends ViewDataBinding {
  @NonNull
  public final SkinFontTextView astvPrice;

  @NonNull
  public final SkinFontTextView astvProfit;

  @NonNull
  public final SkinFontTextView astvProfitPercent;

  @NonNull
  public final FrameLayout chartViewHolder;

  @NonNull
  public final FrameLayout chartViewMaskLayer;

  @NonNull
  public final SystemKeyboardEditText etAmount;

  @NonNull
  public final SystemKeyboardEditText etPrice;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAvailNum;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final SkinFontTextView tvAmount;

  @NonNull
  public final SkinFontTextView tvAmountBuy;

  @NonNull
  public final SkinFontTextView tvAmountSell;

  @NonNull
  public final SkinFontTextView tvBtnBuyPrice;

  @NonNull
  public final TextView tvBtnBuyText;

  @NonNull
  public final TextView tvBtnCloseText;

  @NonNull
  public final SkinFontTextView tvBtnCloseType;

  @NonNull
  public final SkinFontTextView tvBtnSellPrice;

  @NonNull
  public final TextView tvBtnSellText;

  @NonNull
  public final SkinAutofitTextView tvCategoryName;

  @NonNull
  public final SkinFontAutofitTextView tvPriceBuy;

  @NonNull
  public final SkinFontAutofitTextView tvPriceLast;

  @NonNull
  public final SkinFontAutofitTextView tvPriceSell;

  /**
   * Bindable model behind the layout's expressions, readable and writable by subclasses; it is
   * null until something assigns it.
   */
  @Bindable
  protected CreateOrderViewModel mVm;

  /**
   * Stores every view it is given unchanged. _bindingComponent and _localFieldCount go straight to
   * ViewDataBinding, before any field here is set.
   */
  protected CreateOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinFontTextView astvPrice, SkinFontTextView astvProfit, SkinFontTextView astvProfitPercent,
      FrameLayout chartViewHolder, FrameLayout chartViewMaskLayer, SystemKeyboardEditText etAmount,
      SystemKeyboardEditText etPrice, FrameLayout flChartContainer, ImageView ivChart,
      ImageView ivSearch, LinearLayout llAvailNum, LinearLayout llBuy, LinearLayout llClose,
      LinearLayout llSell, SkinFontTextView tvAmount, SkinFontTextView tvAmountBuy,
      SkinFontTextView tvAmountSell, SkinFontTextView tvBtnBuyPrice, TextView tvBtnBuyText,
      TextView tvBtnCloseText, SkinFontTextView tvBtnCloseType, SkinFontTextView tvBtnSellPrice,
      TextView tvBtnSellText, SkinAutofitTextView tvCategoryName, SkinFontAutofitTextView tvPriceBuy,
      SkinFontAutofitTextView tvPriceLast, SkinFontAutofitTextView tvPriceSell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.astvPrice = astvPrice;
    this.astvProfit = astvProfit;
    this.astvProfitPercent = astvProfitPercent;
    this.chartViewHolder = chartViewHolder;
    this.chartViewMaskLayer = chartViewMaskLayer;
    this.etAmount = etAmount;
    this.etPrice = etPrice;
    this.flChartContainer = flChartContainer;
    this.ivChart = ivChart;
    this.ivSearch = ivSearch;
    this.llAvailNum = llAvailNum;
    this.llBuy = llBuy;
    this.llClose = llClose;
    this.llSell = llSell;
    this.tvAmount = tvAmount;
    this.tvAmountBuy = tvAmountBuy;
    this.tvAmountSell = tvAmountSell;
    this.tvBtnBuyPrice = tvBtnBuyPrice;
    this.tvBtnBuyText = tvBtnBuyText;
    this.tvBtnCloseText = tvBtnCloseText;
    this.tvBtnCloseType = tvBtnCloseType;
    this.tvBtnSellPrice = tvBtnSellPrice;
    this.tvBtnSellText = tvBtnSellText;
    this.tvCategoryName = tvCategoryName;
    this.tvPriceBuy = tvPriceBuy;
    this.tvPriceLast = tvPriceLast;
    this.tvPriceSell = tvPriceSell;
  }

  /**
   * Accepts null, as its annotation states; how the model is stored and the bindings refreshed is
   * left to the concrete subclass.
   */
  public abstract void setVm(@Nullable CreateOrderViewModel vm);

  @Nullable
  public CreateOrderViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and creates
    // the binding that matches the layout id; the type argument only types the returned object.
    return ViewDataBinding.<CreateOrderBinding>inflateInternal(inflater, R.layout.fragment_trade_create_order, root, attachToRoot, component);
  }

  @NonNull
  public static CreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<CreateOrderBinding>inflateInternal(inflater, R.layout.fragment_trade_create_order, null, false, component);
  }

  @NonNull
  public static CreateOrderBinding bind(@NonNull View view) {
    // Creates the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this view under the fragment_trade_create_order
    // layout id. It returns the binding typed as ViewDataBinding, hence the downcast.
    return (CreateOrderBinding)bind(component, view, R.layout.fragment_trade_create_order);
  }
}
