package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontEditText;
import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Provides type-safe references to the views in the activity_feedback layout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root of the XML layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final FontEditText etContent;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final FontEditText etPhone;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivBug;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivDiss;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivFunc;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ImageView ivSug;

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
  public final LinearLayout llBug;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final LinearLayout llDiss;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final LinearLayout llFunc;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final LinearLayout llSug;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final ProgressBar pb;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final RelativeLayout rlWebviewTitle;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvBug;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final FontTextView tvCount;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvDiss;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvFunc;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvSug;

  /**
   * A view from the XML layout.
   */
  @NonNull
  public final TextView tvTitleWeb;

  /**
   * Only bind constructs this, after every lookup has succeeded, so all twenty-four view fields
   * are non-null. rootView and llRoot are the same object.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull FontEditText etContent, @NonNull FontEditText etPhone, @NonNull ImageView ivBug,
      @NonNull ImageView ivDiss, @NonNull ImageView ivFunc, @NonNull ImageView ivPic,
      @NonNull ImageView ivSug, @NonNull ImageView ivTitleLeftCloseImage,
      @NonNull ImageView ivTitleLeftImage, @NonNull ImageView ivTitleRightImage,
      @NonNull LinearLayout llBug, @NonNull LinearLayout llDiss, @NonNull LinearLayout llFunc,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSug, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlWebviewTitle, @NonNull TextView tvBug,
      @NonNull FontTextView tvCount, @NonNull TextView tvDiss, @NonNull TextView tvFunc,
      @NonNull TextView tvSug, @NonNull TextView tvTitleWeb) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.ivBug = ivBug;
    this.ivDiss = ivDiss;
    this.ivFunc = ivFunc;
    this.ivPic = ivPic;
    this.ivSug = ivSug;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.llBug = llBug;
    this.llDiss = llDiss;
    this.llFunc = llFunc;
    this.llRoot = llRoot;
    this.llSug = llSug;
    this.pb = pb;
    this.rlWebviewTitle = rlWebviewTitle;
    this.tvBug = tvBug;
    this.tvCount = tvCount;
    this.tvDiss = tvDiss;
    this.tvFunc = tvFunc;
    this.tvSug = tvSug;
    this.tvTitleWeb = tvTitleWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the XML root are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view joins the parent before
      // bind, so it stays there if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id always holds the ID of the most recent lookup. Breaking out therefore leaves the missing
    // view's ID for the message below.
    missingId: {
      id = R.id.btn_confirm;
      // The assignment casts to the declared type. A view with this ID but another class throws
      // ClassCastException instead of the missing-view error.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      FontEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      FontEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_bug;
      ImageView ivBug = rootView.findViewById(id);
      if (ivBug == null) {
        break missingId;
      }

      id = R.id.iv_diss;
      ImageView ivDiss = rootView.findViewById(id);
      if (ivDiss == null) {
        break missingId;
      }

      id = R.id.iv_func;
      ImageView ivFunc = rootView.findViewById(id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_sug;
      ImageView ivSug = rootView.findViewById(id);
      if (ivSug == null) {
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

      id = R.id.ll_bug;
      LinearLayout llBug = rootView.findViewById(id);
      if (llBug == null) {
        break missingId;
      }

      id = R.id.ll_diss;
      LinearLayout llDiss = rootView.findViewById(id);
      if (llDiss == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      // llRoot is the root itself, not found by ID, so it can never be reported missing. This cast
      // runs mid-sequence: a root that is not a LinearLayout throws ClassCastException before
      // ll_sug and the later views are checked, and a missing ll_sug or later view is then never
      // reported.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The order of lookups decides which view is named when several are absent. With both ll_sug
      // and tv_title_web gone, ll_sug is reported.
      id = R.id.ll_sug;
      LinearLayout llSug = rootView.findViewById(id);
      if (llSug == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_webview_title;
      RelativeLayout rlWebviewTitle = rootView.findViewById(id);
      if (rlWebviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_bug;
      TextView tvBug = rootView.findViewById(id);
      if (tvBug == null) {
        break missingId;
      }

      // tvCount must be a FontTextView, not a plain TextView like the other tv_ views, or the cast
      // on assignment fails.
      id = R.id.tv_count;
      FontTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_diss;
      TextView tvDiss = rootView.findViewById(id);
      if (tvDiss == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = rootView.findViewById(id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_sug;
      TextView tvSug = rootView.findViewById(id);
      if (tvSug == null) {
        break missingId;
      }

      id = R.id.tv_title_web;
      TextView tvTitleWeb = rootView.findViewById(id);
      if (tvTitleWeb == null) {
        break missingId;
      }

      // rootView is cast a second time and passed as the first argument. It is the same object as
      // llRoot, so the root field and llRoot always match.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnConfirm, etContent, etPhone,
          ivBug, ivDiss, ivFunc, ivPic, ivSug, ivTitleLeftCloseImage, ivTitleLeftImage,
          ivTitleRightImage, llBug, llDiss, llFunc, llRoot, llSug, pb, rlWebviewTitle, tvBug,
          tvCount, tvDiss, tvFunc, tvSug, tvTitleWeb);
    }
    // getResourceName yields the package:id/name form, so the message shows the full resource name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
