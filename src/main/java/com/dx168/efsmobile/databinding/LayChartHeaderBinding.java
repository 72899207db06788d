/*
 * Binds the lay_chart_header layout, a RelativeLayout root with two AppCompatTextView children,
 * tv_left and tv_right. inflate produces the tree and passes it to bind, which finds both children
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayChartHeaderBinding implements ViewBinding {
  /**
   * The root view, which getRoot returns typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  private LayChartHeaderBinding(@NonNull RelativeLayout rootView,
                                @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The manual addView below does that, and a true
    // flag needs a non-null parent for it.
    View root = inflater.inflate(R.layout.lay_chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayChartHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // tv_left is checked before tv_right, so if both are absent, only tv_left appears in the
      // error.
      id = R.id.tv_left;
      AppCompatTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null. The root cast requires a RelativeLayout.
      return new LayChartHeaderBinding((RelativeLayout) rootView, tvLeft, tvRight);
    }
    // The id reaching this line is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
