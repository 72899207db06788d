/*
 * Binds the reset-password layout to thirteen typed views: three password fields, three clear
 * icons, a progress bar, two row containers, a segmented group, a title bar and two text views.
 * inflate builds R.layout.activity_reset_pwd and passes it to bind. bind checks the ids one by one
 * in a fixed order and throws on the first missing one, naming it. Only a full set reaches the
 * private constructor, so every field of a returned binding is non-null.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.SegmentedGroup;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView ivNewPwdClear;

  @NonNull
  public final ImageView ivNewPwdConfirmClear;

  @NonNull
  public final ImageView ivOldPwdClear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlNewPwd;

  @NonNull
  public final RelativeLayout rlOldPwd;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  /**
   * Three EditTexts, three ImageViews, two RelativeLayouts and two TextViews share types, so an
   * argument swapped within any of those groups would compile and silently wire the wrong view;
   * bind passes them in this exact order.
   */
  private ActivityResetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordConfirm,
      @NonNull EditText etOldPassword, @NonNull ImageView ivNewPwdClear,
      @NonNull ImageView ivNewPwdConfirmClear, @NonNull ImageView ivOldPwdClear,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlNewPwd,
      @NonNull RelativeLayout rlOldPwd, @NonNull SegmentedGroup segmentedGroup,
      @NonNull CommonTitlebar titlebar, @NonNull TextView tvConfirm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etOldPassword = etOldPassword;
    this.ivNewPwdClear = ivNewPwdClear;
    this.ivNewPwdConfirmClear = ivNewPwdConfirmClear;
    this.ivOldPwdClear = ivOldPwdClear;
    this.progressBar = progressBar;
    this.rlNewPwd = rlNewPwd;
    this.rlOldPwd = rlOldPwd;
    this.segmentedGroup = segmentedGroup;
    this.titlebar = titlebar;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params; attaching, when
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      EditText etNewPasswordConfirm = rootView.findViewById(id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_new_pwd_clear;
      ImageView ivNewPwdClear = rootView.findViewById(id);
      if (ivNewPwdClear == null) {
        break missingId;
      }

      id = R.id.iv_new_pwd_confirm_clear;
      ImageView ivNewPwdConfirmClear = rootView.findViewById(id);
      if (ivNewPwdConfirmClear == null) {
        break missingId;
      }

      // Example: if the first five views are found but iv_old_pwd_clear is missing, id holds
      // R.id.iv_old_pwd_clear at the break, the exception names it, and the seven later ids are
      // never looked up.
      id = R.id.iv_old_pwd_clear;
      ImageView ivOldPwdClear = rootView.findViewById(id);
      if (ivOldPwdClear == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_new_pwd;
      RelativeLayout rlNewPwd = rootView.findViewById(id);
      if (rlNewPwd == null) {
        break missingId;
      }

      id = R.id.rl_old_pwd;
      RelativeLayout rlOldPwd = rootView.findViewById(id);
      if (rlOldPwd == null) {
        break missingId;
      }

      // This id name is written in camel case, unlike the others; the R.id field must match the
      // layout's id as written.
      id = R.id.segmentedGroup;
      SegmentedGroup segmentedGroup = rootView.findViewById(id);
      if (segmentedGroup == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityResetPwdBinding((RelativeLayout) rootView, etNewPassword,
          etNewPasswordConfirm, etOldPassword, ivNewPwdClear, ivNewPwdConfirmClear, ivOldPwdClear,
          progressBar, rlNewPwd, rlOldPwd, segmentedGroup, titlebar, tvConfirm, tvTip);
    }
    // getResourceName gives the readable name of whichever id was last assigned before the break,
    // that is, the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
