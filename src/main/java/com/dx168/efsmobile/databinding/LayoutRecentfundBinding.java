/*
 * Binds a layout rooted in a LinearLayout that pairs a FundBarChartView with start and end date
 * texts, exposing each as a final field. inflate builds the tree from R.layout.layout_recentfund
 * and passes it to bind. bind finds the chart first and then the two date views, and constructs
 * the binding only when all three are present.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.FundBarChartView;

public final class LayoutRecentfundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FundBarChartView barChart;

  @NonNull
  public final FontTextView tvDateEnd;

  @NonNull
  public final FontTextView tvDateStart;

  private LayoutRecentfundBinding(@NonNull LinearLayout rootView,
      @NonNull FundBarChartView barChart, @NonNull FontTextView tvDateEnd,
      @NonNull FontTextView tvDateStart) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentfundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentfundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the root, not the parent. The optional
    // addView then attaches it, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recentfund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentfundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The chart is looked up before the date views, so a layout missing both barChart and
      // tv_dateEnd reports barChart.
      id = R.id.barChart;
      FundBarChartView barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.tv_dateEnd;
      FontTextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_dateStart;
      FontTextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when every
      // child was found.
      return new LayoutRecentfundBinding((LinearLayout) rootView, barChart, tvDateEnd, tvDateStart);
    }
    // The id still holds the lookup that failed, so the message names that entry by its qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
