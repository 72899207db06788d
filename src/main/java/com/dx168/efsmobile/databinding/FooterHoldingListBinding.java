/*
 * Gives typed access to the footer_holding_list layout's five children: a plain total label, one
 * SkinFontTextView and three SkinFontAutofitTextView fields. Both inflate paths pass the new root
 * to bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. The root is cast to LinearLayout. The view classes
 * declared here must match the layout, because each lookup assigns straight into that class.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;

public final class FooterHoldingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotal;

  /**
   * The market-profit, profit-loss and use-margin fields are SkinFontAutofitTextView, and
   * tvTotalTotal is SkinFontTextView, so changing one view's class in the layout means changing
   * its type here.
   */
  @NonNull
  public final SkinFontAutofitTextView tvTotalMarketProfit;

  @NonNull
  public final SkinFontAutofitTextView tvTotalProfitLoss;

  @NonNull
  public final SkinFontTextView tvTotalTotal;

  @NonNull
  public final SkinFontAutofitTextView tvTotalUseMargin;

  private FooterHoldingListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotal,
      @NonNull SkinFontAutofitTextView tvTotalMarketProfit,
      @NonNull SkinFontAutofitTextView tvTotalProfitLoss,
      @NonNull SkinFontTextView tvTotalTotal,
      @NonNull SkinFontAutofitTextView tvTotalUseMargin) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
    this.tvTotalMarketProfit = tvTotalMarketProfit;
    this.tvTotalProfitLoss = tvTotalProfitLoss;
    this.tvTotalTotal = tvTotalTotal;
    this.tvTotalUseMargin = tvTotalUseMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHoldingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHoldingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives layout params that fit it, and the root
    // is added by hand only if requested.
    View root = inflater.inflate(R.layout.footer_holding_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHoldingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The five lookups run in order, and each stores its id before searching. If
    // tv_total_profit_loss and tv_total_use_margin are both absent, the break at the first leaves
    // id naming tv_total_profit_loss.
    missingId: {
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_market_profit;
      // The inferred target type makes this a cast, so a view of another class under this id
      // throws ClassCastException, not the missing-view message.
      SkinFontAutofitTextView tvTotalMarketProfit = rootView.findViewById(id);
      if (tvTotalMarketProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_loss;
      SkinFontAutofitTextView tvTotalProfitLoss = rootView.findViewById(id);
      if (tvTotalProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_total_total;
      SkinFontTextView tvTotalTotal = rootView.findViewById(id);
      if (tvTotalTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_use_margin;
      SkinFontAutofitTextView tvTotalUseMargin = rootView.findViewById(id);
      if (tvTotalUseMargin == null) {
        break missingId;
      }

      // The constructor arguments follow its parameter order, which differs from the lookup order
      // only in name, not in position.
      return new FooterHoldingListBinding((LinearLayout) rootView, tvTotal, tvTotalMarketProfit,
          tvTotalProfitLoss, tvTotalTotal, tvTotalUseMargin);
    }
    // Reached only through a break, so the message always names exactly one of the five ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
