/*
 * Binds the layout_dialog_contract layout. Inflate builds the tree under a RelativeLayout root,
 * and bind looks up the confirm button, the close image and the inner LinearLayout by ID. The
 * binding is built only when all three are found. The first one missing is reported by resource
 * name in a NullPointerException.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutDialogContractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llDialog;

  /**
   * Private, so bind is the only entry point, and every field it sets is a view that was found.
   */
  private LayoutDialogContractBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogContractBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order btn_confirm, iv_close, ll_dialog. Example: if only iv_close and
    // ll_dialog are missing, the error names iv_close and ll_dialog is never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      // Found by ID rather than by casting the root. Since the root is cast to RelativeLayout
      // below, this LinearLayout is a different view.
      LinearLayout llDialog = rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      return new LayoutDialogContractBinding((RelativeLayout) rootView, btnConfirm, ivClose,
          llDialog);
    }
    // id still holds the ID of the lookup that returned null, and it becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
