/*
 * Binds the fragment_trade_add_limit layout, whose root is a RelativeLayout, to twelve typed child
 * views: two SystemKeyboardEditText inputs, a ProgressBar, and plain, autofit and skinned font
 * text views. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing root straight to bind. Both paths end in bind, which searches the twelve ids in a
 * fixed order and throws a NullPointerException naming the first one absent. Every field is final
 * and set once by the private constructor, so a returned binding never holds a null view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

public final class FragmentTradeAddLimitBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SystemKeyboardEditText etAmount;

  @NonNull
  public final SystemKeyboardEditText etPrice;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHoldDirection;

  @NonNull
  public final SkinAutofitTextView tvInstName;

  @NonNull
  public final SkinFontTextView tvLastPrice;

  @NonNull
  public final TextView tvLimitType;

  @NonNull
  public final TextView tvOperateDirection;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final SkinFontTextView tvProfit;

  @NonNull
  public final SkinFontTextView tvProfitPercent;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * found.
   */
  private FragmentTradeAddLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull SystemKeyboardEditText etAmount, @NonNull SystemKeyboardEditText etPrice,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvConfirm,
      @NonNull TextView tvHoldDirection, @NonNull SkinAutofitTextView tvInstName,
      @NonNull SkinFontTextView tvLastPrice, @NonNull TextView tvLimitType,
      @NonNull TextView tvOperateDirection, @NonNull TextView tvPriceType,
      @NonNull SkinFontTextView tvProfit, @NonNull SkinFontTextView tvProfitPercent) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etPrice = etPrice;
    this.pbLoading = pbLoading;
    this.tvConfirm = tvConfirm;
    this.tvHoldDirection = tvHoldDirection;
    this.tvInstName = tvInstName;
    this.tvLastPrice = tvLastPrice;
    this.tvLimitType = tvLimitType;
    this.tvOperateDirection = tvOperateDirection;
    this.tvPriceType = tvPriceType;
    this.tvProfit = tvProfit;
    this.tvProfitPercent = tvProfitPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeAddLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeAddLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to resolve layout params; attachment is always
    // done by the addView call below, and only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_trade_add_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeAddLimitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Exit point for a missing view: each null check breaks out of this block with id still set to
    // the view that was not found, so the code after the block can report it. With et_amount and
    // et_price present but pb_loading absent, the search stops at the third lookup, the message
    // names pb_loading, and the later nine ids are never searched.
    missingId: {
      id = R.id.et_amount;
      // findViewById searches the root and its descendants; the result is assigned to the declared
      // type, so a view with this id but of an unrelated class fails with ClassCastException
      // rather than returning null.
      SystemKeyboardEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_price;
      SystemKeyboardEditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hold_direction;
      TextView tvHoldDirection = rootView.findViewById(id);
      if (tvHoldDirection == null) {
        break missingId;
      }

      id = R.id.tv_inst_name;
      SkinAutofitTextView tvInstName = rootView.findViewById(id);
      if (tvInstName == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      SkinFontTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_limit_type;
      TextView tvLimitType = rootView.findViewById(id);
      if (tvLimitType == null) {
        break missingId;
      }

      id = R.id.tv_operate_direction;
      TextView tvOperateDirection = rootView.findViewById(id);
      if (tvOperateDirection == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = rootView.findViewById(id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      SkinFontTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_percent;
      SkinFontTextView tvProfitPercent = rootView.findViewById(id);
      if (tvProfitPercent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails if the root is not a
      // RelativeLayout.
      return new FragmentTradeAddLimitBinding((RelativeLayout) rootView, etAmount, etPrice,
          pbLoading, tvConfirm, tvHoldDirection, tvInstName, tvLastPrice, tvLimitType,
          tvOperateDirection, tvPriceType, tvProfit, tvProfitPercent);
    }
    // Converts the numeric id of the first missing view into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
