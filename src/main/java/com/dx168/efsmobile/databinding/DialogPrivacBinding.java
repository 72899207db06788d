/*
 * Binds the dialog_privac layout to a typed holder: a LinearLayout root with the contentTop text,
 * a NestedScrollView named scroll, the tipView image, the tvCancel and tvConfirm text views and an
 * AutofitTextView title. bind resolves the six views one by one in that order and throws with the
 * resource name of the first one it cannot find. Both inflate overloads create the tree detached
 * and then delegate to bind, so every route goes through the same checks.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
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

import me.grantland.widget.AutofitTextView;

public final class DialogPrivacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTop;

  /**
   * This is the android.support.v4 NestedScrollView class, and the view declared under R.id.scroll
   * must be that class for the cast on lookup to succeed.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView tipView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Declared as AutofitTextView from me.grantland.widget, so a plain TextView under tv_title would
   * fail the cast in bind.
   */
  @NonNull
  public final AutofitTextView tvTitle;

  private DialogPrivacBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTop,
      @NonNull NestedScrollView scroll, @NonNull ImageView tipView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull AutofitTextView tvTitle) {
    this.rootView = rootView;
    this.contentTop = contentTop;
    this.scroll = scroll;
    this.tipView = tipView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is deferred, so inflate always returns
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_privac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, a missing tip_view produces a message naming tip_view.
    missingId: {
      id = R.id.content_top;
      TextView contentTop = rootView.findViewById(id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tip_view;
      ImageView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutofitTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. tvCancel and tvConfirm are both
      // TextViews and would still compile if swapped.
      return new DialogPrivacBinding((LinearLayout) rootView, contentTop, scroll, tipView,
          tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
