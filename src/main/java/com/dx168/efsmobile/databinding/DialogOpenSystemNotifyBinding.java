/*
 * Binds the dialog_open_system_notify layout, rooted in a ConstraintLayout, to typed fields for
 * the btnOpen button, the ivClose image, the llIcon container and the tvContent and tvNotifyTitle
 * texts. Creation follows one path: inflate the layout detached, optionally add it to a parent,
 * then let bind look up all five views by ID in a fixed order. The first lookup that returns null
 * aborts binding with an exception naming that view's resource, so a returned object never holds a
 * null field.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogOpenSystemNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifyTitle;

  /**
   * Parameter order matches the lookup order in bind, which is alphabetical by ID name. Swapping
   * the tvContent and tvNotifyTitle arguments would still compile, because both are TextViews.
   */
  private DialogOpenSystemNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpen, @NonNull ImageView ivClose, @NonNull LinearLayout llIcon,
      @NonNull TextView tvContent, @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivClose = ivClose;
    this.llIcon = llIcon;
    this.tvContent = tvContent;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenSystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenSystemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_system_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenSystemNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = rootView.findViewById(id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type surfaces as a ClassCastException rather than a missing-ID message.
      return new DialogOpenSystemNotifyBinding((ConstraintLayout) rootView, btnOpen, ivClose,
          llIcon, tvContent, tvNotifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
