/*
 * Binds the frag_mini_quote_chart layout, a FrameLayout root holding an AvgChartView, a
 * ProgressBar and a ViewStub. inflate builds the tree and hands the root to bind, which looks the
 * three children up in order. It stops at the first one that is missing and throws a
 * NullPointerException that names its ID. Callers get the views through the public fields and the
 * root through getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.chart.view.AvgChartView;
import com.dx168.efsmobile.R;

public final class FragMiniQuoteChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvgChartView avgChartView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the ViewStub object itself, so inflating the stub later does not change what this field
   * refers to.
   */
  @NonNull
  public final ViewStub stubNetReminder;

  private FragMiniQuoteChartBinding(@NonNull FrameLayout rootView,
      @NonNull AvgChartView avgChartView, @NonNull ProgressBar progressBar,
      @NonNull ViewStub stubNetReminder) {
    this.rootView = rootView;
    this.avgChartView = avgChartView;
    this.progressBar = progressBar;
    this.stubNetReminder = stubNetReminder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMiniQuoteChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMiniQuoteChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mini_quote_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMiniQuoteChartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Checks run in field order, so if both progressBar and stub_net_reminder are missing, the
    // error names progressBar, the first one hit.
    missingId: {
      id = R.id.avgChartView;
      AvgChartView avgChartView = rootView.findViewById(id);
      if (avgChartView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stub_net_reminder;
      ViewStub stubNetReminder = rootView.findViewById(id);
      if (stubNetReminder == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new FragMiniQuoteChartBinding((FrameLayout) rootView, avgChartView, progressBar,
          stubNetReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
