/*
 * Wraps the ranking layout's root, which is its only bound view. inflate builds
 * R.layout.activity_ranking and passes it to bind, which just checks the root and casts it.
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

public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRankingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would dereference rootView, and a null cast succeeds, so
    // this check is what makes a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRankingBinding((LinearLayout) rootView);
  }
}
