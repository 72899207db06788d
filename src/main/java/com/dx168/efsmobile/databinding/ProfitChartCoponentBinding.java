/*
 * Binds the profit_chart_coponent layout, a ConstraintLayout holding a ProfitChart, a time-range
 * RecyclerView and a description TextView, to typed final fields. Creation always goes through
 * bind, either directly on an existing view or after one of the inflate overloads. bind looks up
 * the three children in a fixed order and constructs the binding only when all are present.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.view.ProfitChart;

public final class ProfitChartCoponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProfitChart profitChart;

  @NonNull
  public final RecyclerView rvTimeRange;

  @NonNull
  public final TextView tvDes;

  private ProfitChartCoponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfitChart profitChart, @NonNull RecyclerView rvTimeRange,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.profitChart = profitChart;
    this.rvTimeRange = rvTimeRange;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitChartCoponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitChartCoponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profit_chart_coponent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitChartCoponentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order profit_chart, rv_time_range, tv_des, so when several views are
    // absent the message names the first of them in that order.
    missingId: {
      id = R.id.profit_chart;
      ProfitChart profitChart = rootView.findViewById(id);
      if (profitChart == null) {
        break missingId;
      }

      id = R.id.rv_time_range;
      RecyclerView rvTimeRange = rootView.findViewById(id);
      if (rvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new ProfitChartCoponentBinding((ConstraintLayout) rootView, profitChart, rvTimeRange,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
