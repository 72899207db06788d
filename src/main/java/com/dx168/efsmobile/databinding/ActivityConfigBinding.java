/*
 * Maps the activity_config layout onto typed fields under a LinearLayout root. These are a title
 * row of three images and a title text, seven MeItemLayout rows, a logout text and a
 * device-percent text. inflate creates the view tree from the layout resource and always finishes
 * in bind. bind looks up the thirteen views in a fixed order and builds the instance through the
 * private constructor only when every one is present. getRoot returns the root for display. Each
 * field is assigned once, so a binding stays tied to the tree it was built from.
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

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MeItemLayout is an app widget. Its type is enforced when bind assigns the lookup result, so a
   * plain view with this id would throw ClassCastException there.
   */
  @NonNull
  public final MeItemLayout accountBind;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView debugDevicePercent;

  @NonNull
  public final ImageView ivTitleLeftCloseImage;

  @NonNull
  public final ImageView ivTitleLeftImage;

  @NonNull
  public final ImageView ivTitleRightImage;

  @NonNull
  public final MeItemLayout rlAboutUs;

  @NonNull
  public final MeItemLayout rlChangeHost;

  @NonNull
  public final MeItemLayout rlChangeQuote;

  @NonNull
  public final MeItemLayout rlClearCache;

  @NonNull
  public final MeItemLayout rlOpenEnv;

  /**
   * A RelativeLayout inside the LinearLayout root. It is found by rl_webview_title, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout rlWebviewTitle;

  @NonNull
  public final TextView tvTitleWeb;

  private ActivityConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MeItemLayout accountBind, @NonNull TextView btnLogout,
      @NonNull TextView debugDevicePercent, @NonNull ImageView ivTitleLeftCloseImage,
      @NonNull ImageView ivTitleLeftImage, @NonNull ImageView ivTitleRightImage,
      @NonNull MeItemLayout rlAboutUs, @NonNull MeItemLayout rlChangeHost,
      @NonNull MeItemLayout rlChangeQuote, @NonNull MeItemLayout rlClearCache,
      @NonNull MeItemLayout rlOpenEnv, @NonNull RelativeLayout rlWebviewTitle,
      @NonNull TextView tvTitleWeb) {
    this.rootView = rootView;
    this.accountBind = accountBind;
    this.btnLogout = btnLogout;
    this.debugDevicePercent = debugDevicePercent;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.rlAboutUs = rlAboutUs;
    this.rlChangeHost = rlChangeHost;
    this.rlChangeQuote = rlChangeQuote;
    this.rlClearCache = rlClearCache;
    this.rlOpenEnv = rlOpenEnv;
    this.rlWebviewTitle = rlWebviewTitle;
    this.tvTitleWeb = tvTitleWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but leaves attaching to the addView below.
    // That step runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these ids may sit at any depth
      // under the root.
      id = R.id.account_bind;
      MeItemLayout accountBind = rootView.findViewById(id);
      if (accountBind == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.debug_device_percent;
      TextView debugDevicePercent = rootView.findViewById(id);
      if (debugDevicePercent == null) {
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

      id = R.id.rl_about_us;
      MeItemLayout rlAboutUs = rootView.findViewById(id);
      if (rlAboutUs == null) {
        break missingId;
      }

      // Order matters for the report. If rl_changeHost and tv_title_web are both absent, only
      // rl_changeHost is named, because the break stops further lookups.
      id = R.id.rl_changeHost;
      MeItemLayout rlChangeHost = rootView.findViewById(id);
      if (rlChangeHost == null) {
        break missingId;
      }

      id = R.id.rl_changeQuote;
      MeItemLayout rlChangeQuote = rootView.findViewById(id);
      if (rlChangeQuote == null) {
        break missingId;
      }

      id = R.id.rl_clearCache;
      MeItemLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_open_env;
      MeItemLayout rlOpenEnv = rootView.findViewById(id);
      if (rlOpenEnv == null) {
        break missingId;
      }

      id = R.id.rl_webview_title;
      RelativeLayout rlWebviewTitle = rootView.findViewById(id);
      if (rlWebviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_web;
      TextView tvTitleWeb = rootView.findViewById(id);
      if (tvTitleWeb == null) {
        break missingId;
      }

      // Runs only after all thirteen checks pass. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityConfigBinding((LinearLayout) rootView, accountBind, btnLogout,
          debugDevicePercent, ivTitleLeftCloseImage, ivTitleLeftImage, ivTitleRightImage,
          rlAboutUs, rlChangeHost, rlChangeQuote, rlClearCache, rlOpenEnv, rlWebviewTitle,
          tvTitleWeb);
    }
    // id holds the last id assigned before the break, which is the first view not found.
    // getResourceName renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
