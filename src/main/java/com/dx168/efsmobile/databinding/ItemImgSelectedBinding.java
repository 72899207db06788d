/*
 * Wraps the item_img_selected layout, a RelativeLayout root with a delete icon and a rounded image
 * view. inflate builds the tree and passes the root to bind, which looks up the two children by
 * ID, throwing with the name of the first one missing, and reuses the root for rlImgRoot. All
 * fields are final and set only by the private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;

public final class ItemImgSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final RelativeLayout rlImgRoot;

  private ItemImgSelectedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RoundedImageView ivImg, @NonNull RelativeLayout rlImgRoot) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.rlImgRoot = rlImgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params without adding it;
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_img_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgSelectedBinding bind(@NonNull View rootView) {
    int id;
    // iv_delete is checked before iv_img and id is set before each, so if both are missing the
    // error names iv_delete.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // rlImgRoot is the same object as the root, so it needs no lookup; a root of another type
      // throws ClassCastException.
      RelativeLayout rlImgRoot = (RelativeLayout) rootView;

      return new ItemImgSelectedBinding((RelativeLayout) rootView, ivDelete, ivImg, rlImgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
