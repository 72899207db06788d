/*
 * Binds the item_linkage_name layout, whose root is a ConstraintLayout from the
 * android.support.constraint package. bind casts the root to clNameRoot, then finds ivType,
 * ivZhuci, tvNickName and tvQuoteName by id, throwing a NullPointerException that names the first
 * one absent; otherwise it builds an instance whose fields are all non-null.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class ItemLinkageNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view under another name, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clNameRoot;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivZhuci;

  @NonNull
  public final AutofitTextView tvNickName;

  @NonNull
  public final AutofitTextView tvQuoteName;

  private ItemLinkageNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNameRoot, @NonNull ImageView ivType, @NonNull ImageView ivZhuci,
      @NonNull AutofitTextView tvNickName, @NonNull AutofitTextView tvQuoteName) {
    this.rootView = rootView;
    this.clNameRoot = clNameRoot;
    this.ivType = ivType;
    this.ivZhuci = ivZhuci;
    this.tvNickName = tvNickName;
    this.tvQuoteName = tvQuoteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkageNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkageNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, is what bind receives; attaching,
    // if asked, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_linkage_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkageNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any id is set, so a root of another type fails here with ClassCastException
      // rather than with the missing-view exception.
      ConstraintLayout clNameRoot = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup, so a break leaves id on the first view not
      // found, e.g. R.id.iv_zhuci if ivType exists but ivZhuci does not.
      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_zhuci;
      ImageView ivZhuci = rootView.findViewById(id);
      if (ivZhuci == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      AutofitTextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_quote_name;
      AutofitTextView tvQuoteName = rootView.findViewById(id);
      if (tvQuoteName == null) {
        break missingId;
      }

      return new ItemLinkageNameBinding((ConstraintLayout) rootView, clNameRoot, ivType, ivZhuci,
          tvNickName, tvQuoteName);
    }
    // Converts that id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
