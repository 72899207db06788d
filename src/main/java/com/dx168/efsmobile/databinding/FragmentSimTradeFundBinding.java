/*
 * Wraps the simulated-trade fund layout: a SmartRefreshLayout root containing an included
 * fund-detail section and a profit chart component. inflate builds the tree from
 * R.layout.fragment_sim_trade_fund and passes its root to bind. bind finds the included section by
 * id and wraps it in a TradeFundBinding. It then finds the chart and reuses the root as
 * smartRefreshLayout before constructing the holder.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.view.ProfitChartComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSimTradeFundBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Stores the nested binding for the included section, so its inner views are reached through
   * this field rather than by another lookup.
   */
  @NonNull
  public final TradeFundBinding layFundDetail;

  @NonNull
  public final ProfitChartComponent profitChartCompnent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentSimTradeFundBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TradeFundBinding layFundDetail, @NonNull ProfitChartComponent profitChartCompnent,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.layFundDetail = layFundDetail;
    this.profitChartCompnent = profitChartCompnent;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimTradeFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimTradeFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sim_trade_fund, parent, false);
    // Attaching uses addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimTradeFundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lay_fund_detail;
      View layFundDetail = rootView.findViewById(id);
      if (layFundDetail == null) {
        break missingId;
      }
      // Called only after the null check, so TradeFundBinding.bind never receives null.
      TradeFundBinding binding_layFundDetail = TradeFundBinding.bind(layFundDetail);

      id = R.id.profit_chart_compnent;
      ProfitChartComponent profitChartCompnent = rootView.findViewById(id);
      if (profitChartCompnent == null) {
        break missingId;
      }

      // Same object that becomes rootView. The cast throws ClassCastException if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentSimTradeFundBinding((SmartRefreshLayout) rootView, binding_layFundDetail,
          profitChartCompnent, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here id is either R.id.lay_fund_detail or R.id.profit_chart_compnent, whichever lookup broke
    // out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
