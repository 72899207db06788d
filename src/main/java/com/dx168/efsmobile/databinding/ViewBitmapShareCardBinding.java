/*
 * Binds the view_bitmap_share_card layout, a RelativeLayout wrapping one ImageView with id
 * image_view. inflate creates the tree and passes its root to bind. bind looks up the image view
 * and returns an immutable holder, or throws naming the missing id.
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

public final class ViewBitmapShareCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ViewBitmapShareCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBitmapShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBitmapShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, with attachToRoot false. The optional addView
    // attaches the root and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bitmap_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBitmapShareCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the failure path report which id was missing.
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires bind to receive this layout's RelativeLayout root; otherwise
      // ClassCastException is thrown.
      return new ViewBitmapShareCardBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
