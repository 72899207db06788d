/*
 * Binds the activity_about layout to typed fields: a LinearLayout root and fourteen child views.
 * These include five MeItemLayout rows, three title-bar images, a FontTextView and a plain View
 * named egg. inflate builds the tree and hands it to bind, which resolves the ids in declaration
 * order. bind throws NullPointerException for the first id it cannot find, so no field of a built
 * instance is null.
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
import com.dx168.efsmobile.me.widget.MeItemLayout;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this field can only hold a layout whose root is
   * that type; any other root fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View egg;

  @NonNull
  public final ImageView ivTitleLeftCloseImage;

  @NonNull
  public final ImageView ivTitleLeftImage;

  @NonNull
  public final ImageView ivTitleRightImage;

  @NonNull
  public final MeItemLayout rlDisclaimer;

  @NonNull
  public final MeItemLayout rlPrivacy;

  @NonNull
  public final MeItemLayout rlRiskHint;

  @NonNull
  public final MeItemLayout rlUpdate;

  @NonNull
  public final MeItemLayout rlUserService;

  @NonNull
  public final RelativeLayout rlWebviewTitle;

  @NonNull
  public final FontTextView tvAboutVersion;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTitleWeb;

  /**
   * Private, so the only way to get an instance is through bind, once all fourteen lookups have
   * succeeded.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull View egg,
      @NonNull ImageView ivTitleLeftCloseImage, @NonNull ImageView ivTitleLeftImage,
      @NonNull ImageView ivTitleRightImage, @NonNull MeItemLayout rlDisclaimer,
      @NonNull MeItemLayout rlPrivacy, @NonNull MeItemLayout rlRiskHint,
      @NonNull MeItemLayout rlUpdate, @NonNull MeItemLayout rlUserService,
      @NonNull RelativeLayout rlWebviewTitle, @NonNull FontTextView tvAboutVersion,
      @NonNull TextView tvAppName, @NonNull TextView tvCode, @NonNull TextView tvTitleWeb) {
    this.rootView = rootView;
    this.egg = egg;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.rlDisclaimer = rlDisclaimer;
    this.rlPrivacy = rlPrivacy;
    this.rlRiskHint = rlRiskHint;
    this.rlUpdate = rlUpdate;
    this.rlUserService = rlUserService;
    this.rlWebviewTitle = rlWebviewTitle;
    this.tvAboutVersion = tvAboutVersion;
    this.tvAppName = tvAppName;
    this.tvCode = tvCode;
    this.tvTitleWeb = tvTitleWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and false, so the root gets no container
   * layout params and stays detached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attachToRoot false, so the parent's layout params are
   * applied to the root without adding it. addView then attaches it only when asked, and
   * attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup leave early with id set to the view that was
    // missing. Because the ids are checked in order, the report names only the first gap: if both
    // rl_privacy and tv_code are absent, the message names rl_privacy.
    missingId: {
      id = R.id.egg;
      View egg = rootView.findViewById(id);
      if (egg == null) {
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

      id = R.id.rl_disclaimer;
      MeItemLayout rlDisclaimer = rootView.findViewById(id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      MeItemLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_riskHint;
      MeItemLayout rlRiskHint = rootView.findViewById(id);
      if (rlRiskHint == null) {
        break missingId;
      }

      id = R.id.rl_update;
      MeItemLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rl_userService;
      MeItemLayout rlUserService = rootView.findViewById(id);
      if (rlUserService == null) {
        break missingId;
      }

      id = R.id.rl_webview_title;
      RelativeLayout rlWebviewTitle = rootView.findViewById(id);
      if (rlWebviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      FontTextView tvAboutVersion = rootView.findViewById(id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_title_web;
      TextView tvTitleWeb = rootView.findViewById(id);
      if (tvTitleWeb == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the casts and argument order must match
      // the constructor's parameters.
      return new ActivityAboutBinding((LinearLayout) rootView, egg, ivTitleLeftCloseImage,
          ivTitleLeftImage, ivTitleRightImage, rlDisclaimer, rlPrivacy, rlRiskHint, rlUpdate,
          rlUserService, rlWebviewTitle, tvAboutVersion, tvAppName, tvCode, tvTitleWeb);
    }
    // The resource name, in package:type/entry form, is added to the message so a crash points to
    // the missing layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
