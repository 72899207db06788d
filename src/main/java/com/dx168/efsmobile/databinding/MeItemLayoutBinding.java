/*
 * Holds typed references to a row layout with three images, two texts, two Space views and two
 * divider views. inflate builds the tree and hands it to bind. bind finds all nine children by id
 * in a fixed order and passes them to the private constructor, or throws naming the first one
 * missing. The references are final and all point into the tree returned by getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class MeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * Space views are required too: removing one from the layout makes bind throw, even though a
   * Space draws nothing.
   */
  @NonNull
  public final Space spLeft;

  @NonNull
  public final Space spRight;

  @NonNull
  public final FontTextView tvRight;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
   * is required.
   */
  @NonNull
  public final View vFooterDivider;

  @NonNull
  public final View vHeaderDivider;

  private MeItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRight, @NonNull Space spLeft,
      @NonNull Space spRight, @NonNull FontTextView tvRight, @NonNull TextView tvText,
      @NonNull View vFooterDivider, @NonNull View vHeaderDivider) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.spLeft = spLeft;
    this.spRight = spRight;
    this.tvRight = tvRight;
    this.tvText = tvText;
    this.vFooterDivider = vFooterDivider;
    this.vHeaderDivider = vHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; because attaching happens
    // afterwards with addView, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.me_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out of this block skips construction and goes to the throw below, carrying the last
    // id assigned.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.sp_left;
      Space spLeft = rootView.findViewById(id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.sp_right;
      Space spRight = rootView.findViewById(id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      FontTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_footer_divider;
      View vFooterDivider = rootView.findViewById(id);
      if (vFooterDivider == null) {
        break missingId;
      }

      // Checked last, so a layout missing both dividers reports v_footer_divider, not this one.
      id = R.id.v_header_divider;
      View vHeaderDivider = rootView.findViewById(id);
      if (vHeaderDivider == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new MeItemLayoutBinding((RelativeLayout) rootView, ivGo, ivIcon, ivRight, spLeft,
          spRight, tvRight, tvText, vFooterDivider, vHeaderDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
