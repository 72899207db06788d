/*
 * Binds the widget_simple_view layout, a LinearLayout root holding an ImageView iv and a TextView
 * tv_title. The binding also exposes the root as the field parent, so getRoot() and parent return
 * the same view. inflate delegates to bind, which finds iv and tv_title by ID and throws with the
 * name of the first one missing.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class WidgetSimpleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvTitle;

  private WidgetSimpleViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout parent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      // iv is checked before tv_title, so if both are absent the exception names iv.
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      // The root layout itself is exposed as "parent"
      LinearLayout parent = (LinearLayout) rootView;

      // Because parent is taken from the root instead of being looked up, it has no ID check and
      // can never be the missing view reported below.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetSimpleViewBinding((LinearLayout) rootView, iv, parent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
