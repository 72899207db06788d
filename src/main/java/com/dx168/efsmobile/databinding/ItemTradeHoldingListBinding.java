/*
 * Holds typed references to the seventeen views of the item_trade_holding_list layout, under a
 * RelativeLayout root. inflate builds a fresh view tree and passes it to bind. bind looks up every
 * child by id in a fixed order and fails on the first one absent. Only when all are found does it
 * create the holder, whose fields are final. Callers keep one holder per inflated item and read
 * its fields instead of searching the tree again.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class ItemTradeHoldingListBinding implements ViewBinding {
  /**
   * Differs from llItemRoot: this is the view returned by getRoot, while llItemRoot is a
   * LinearLayout found inside it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llItemRoot;

  /**
   * Declared as a LinearLayout, so the view under R.id.rl_operate must be one, or the assignment
   * in bind throws.
   */
  @NonNull
  public final LinearLayout rlOperate;

  @NonNull
  public final SkinFontTextView tvAvailable;

  @NonNull
  public final TextView tvBackHand;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final SkinFontAutofitTextView tvMarketProfit;

  @NonNull
  public final SkinAutofitTextView tvName;

  @NonNull
  public final SkinFontAutofitTextView tvOpenAvg;

  @NonNull
  public final SkinFontAutofitTextView tvProfitDiff;

  @NonNull
  public final SkinFontAutofitTextView tvProfitLoss;

  @NonNull
  public final SkinFontAutofitTextView tvProfitRatio;

  @NonNull
  public final TextView tvQuickClose;

  @NonNull
  public final SkinFontTextView tvTotal;

  @NonNull
  public final SkinFontAutofitTextView tvUseMargin;

  private ItemTradeHoldingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llItemRoot,
      @NonNull LinearLayout rlOperate, @NonNull SkinFontTextView tvAvailable,
      @NonNull TextView tvBackHand, @NonNull TextView tvDirection, @NonNull TextView tvLimit,
      @NonNull SkinFontAutofitTextView tvMarketProfit, @NonNull SkinAutofitTextView tvName,
      @NonNull SkinFontAutofitTextView tvOpenAvg, @NonNull SkinFontAutofitTextView tvProfitDiff,
      @NonNull SkinFontAutofitTextView tvProfitLoss, @NonNull SkinFontAutofitTextView tvProfitRatio,
      @NonNull TextView tvQuickClose, @NonNull SkinFontTextView tvTotal,
      @NonNull SkinFontAutofitTextView tvUseMargin) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llItemRoot = llItemRoot;
    this.rlOperate = rlOperate;
    this.tvAvailable = tvAvailable;
    this.tvBackHand = tvBackHand;
    this.tvDirection = tvDirection;
    this.tvLimit = tvLimit;
    this.tvMarketProfit = tvMarketProfit;
    this.tvName = tvName;
    this.tvOpenAvg = tvOpenAvg;
    this.tvProfitDiff = tvProfitDiff;
    this.tvProfitLoss = tvProfitLoss;
    this.tvProfitRatio = tvProfitRatio;
    this.tvQuickClose = tvQuickClose;
    this.tvTotal = tvTotal;
    this.tvUseMargin = tvUseMargin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeHoldingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeHoldingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed to false the inflater hands back the new item itself and only
    // borrows parent for layout params. This is what bind needs as its root.
    View root = inflater.inflate(R.layout.item_trade_holding_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the attach happens after inflation, so the inflated tree is
      // complete when it is added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeHoldingListBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order and each overwrites id first. After a break, id names
    // the earliest missing view. If tv_limit and tv_total are both absent, only tv_limit is
    // reported, because the search stops there.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_item_root;
      LinearLayout llItemRoot = rootView.findViewById(id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      LinearLayout rlOperate = rootView.findViewById(id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.tv_available;
      SkinFontTextView tvAvailable = rootView.findViewById(id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_back_hand;
      TextView tvBackHand = rootView.findViewById(id);
      if (tvBackHand == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_market_profit;
      SkinFontAutofitTextView tvMarketProfit = rootView.findViewById(id);
      if (tvMarketProfit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SkinAutofitTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_avg;
      SkinFontAutofitTextView tvOpenAvg = rootView.findViewById(id);
      if (tvOpenAvg == null) {
        break missingId;
      }

      id = R.id.tv_profit_diff;
      SkinFontAutofitTextView tvProfitDiff = rootView.findViewById(id);
      if (tvProfitDiff == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      SkinFontAutofitTextView tvProfitLoss = rootView.findViewById(id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_profit_ratio;
      SkinFontAutofitTextView tvProfitRatio = rootView.findViewById(id);
      if (tvProfitRatio == null) {
        break missingId;
      }

      id = R.id.tv_quick_close;
      TextView tvQuickClose = rootView.findViewById(id);
      if (tvQuickClose == null) {
        break missingId;
      }

      id = R.id.tv_total;
      SkinFontTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_use_margin;
      SkinFontAutofitTextView tvUseMargin = rootView.findViewById(id);
      if (tvUseMargin == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found, so the holder never carries a null
      // field. The cast requires a RelativeLayout root.
      return new ItemTradeHoldingListBinding((RelativeLayout) rootView, ivArrow, llItemRoot,
          rlOperate, tvAvailable, tvBackHand, tvDirection, tvLimit, tvMarketProfit, tvName,
          tvOpenAvg, tvProfitDiff, tvProfitLoss, tvProfitRatio, tvQuickClose, tvTotal,
          tvUseMargin);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, the message
    // reads "Missing required view with ID: " followed by that name, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
