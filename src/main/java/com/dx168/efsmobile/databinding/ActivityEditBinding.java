/*
 * Binds the views of the activity_edit layout to typed, non-null fields so callers need no
 * per-view lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both routes end in bind, which finds each of the twelve
 * child views by id in a fixed order. It then builds the binding, or throws, naming the first id
 * it could not find. Instances keep no state beyond the view references taken at construction.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Provides type-safe references to the views in the activity_edit layout.
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * The root of the XML layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivTitleLeftCloseImage;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivTitleLeftImage;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivTitleRightImage;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final MeItemLayout rlNickname;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final MeItemLayout rlPhone;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final MeItemLayout rlResetPwd;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final MeItemLayout rlUnsubscribe;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final RelativeLayout rlWebviewTitle;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvNickName;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvTitleWeb;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all
   * twelve lookups have returned non-null views.
   */
  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivTitleLeftCloseImage, @NonNull ImageView ivTitleLeftImage,
      @NonNull ImageView ivTitleRightImage, @NonNull ProgressBar pbLoading,
      @NonNull MeItemLayout rlNickname, @NonNull MeItemLayout rlPhone,
      @NonNull MeItemLayout rlResetPwd, @NonNull MeItemLayout rlUnsubscribe,
      @NonNull RelativeLayout rlWebviewTitle, @NonNull TextView tvNickName,
      @NonNull TextView tvTitleWeb) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.pbLoading = pbLoading;
    this.rlNickname = rlNickname;
    this.rlPhone = rlPhone;
    this.rlResetPwd = rlResetPwd;
    this.rlUnsubscribe = rlUnsubscribe;
    this.rlWebviewTitle = rlWebviewTitle;
    this.tvNickName = tvNickName;
    this.tvTitleWeb = tvTitleWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it can be passed to setContentView or
    // added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout params from, so the
    // layout root's own layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params matching that parent, but attaching is
    // left to addView below so that inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the id whose lookup returned null.
    missingId: {
      // The id is stored before each lookup so that the error path can name the specific view that
      // was missing.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_title_left_close_image;
      ImageView ivTitleLeftCloseImage = rootView.findViewById(id);
      if (ivTitleLeftCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_title_left_image;
      ImageView ivTitleLeftImage = rootView.findViewById(id);
      if (ivTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_title_right_image;
      ImageView ivTitleRightImage = rootView.findViewById(id);
      if (ivTitleRightImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      MeItemLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      MeItemLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_reset_pwd;
      MeItemLayout rlResetPwd = rootView.findViewById(id);
      if (rlResetPwd == null) {
        break missingId;
      }

      id = R.id.rl_unsubscribe;
      MeItemLayout rlUnsubscribe = rootView.findViewById(id);
      if (rlUnsubscribe == null) {
        break missingId;
      }

      id = R.id.rl_webview_title;
      RelativeLayout rlWebviewTitle = rootView.findViewById(id);
      if (rlWebviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_title_web;
      TextView tvTitleWeb = rootView.findViewById(id);
      if (tvTitleWeb == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, and this cast runs only after every lookup has
      // succeeded.
      return new ActivityEditBinding((LinearLayout) rootView, ivAvatar, ivTitleLeftCloseImage,
          ivTitleLeftImage, ivTitleRightImage, pbLoading, rlNickname, rlPhone, rlResetPwd,
          rlUnsubscribe, rlWebviewTitle, tvNickName, tvTitleWeb);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_title_web is reported as
    // com.dx168.efsmobile:id/tv_title_web.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
