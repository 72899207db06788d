/*
 * Gives typed access to the four required children of the dialog_share_item layout: two images, a
 * linear container and a name label. Inflating always ends in bind, which searches the root's tree
 * for each child by id in a fixed order. bind stops at the first child it cannot find and throws
 * with that id's resource name. The root is cast to RelativeLayout, so any other root type fails
 * with ClassCastException.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogShareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvName;

  private DialogShareItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHighlight,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHighlight = ivHighlight;
    this.ivIcon = ivIcon;
    this.llIcon = llIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching by hand below keeps the parent's layout params on the
    // root, whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id gets reported: if iv_highlight and tv_name are both absent,
    // the message names only iv_highlight.
    missingId: {
      id = R.id.iv_highlight;
      // findViewById checks the root itself and then its descendants, so a matching id anywhere in
      // the tree satisfies the lookup.
      ImageView ivHighlight = rootView.findViewById(id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogShareItemBinding((RelativeLayout) rootView, ivHighlight, ivIcon, llIcon,
          tvName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // message names the layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
