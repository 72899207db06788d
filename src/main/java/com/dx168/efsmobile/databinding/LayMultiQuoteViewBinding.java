/*
 * Binds the lay_multi_quote_view layout to typed view references. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up each required child by ID and packs them
 * into one holder whose fields never change. The root must be a LinearLayout, and llRoot is that
 * same root object rather than a child. Callers reach the chart views, progress bar and text views
 * through the public fields, and the whole tree through getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.dx168.efsmobile.R;

/**
 * Holds one reference per required view, all set once in the constructor, so a binding stays tied
 * to the tree it was built from.
 */
public final class LayMultiQuoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvgChartView avgChartView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MainKlineChartView mainKlineChartView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontTextView tvContractCode;

  @NonNull
  public final FontTextView tvContractName;

  @NonNull
  public final FontTextView tvLatestValue;

  @NonNull
  public final FontTextView tvProfitLossPercentValue;

  @NonNull
  public final FontTextView tvProfitLossValue;

  /**
   * Private, so bind is the only way to get an instance, and an instance only exists once every
   * view has been found.
   */
  private LayMultiQuoteViewBinding(@NonNull LinearLayout rootView, @NonNull AvgChartView avgChartView,
      @NonNull LinearLayout llRoot, @NonNull MainKlineChartView mainKlineChartView,
      @NonNull ProgressBar progressBar, @NonNull FontTextView tvContractCode,
      @NonNull FontTextView tvContractName, @NonNull FontTextView tvLatestValue,
      @NonNull FontTextView tvProfitLossPercentValue, @NonNull FontTextView tvProfitLossValue) {
    this.rootView = rootView;
    this.avgChartView = avgChartView;
    this.llRoot = llRoot;
    this.mainKlineChartView = mainKlineChartView;
    this.progressBar = progressBar;
    this.tvContractCode = tvContractCode;
    this.tvContractName = tvContractName;
    this.tvLatestValue = tvLatestValue;
    this.tvProfitLossPercentValue = tvProfitLossPercentValue;
    this.tvProfitLossValue = tvProfitLossValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMultiQuoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMultiQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: the parent only supplies layout params
    // here, and addView below does the attaching. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.lay_multi_quote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMultiQuoteViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, and the first null breaks past the return,
    // so id still names that view. Example: if avgChartView and mainKlineChartView are found but
    // progressBar is not, the error names progressBar and no later view is searched.
    missingId: {
      id = R.id.avgChartView;
      AvgChartView avgChartView = rootView.findViewById(id);
      if (avgChartView == null) {
        break missingId;
      }

      // Not a lookup: llRoot is the root cast, so it is the same object as rootView. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mainKlineChartView;
      MainKlineChartView mainKlineChartView = rootView.findViewById(id);
      if (mainKlineChartView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_contract_code;
      FontTextView tvContractCode = rootView.findViewById(id);
      if (tvContractCode == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      FontTextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_latest_value;
      FontTextView tvLatestValue = rootView.findViewById(id);
      if (tvLatestValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_percent_value;
      FontTextView tvProfitLossPercentValue = rootView.findViewById(id);
      if (tvProfitLossPercentValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_value;
      FontTextView tvProfitLossValue = rootView.findViewById(id);
      if (tvProfitLossValue == null) {
        break missingId;
      }

      return new LayMultiQuoteViewBinding((LinearLayout) rootView, avgChartView, llRoot,
          mainKlineChartView, progressBar, tvContractCode, tvContractName, tvLatestValue,
          tvProfitLossPercentValue, tvProfitLossValue);
    }
    // Reached only through a break. The ID of the failed lookup becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
