/*
 * Binds the activity_new_24 layout to twelve views under a RelativeLayout root: three ImageViews,
 * two more RelativeLayouts, a LinearLayout, four TextViews and two FontTextViews. inflate creates
 * the tree and hands the root to bind, which checks the twelve ids one after another. Any id that
 * does not resolve ends the call with a NullPointerException naming it, so no binding is returned
 * with a null field. The root is kept privately and exposed through getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ActivityNew24Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLogoTitle;

  @NonNull
  public final TextView tvSlogon;

  /**
   * tvTime1 and tvTime2 are typed as FontTextView, so the views at tv_time_1 and tv_time_2 must be
   * that class or a subclass. The generic result of findViewById is cast at assignment and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final FontTextView tvTime1;

  @NonNull
  public final FontTextView tvTime2;

  /**
   * Twelve views plus the root arrive already checked. Several parameters share a type, so
   * swapping two arguments in bind would still compile.
   */
  private ActivityNew24Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivTitle, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvLogoTitle, @NonNull TextView tvSlogon,
      @NonNull FontTextView tvTime1, @NonNull FontTextView tvTime2) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.ivTitle = ivTitle;
    this.llContainer = llContainer;
    this.rlCard = rlCard;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvLogoTitle = tvLogoTitle;
    this.tvSlogon = tvSlogon;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNew24Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNew24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; false defers
    // attachment.
    View root = inflater.inflate(R.layout.activity_new_24, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNew24Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step sets id before its lookup so the error path knows which view failed. For
      // example, if iv_logo is found but iv_qrcode is not, id holds R.id.iv_qrcode when the block
      // is left.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_logo_title;
      TextView tvLogoTitle = rootView.findViewById(id);
      if (tvLogoTitle == null) {
        break missingId;
      }

      id = R.id.tv_slogon;
      TextView tvSlogon = rootView.findViewById(id);
      if (tvSlogon == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      FontTextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time_2;
      FontTextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null.
      return new ActivityNew24Binding((RelativeLayout) rootView, ivLogo, ivQrcode, ivTitle,
          llContainer, rlCard, rlContent, tvCancel, tvContent, tvLogoTitle, tvSlogon, tvTime1,
          tvTime2);
    }
    // Turns the numeric id into its resource name, so for the example above the message shows an
    // entry ending in id/iv_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
