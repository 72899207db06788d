/*
 * Binds the toolbar_quote_detail layout: a RelativeLayout root holding four image views, two
 * LinearLayouts and six text views, each exposed as a final field. The inflate overloads create
 * the root without attaching it, add it to parent only when asked, and pass it to bind. bind
 * resolves the twelve ids one at a time in field order. The first lookup that comes back null ends
 * the search and is reported by resource name in a NullPointerException; the binding is built only
 * when all twelve resolve.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ToolbarQuoteDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivToolbarBack;

  @NonNull
  public final AppCompatImageView ivToolbarNext;

  @NonNull
  public final AppCompatImageView ivToolbarPre;

  @NonNull
  public final AppCompatImageView ivToolbarSearch;

  @NonNull
  public final LinearLayout llToolbarBaseInfo;

  @NonNull
  public final LinearLayout llToolbarQuoteInfo;

  @NonNull
  public final AppCompatTextView tvToolbarContractCode;

  @NonNull
  public final AppCompatTextView tvToolbarContractMarket;

  @NonNull
  public final AppCompatTextView tvToolbarContractName;

  @NonNull
  public final AppCompatTextView tvToolbarContractTag;

  @NonNull
  public final AppCompatTextView tvToolbarLatestValue;

  @NonNull
  public final AppCompatTextView tvToolbarProfitLossPercentValue;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument is
   * non-null. Arguments must follow the field order: several share a type, so the compiler would
   * not catch a swap.
   */
  private ToolbarQuoteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivToolbarBack, @NonNull AppCompatImageView ivToolbarNext,
      @NonNull AppCompatImageView ivToolbarPre, @NonNull AppCompatImageView ivToolbarSearch,
      @NonNull LinearLayout llToolbarBaseInfo, @NonNull LinearLayout llToolbarQuoteInfo,
      @NonNull AppCompatTextView tvToolbarContractCode,
      @NonNull AppCompatTextView tvToolbarContractMarket,
      @NonNull AppCompatTextView tvToolbarContractName,
      @NonNull AppCompatTextView tvToolbarContractTag,
      @NonNull AppCompatTextView tvToolbarLatestValue,
      @NonNull AppCompatTextView tvToolbarProfitLossPercentValue) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarNext = ivToolbarNext;
    this.ivToolbarPre = ivToolbarPre;
    this.ivToolbarSearch = ivToolbarSearch;
    this.llToolbarBaseInfo = llToolbarBaseInfo;
    this.llToolbarQuoteInfo = llToolbarQuoteInfo;
    this.tvToolbarContractCode = tvToolbarContractCode;
    this.tvToolbarContractMarket = tvToolbarContractMarket;
    this.tvToolbarContractName = tvToolbarContractName;
    this.tvToolbarContractTag = tvToolbarContractTag;
    this.tvToolbarLatestValue = tvToolbarLatestValue;
    this.tvToolbarProfitLossPercentValue = tvToolbarProfitLossPercentValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarQuoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarQuoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root itself. The optional addView
    // below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_quote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarQuoteDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView and returns the first view carrying the
      // id.
      AppCompatImageView ivToolbarBack = rootView.findViewById(R.id.iv_toolbar_back);
      if (ivToolbarBack == null) {
        id = R.id.iv_toolbar_back;
        break missingId;
      }
      // Each check stores the failing id before leaving the labeled block, so the code after the
      // block knows which view to report.
      AppCompatImageView ivToolbarNext = rootView.findViewById(R.id.iv_toolbar_next);
      if (ivToolbarNext == null) {
        id = R.id.iv_toolbar_next;
        break missingId;
      }
      AppCompatImageView ivToolbarPre = rootView.findViewById(R.id.iv_toolbar_pre);
      if (ivToolbarPre == null) {
        id = R.id.iv_toolbar_pre;
        break missingId;
      }
      AppCompatImageView ivToolbarSearch = rootView.findViewById(R.id.iv_toolbar_search);
      if (ivToolbarSearch == null) {
        id = R.id.iv_toolbar_search;
        break missingId;
      }
      // Layouts and images are resolved before text views, so a layout missing both an image view
      // and a text view reports the image view.
      LinearLayout llToolbarBaseInfo = rootView.findViewById(R.id.ll_toolbar_base_info);
      if (llToolbarBaseInfo == null) {
        id = R.id.ll_toolbar_base_info;
        break missingId;
      }
      LinearLayout llToolbarQuoteInfo = rootView.findViewById(R.id.ll_toolbar_quote_info);
      if (llToolbarQuoteInfo == null) {
        id = R.id.ll_toolbar_quote_info;
        break missingId;
      }
      // findViewById's generic result is assigned to AppCompatTextView without a check, so a view
      // of another class under this id fails with ClassCastException.
      AppCompatTextView tvToolbarContractCode = rootView.findViewById(R.id.tv_toolbar_contract_code);
      if (tvToolbarContractCode == null) {
        id = R.id.tv_toolbar_contract_code;
        break missingId;
      }
      AppCompatTextView tvToolbarContractMarket = rootView.findViewById(R.id.tv_toolbar_contract_market);
      if (tvToolbarContractMarket == null) {
        id = R.id.tv_toolbar_contract_market;
        break missingId;
      }
      AppCompatTextView tvToolbarContractName = rootView.findViewById(R.id.tv_toolbar_contract_name);
      if (tvToolbarContractName == null) {
        id = R.id.tv_toolbar_contract_name;
        break missingId;
      }
      AppCompatTextView tvToolbarContractTag = rootView.findViewById(R.id.tv_toolbar_contract_tag);
      if (tvToolbarContractTag == null) {
        id = R.id.tv_toolbar_contract_tag;
        break missingId;
      }
      AppCompatTextView tvToolbarLatestValue = rootView.findViewById(R.id.tv_toolbar_latest_value);
      if (tvToolbarLatestValue == null) {
        id = R.id.tv_toolbar_latest_value;
        break missingId;
      }
      AppCompatTextView tvToolbarProfitLossPercentValue = rootView.findViewById(R.id.tv_toolbar_profit_loss_percent_value);
      if (tvToolbarProfitLossPercentValue == null) {
        id = R.id.tv_toolbar_profit_loss_percent_value;
        break missingId;
      }
      // Reached only after all twelve lookups succeed; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ToolbarQuoteDetailBinding((RelativeLayout) rootView, ivToolbarBack, ivToolbarNext,
          ivToolbarPre, ivToolbarSearch, llToolbarBaseInfo, llToolbarQuoteInfo, tvToolbarContractCode,
          tvToolbarContractMarket, tvToolbarContractName, tvToolbarContractTag, tvToolbarLatestValue,
          tvToolbarProfitLossPercentValue);
    }
    // For example, if only tv_toolbar_contract_tag is absent, the nine lookups before it succeed,
    // the last two are never tried, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
