/*
 * Holds typed references to the views of the dialog_login layout so callers can use them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root to bind directly. bind resolves the two
 * ImageViews by ID and throws if either one is absent.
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

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView tvClose;

  /**
   * The constructor is private, so instances only come from bind, which has already confirmed that
   * every field is non-null.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContent,
      @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view with addView afterwards, so the inflater
    // still builds layout params from parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Holds the ID looked up last, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogLoginBinding((LinearLayout) rootView, ivContent, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
