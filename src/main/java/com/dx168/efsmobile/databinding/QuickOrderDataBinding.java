/*
 * Declares the data-binding contract for the fragment_quick_order layout. It exposes public final
 * references to the price and amount inputs, the buy, sell and close button views and the other
 * containers, plus a bindable CreateOrderViewModel. The class is abstract: a concrete subclass
 * must implement setVm, while getVm reads the protected mVm field. Every static inflate and bind
 * overload routes into the ViewDataBinding helpers with the fragment_quick_order layout ID, using
 * DataBindingUtil's default component when none is given. The object returned is whatever those
 * helpers create, cast to this type.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.databinding.CreateOrderViewModel;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public abstract class QuickOrderDataBinding extends ViewDataBinding {
  @NonNull
  public final SystemKeyboardEditText etAmount;

  @NonNull
  public final SystemKeyboardEditText etPrice;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final LinearLayout llAvailNum;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llBuySellClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llPriceNumber;

  @NonNull
  public final LinearLayout llSell;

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
  public final TextView tvCancel;

  @NonNull
  public final SkinFontTextView tvCategoryName;

  @NonNull
  public final TextView tvMainContinuous;

  @NonNull
  public final TextView tvMainTrade;

  @NonNull
  public final View vBlock;

  @Bindable
  protected CreateOrderViewModel mVm;

  /**
   * Takes every view already resolved. _localFieldCount is handed to ViewDataBinding, which uses
   * it to size its tracking of observed fields.
   */
  protected QuickOrderDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SystemKeyboardEditText etAmount, SystemKeyboardEditText etPrice,
      FrameLayout flFragmentContainer, Guideline glBottom, LinearLayout llAvailNum,
      LinearLayout llBuy, LinearLayout llBuySellClose, LinearLayout llClose,
      LinearLayout llPriceNumber, LinearLayout llSell, SkinFontTextView tvBtnBuyPrice,
      TextView tvBtnBuyText, TextView tvBtnCloseText, SkinFontTextView tvBtnCloseType,
      SkinFontTextView tvBtnSellPrice, TextView tvBtnSellText, TextView tvCancel,
      SkinFontTextView tvCategoryName, TextView tvMainContinuous, TextView tvMainTrade, View vBlock
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAmount = etAmount;
    this.etPrice = etPrice;
    this.flFragmentContainer = flFragmentContainer;
    this.glBottom = glBottom;
    this.llAvailNum = llAvailNum;
    this.llBuy = llBuy;
    this.llBuySellClose = llBuySellClose;
    this.llClose = llClose;
    this.llPriceNumber = llPriceNumber;
    this.llSell = llSell;
    this.tvBtnBuyPrice = tvBtnBuyPrice;
    this.tvBtnBuyText = tvBtnBuyText;
    this.tvBtnCloseText = tvBtnCloseText;
    this.tvBtnCloseType = tvBtnCloseType;
    this.tvBtnSellPrice = tvBtnSellPrice;
    this.tvBtnSellText = tvBtnSellText;
    this.tvCancel = tvCancel;
    this.tvCategoryName = tvCategoryName;
    this.tvMainContinuous = tvMainContinuous;
    this.tvMainTrade = tvMainTrade;
    this.vBlock = vBlock;
  }

  public abstract void setVm(@Nullable CreateOrderViewModel vm);

  @Nullable
  public CreateOrderViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static QuickOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the component-taking ones with
    // DataBindingUtil.getDefaultComponent(), so both paths share one inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root with attachToRoot as given and returns the
    // binding created for it. Here the inflater itself does the attaching, rather than a separate
    // addView.
    return ViewDataBinding.<QuickOrderDataBinding>inflateInternal(inflater, R.layout.fragment_quick_order, root, attachToRoot, component);
  }

  @NonNull
  public static QuickOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the view comes back detached, and the root's layout_
    // attributes are not applied until it is added somewhere with its own params.
    return ViewDataBinding.<QuickOrderDataBinding>inflateInternal(inflater, R.layout.fragment_quick_order, null, false, component);
  }

  public static QuickOrderDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickOrderDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with the layout ID so the view is matched against that
    // layout. The cast relies on the result being a binding for fragment_quick_order.
    return (QuickOrderDataBinding) bind(component, view, R.layout.fragment_quick_order);
  }
}
