/*
 * Pairs the ImageView and TextView of the item_trade_menu layout with their RelativeLayout root.
 * inflate creates the tree and hands it to bind, which looks up both children by id. bind throws
 * naming the first one absent, or returns a holder with both fields set. getRoot returns the
 * RelativeLayout for the caller to show.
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

public final class ItemTradeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTradeMenu;

  @NonNull
  public final TextView tvTradeMenu;

  private ItemTradeMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTradeMenu, @NonNull TextView tvTradeMenu) {
    this.rootView = rootView;
    this.ivTradeMenu = ivTradeMenu;
    this.tvTradeMenu = tvTradeMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the menu item rather than the parent, while parent, if given,
    // still sets layout params.
    View root = inflater.inflate(R.layout.item_trade_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeMenuBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked before the TextView, so a layout lacking both reports
    // iv_trade_menu.
    missingId: {
      id = R.id.iv_trade_menu;
      ImageView ivTradeMenu = rootView.findViewById(id);
      if (ivTradeMenu == null) {
        break missingId;
      }

      id = R.id.tv_trade_menu;
      TextView tvTradeMenu = rootView.findViewById(id);
      if (tvTradeMenu == null) {
        break missingId;
      }

      // Both children are non-null at this point; the cast requires the layout root to be a
      // RelativeLayout.
      return new ItemTradeMenuBinding((RelativeLayout) rootView, ivTradeMenu, tvTradeMenu);
    }
    // id still holds the lookup that failed, so the message gives its resource name, not the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
