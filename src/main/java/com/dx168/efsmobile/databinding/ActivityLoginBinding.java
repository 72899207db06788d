/*
 * Binds the activity_login layout, rooted in a LinearLayout, to typed references for a logo, three
 * title-bar images, a ProgressBar, a FrameLayout content container and a RelativeLayout title row.
 * Callers either inflate the layout, which creates the tree detached, optionally adds it to parent
 * and then binds it, or call bind on an existing tree. bind resolves seven ids in order and
 * constructs the instance only when all of them are found. As a result, every public field is
 * non-null for the instance's lifetime.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * Instances come only from bind through the private constructor, and because every field is final,
 * the views are fixed at that moment.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitleLeftCloseImage;

  @NonNull
  public final ImageView ivTitleLeftImage;

  @NonNull
  public final ImageView ivTitleRightImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout rlFragmentContent;

  @NonNull
  public final RelativeLayout rlWebviewTitle;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTitleLeftCloseImage, @NonNull ImageView ivTitleLeftImage,
      @NonNull ImageView ivTitleRightImage, @NonNull ProgressBar pbLoading,
      @NonNull FrameLayout rlFragmentContent, @NonNull RelativeLayout rlWebviewTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.pbLoading = pbLoading;
    this.rlFragmentContent = rlFragmentContent;
    this.rlWebviewTitle = rlWebviewTitle;
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means this call returns the layout's own root, which is
    // what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and the flag was true, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when a null result breaks out, id names that view. For
    // example, a missing pb_loading leaves the first four lookups done and id equal to
    // R.id.pb_loading.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title_left_close_image;
      ImageView ivTitleLeftCloseImage = (ImageView) rootView.findViewById(id);
      if (ivTitleLeftCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_title_left_image;
      ImageView ivTitleLeftImage = (ImageView) rootView.findViewById(id);
      if (ivTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_title_right_image;
      ImageView ivTitleRightImage = (ImageView) rootView.findViewById(id);
      if (ivTitleRightImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // A view of another class under this id throws ClassCastException here rather than the
      // missing-view error.
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_fragment_content;
      FrameLayout rlFragmentContent = (FrameLayout) rootView.findViewById(id);
      if (rlFragmentContent == null) {
        break missingId;
      }

      id = R.id.rl_webview_title;
      RelativeLayout rlWebviewTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlWebviewTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned views; the arguments follow the
      // constructor's parameter order.
      return new ActivityLoginBinding((LinearLayout) rootView, ivLogo, ivTitleLeftCloseImage,
          ivTitleLeftImage, ivTitleRightImage, pbLoading, rlFragmentContent, rlWebviewTitle);
    }
    // Converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
