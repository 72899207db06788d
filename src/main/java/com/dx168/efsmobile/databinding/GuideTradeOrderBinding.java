/*
 * Wraps the guide_trade_order layout: a LinearLayout root holding btnIKnow, two guide images and
 * llGuide2. It uses the same btn_i_know, iv_guide_1 and iv_guide_2 ids as the guide_trade binding,
 * which cannot clash because each lookup searches only within the root passed to bind. bind checks
 * the four ids in order and either builds the instance or throws with the first missing name.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class GuideTradeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIKnow;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final LinearLayout llGuide2;

  private GuideTradeOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIKnow,
      @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2, @NonNull LinearLayout llGuide2) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.llGuide2 = llGuide2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root for bind. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.guide_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTradeOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: a layout lacking both btn_i_know and ll_guide_2 reports
      // btn_i_know.
      id = R.id.btn_i_know;
      ImageView btnIKnow = rootView.findViewById(id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      // Unlike the guide_trade layout, this one has no third image; ll_guide_2 is the last view
      // required.
      id = R.id.ll_guide_2;
      LinearLayout llGuide2 = rootView.findViewById(id);
      if (llGuide2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new GuideTradeOrderBinding((LinearLayout) rootView, btnIKnow, ivGuide1, ivGuide2,
          llGuide2);
    }
    // Reached only by a break, with id set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
