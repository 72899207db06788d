/*
 * Binds the lay_alarm_chart_view layout: a RelativeLayout root holding an AvgChartView, an
 * AvgVolumeChartView and a ProgressBar, each exposed as a final public field. inflate creates the
 * tree from the resource and hands it to bind. bind looks up the three children in a fixed order
 * and builds the binding only if all three are found. The first absent id stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayAlarmChartViewBinding implements ViewBinding {
  /**
   * Kept private and returned, typed as RelativeLayout, by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvgChartView avgChartView;

  @NonNull
  public final AvgVolumeChartView avgVolumeChartView;

  @NonNull
  public final ProgressBar progressBar;

  private LayAlarmChartViewBinding(@NonNull RelativeLayout rootView,
                                   @NonNull AvgChartView avgChartView,
                                   @NonNull AvgVolumeChartView avgVolumeChartView,
                                   @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avgChartView = avgChartView;
    this.avgVolumeChartView = avgVolumeChartView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAlarmChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAlarmChartViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent by hand below, so
    // a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.lay_alarm_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAlarmChartViewBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both chart views are missing, the message names avgChartView, because the break happens
      // before avgVolumeChartView is tried.
      id = R.id.avgChartView;
      AvgChartView avgChartView = rootView.findViewById(id);
      if (avgChartView == null) {
        break missingId;
      }

      id = R.id.avgVolumeChartView;
      AvgVolumeChartView avgVolumeChartView = rootView.findViewById(id);
      if (avgVolumeChartView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // All three children were found. Casting the root here is why the layout's top element must
      // be a RelativeLayout.
      return new LayAlarmChartViewBinding((RelativeLayout) rootView, avgChartView, avgVolumeChartView,
          progressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
