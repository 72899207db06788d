/*
 * Binds the five views of the title_webview layout: three image views, a RelativeLayout and a text
 * view. Unlike the other bindings here, inflate adds the layout's views directly to the supplied
 * parent and binds against that parent. As a result getRoot returns the caller's ViewGroup, and
 * lookups search the whole parent. bind checks each id in field order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class TitleWebviewBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind stores whatever view it is given without casting it to a
   * fixed root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTitleLeftCloseImage;

  @NonNull
  public final ImageView ivTitleLeftImage;

  @NonNull
  public final ImageView ivTitleRightImage;

  @NonNull
  public final RelativeLayout rlWebviewTitle;

  @NonNull
  public final TextView tvTitleWeb;

  private TitleWebviewBinding(@NonNull View rootView,
      @NonNull ImageView ivTitleLeftCloseImage, @NonNull ImageView ivTitleLeftImage,
      @NonNull ImageView ivTitleRightImage, @NonNull RelativeLayout rlWebviewTitle,
      @NonNull TextView tvTitleWeb) {
    this.rootView = rootView;
    this.ivTitleLeftCloseImage = ivTitleLeftCloseImage;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.ivTitleRightImage = ivTitleRightImage;
    this.rlWebviewTitle = rlWebviewTitle;
    this.tvTitleWeb = tvTitleWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent.
    inflater.inflate(R.layout.title_webview, parent);
    // findViewById searches parent and all its descendants, returning the first match for each id.
    return bind(parent);
  }

  @NonNull
  public static TitleWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      ImageView ivTitleLeftCloseImage = rootView.findViewById(R.id.iv_title_left_close_image);
      if (ivTitleLeftCloseImage == null) {
        id = R.id.iv_title_left_close_image;
        break missingId;
      }
      ImageView ivTitleLeftImage = rootView.findViewById(R.id.iv_title_left_image);
      if (ivTitleLeftImage == null) {
        id = R.id.iv_title_left_image;
        break missingId;
      }
      ImageView ivTitleRightImage = rootView.findViewById(R.id.iv_title_right_image);
      if (ivTitleRightImage == null) {
        id = R.id.iv_title_right_image;
        break missingId;
      }
      RelativeLayout rlWebviewTitle = rootView.findViewById(R.id.rl_webview_title);
      if (rlWebviewTitle == null) {
        id = R.id.rl_webview_title;
        break missingId;
      }
      TextView tvTitleWeb = rootView.findViewById(R.id.tv_title_web);
      if (tvTitleWeb == null) {
        id = R.id.tv_title_web;
        break missingId;
      }
      // Reached only once all five lookups succeed; rootView is stored without a cast.
      return new TitleWebviewBinding(rootView, ivTitleLeftCloseImage, ivTitleLeftImage,
          ivTitleRightImage, rlWebviewTitle, tvTitleWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
