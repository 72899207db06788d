/*
 * Binds the dialog_quick_trade layout, a ConstraintLayout root, to typed fields for its seven
 * child views: flFragmentContainer, glTitle, ivAvatar, ivClose, topShadow, tvAccount and vgBottom.
 * bind looks these up in that order, casts each one to its field's declared class, and stops at
 * the first null with an exception naming that ID. The inflate overloads differ only in whether a
 * parent is supplied; both inflate detached and return through bind, so the root that getRoot
 * returns is always one that bind checked.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogQuickTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * A Guideline is a View, so it is looked up like the others, and a missing one stops binding
   * just as any other view would.
   */
  @NonNull
  public final Guideline glTitle;

  /**
   * Declared as CircleImageView from de.hdodenhof.circleimageview, so the view under iv_avatar
   * must be that class or the lookup cast fails.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain View, so any view class under top_shadow binds without a cast failure.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvAccount;

  /**
   * A nested ConstraintLayout, separate from the root even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout vgBottom;

  private DialogQuickTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull Guideline glTitle,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose, @NonNull View topShadow,
      @NonNull TextView tvAccount, @NonNull ConstraintLayout vgBottom) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.glTitle = glTitle;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.topShadow = topShadow;
    this.tvAccount = tvAccount;
    this.vgBottom = vgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, the root is added with
    // addView instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_quick_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.gl_title;
      Guideline glTitle = rootView.findViewById(id);
      if (glTitle == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // This is the last lookup. A layout lacking vg_bottom fails with a message naming vg_bottom
      // even though the other six views were found.
      id = R.id.vg_bottom;
      ConstraintLayout vgBottom = rootView.findViewById(id);
      if (vgBottom == null) {
        break missingId;
      }

      return new DialogQuickTradeBinding((ConstraintLayout) rootView, flFragmentContainer, glTitle,
          ivAvatar, ivClose, topShadow, tvAccount, vgBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
