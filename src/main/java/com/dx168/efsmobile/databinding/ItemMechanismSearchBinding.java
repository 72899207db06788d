/*
 * Binds the item_mechanism_search layout, a FrameLayout root with the ImageView ivNext and the
 * TextView tvName, both required by bind. inflate creates the layout and delegates to bind.
 */
package com.dx168.efsmobile.databinding;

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

public final class ItemMechanismSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvName;

  private ItemMechanismSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMechanismSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMechanismSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_mechanism_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMechanismSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each lookup is recorded first, so if tv_name is missing the exception names
    // tv_name even though iv_next was found.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemMechanismSearchBinding((FrameLayout) rootView, ivNext, tvName);
    }
    // Runs only after a break, turning the recorded id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
