/*
 * Wraps the guide_trade layout: a LinearLayout root holding a btn_i_know image, three guide images
 * and a LinearLayout named llGuide3. Both inflate overloads end in bind, which requires all five
 * ids and reports the first one missing, in the order they are checked.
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

public final class GuideTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids, so btn_i_know becomes btnIKnow and iv_guide_1 becomes
   * ivGuide1.
   */
  @NonNull
  public final ImageView btnIKnow;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  @NonNull
  public final LinearLayout llGuide3;

  private GuideTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIKnow,
      @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3,
      @NonNull LinearLayout llGuide3) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.llGuide3 = llGuide3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.guide_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing every id reports btn_i_know.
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

      id = R.id.iv_guide_3;
      ImageView ivGuide3 = rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      // ll_guide_3 is looked up after iv_guide_3, so if both are absent only iv_guide_3 is named.
      id = R.id.ll_guide_3;
      LinearLayout llGuide3 = rootView.findViewById(id);
      if (llGuide3 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only once all five views are found.
      return new GuideTradeBinding((LinearLayout) rootView, btnIKnow, ivGuide1, ivGuide2, ivGuide3,
          llGuide3);
    }
    // The message carries the full resource name, such as package:id/iv_guide_2, taken from the
    // root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
