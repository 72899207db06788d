/*
 * Binds the view_common_titlebar layout, a RelativeLayout title bar with left, extra-left and
 * right slots (each a RelativeLayout with an ImageView and a TextView) plus a title TextView.
 * inflate builds the tree and hands its root to bind. bind resolves every child id in a fixed
 * order and reuses the root itself for rlRoot, then calls the private constructor. If any lookup
 * fails, it throws naming the first id not found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ViewCommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftExt;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlLeftExt;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * rlRoot is the same object that getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftExt;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ViewCommonTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeftExt, @NonNull ImageView ivRight, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlLeftExt, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvLeft, @NonNull TextView tvLeftExt,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftExt = ivLeftExt;
    this.ivRight = ivRight;
    this.rlLeft = rlLeft;
    this.rlLeftExt = rlLeftExt;
    this.rlRight = rlRight;
    this.rlRoot = rlRoot;
    this.tvLeft = tvLeft;
    this.tvLeftExt = tvLeftExt;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, while attachment is left to
    // the explicit addView. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitlebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id carries the id of the current lookup, so a break at any null check leaves the id to
      // name in the exception. For example, if only tv_title is absent, ten lookups succeed and
      // the message names tv_title.
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_ext;
      ImageView ivLeftExt = (ImageView) rootView.findViewById(id);
      if (ivLeftExt == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_left_ext;
      RelativeLayout rlLeftExt = (RelativeLayout) rootView.findViewById(id);
      if (rlLeftExt == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      // The root layout itself is the rl_root view
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The root step did not touch id, which still held R.id.rl_right. Resetting it here means a
      // missing tv_left is reported as tv_left rather than rl_right.
      id = R.id.tv_left;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_ext;
      TextView tvLeftExt = (TextView) rootView.findViewById(id);
      if (tvLeftExt == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once for the root and passed again as rlRoot, so both fields refer to one
      // view. If the root is not a RelativeLayout, the earlier rlRoot cast throws before this
      // point.
      return new ViewCommonTitlebarBinding((RelativeLayout) rootView, ivLeft, ivLeftExt, ivRight,
          rlLeft, rlLeftExt, rlRight, rlRoot, tvLeft, tvLeftExt, tvRight, tvTitle);
    }
    // getResourceName converts the numeric id into its readable package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
