/*
 * Wraps the fragment_varie_flow layout: a LinearLayout root holding a PlateBarChartView, two
 * ImageViews and a TextView. Both inflate overloads inflate without attaching, attach by hand if
 * asked, and end in bind. bind checks the four ids in declaration order and builds the instance
 * only when all are present; otherwise it throws with the name of the first absent id.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.PlateBarChartView;

public final class FragmentVarieFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the app's own PlateBarChartView type, so the lookup in bind relies on the view
   * under R.id.barchart being that class.
   */
  @NonNull
  public final PlateBarChartView barchart;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvTitle;

  private FragmentVarieFlowBinding(@NonNull LinearLayout rootView,
      @NonNull PlateBarChartView barchart, @NonNull ImageView ivMore, @NonNull ImageView ivQuestion,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.ivMore = ivMore;
    this.ivQuestion = ivQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVarieFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVarieFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_varie_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVarieFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first, so if barchart and tv_title are both missing, the error names barchart.
      id = R.id.barchart;
      // findViewById's generic return is inferred as PlateBarChartView here. A view of another
      // class under this id would fail with ClassCastException on assignment rather than with the
      // missing-view message.
      PlateBarChartView barchart = rootView.findViewById(id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here once all
      // four views are found.
      return new FragmentVarieFlowBinding((LinearLayout) rootView, barchart, ivMore, ivQuestion,
          tvTitle);
    }
    // id holds the id whose lookup failed, since each check assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
