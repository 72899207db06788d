/*
 * Binds the dialog_price_tip layout to a typed holder of its RelativeLayout root, the ivClose
 * image and the rcList ListView. bind checks ivClose first and rcList second and throws with the
 * resource name of whichever is missing. Both inflate overloads end in bind.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogPriceTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a ListView. bind only finds the view and sets no adapter on it.
   */
  @NonNull
  public final ListView rcList;

  private DialogPriceTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView rcList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.dialog_price_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rc_list;
      ListView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root must be a RelativeLayout for
      // the cast to succeed.
      return new DialogPriceTipBinding((RelativeLayout) rootView, ivClose, rcList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
