/*
 * Wraps the item_img_add layout, a RelativeLayout root holding one required image view. inflate
 * builds the tree and passes the root to bind, which finds the image by ID and reuses the root
 * itself for the rlAddRoot field.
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

public final class ItemImgAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgAdd;

  @NonNull
  public final RelativeLayout rlAddRoot;

  private ItemImgAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImgAdd,
      @NonNull RelativeLayout rlAddRoot) {
    this.rootView = rootView;
    this.ivImgAdd = ivImgAdd;
    this.rlAddRoot = rlAddRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_img_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img_add;
      ImageView ivImgAdd = rootView.findViewById(id);
      if (ivImgAdd == null) {
        break missingId;
      }

      // rlAddRoot is the root view itself rather than a looked-up child, so it and getRoot return
      // the same object; a non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlAddRoot = (RelativeLayout) rootView;

      return new ItemImgAddBinding((RelativeLayout) rootView, ivImgAdd, rlAddRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
