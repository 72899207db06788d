/*
 * Binds the item_me_menu layout, a RelativeLayout root with the ImageView ivMeMenu and the
 * TextView tvMeMenu. bind finds the two by id and throws NullPointerException naming whichever is
 * missing first, so a returned instance always has both set.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemMeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMeMenu;

  @NonNull
  public final TextView tvMeMenu;

  private ItemMeMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMeMenu,
      @NonNull TextView tvMeMenu) {
    this.rootView = rootView;
    this.ivMeMenu = ivMeMenu;
    this.tvMeMenu = tvMeMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; a requested attach is done next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_me_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress: if iv_me_menu is absent, the break fires before tv_me_menu
    // is tried and the message names iv_me_menu.
    missingId: {
      id = R.id.iv_me_menu;
      ImageView ivMeMenu = rootView.findViewById(id);
      if (ivMeMenu == null) {
        break missingId;
      }

      id = R.id.tv_me_menu;
      TextView tvMeMenu = rootView.findViewById(id);
      if (tvMeMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMeMenuBinding((RelativeLayout) rootView, ivMeMenu, tvMeMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
