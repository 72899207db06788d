/*
 * Binds the layout_floating_window_cancel layout. bind finds the cancel image and the code text
 * view by ID under a RelativeLayout root. ll is that root itself, so ll and getRoot return the
 * same object. A missing child ends binding with a NullPointerException naming its ID.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutFloatingWindowCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView tvCode;

  private LayoutFloatingWindowCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancel, @NonNull RelativeLayout ll, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.ll = ll;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWindowCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_window_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWindowCancelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // img_cancel is searched before tv_code, so if both are absent the error names img_cancel.
    missingId: {
      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      // The root cast, not a child lookup. It throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new LayoutFloatingWindowCancelBinding((RelativeLayout) rootView, imgCancel, ll,
          tvCode);
    }
    // Reached only by a break, and reports the ID held in id at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
