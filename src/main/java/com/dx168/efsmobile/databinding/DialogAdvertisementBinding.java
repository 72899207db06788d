/*
 * Binds the dialog_advertisement layout, a LinearLayout holding two required ImageViews, and
 * exposes them as ivClose and ivPage. The inflate overloads inflate the layout and pass its root
 * to bind, which returns a holder only when both images are found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPage;

  private DialogAdvertisementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPage = ivPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false keeps the returned view as the layout root
    // for bind. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order, close then page, decides which id the exception reports when both views
    // are absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_page;
      ImageView ivPage = rootView.findViewById(id);
      if (ivPage == null) {
        break missingId;
      }

      return new DialogAdvertisementBinding((LinearLayout) rootView, ivClose, ivPage);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
