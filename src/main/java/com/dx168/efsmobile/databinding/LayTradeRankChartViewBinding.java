/*
 * Binds the lay_trade_rank_chart_view layout. Inflate builds the tree and hands its root to bind,
 * which finds the single TradeRankChart child and wraps it together with the LinearLayout root. If
 * the chart's ID is absent, bind throws rather than returning a partial binding.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.TradeRankChart;

public final class LayTradeRankChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TradeRankChart tradeRankChart;

  private LayTradeRankChartViewBinding(@NonNull LinearLayout rootView,
      @NonNull TradeRankChart tradeRankChart) {
    this.rootView = rootView;
    this.tradeRankChart = tradeRankChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTradeRankChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTradeRankChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_trade_rank_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTradeRankChartViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block is left by break when the lookup fails, which skips the return. id still
    // holds the chart's ID, and the code after the block turns it into a resource name for the
    // error.
    missingId: {
      id = R.id.tradeRankChart;
      TradeRankChart tradeRankChart = rootView.findViewById(id);
      if (tradeRankChart == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayTradeRankChartViewBinding((LinearLayout) rootView, tradeRankChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
