/*
 * Binds the icon and title of the item_trade_nav_entrance layout under a LinearLayout root.
 * inflate produces a fresh tree and passes it to bind. bind searches for both children by id and
 * throws at the first one absent, or returns a holder whose final fields point at the found views.
 * getRoot returns the root for display.
 */
package com.dx168.efsmobile.databinding;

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

public final class ItemTradeNavEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final TextView tvTitle;

  private ItemTradeNavEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEntrance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEntrance = ivEntrance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeNavEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeNavEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the entrance item itself, so bind receives the item's root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_trade_nav_entrance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeNavEntranceBinding bind(@NonNull View rootView) {
    int id;
    // iv_entrance is searched first. If it is missing, tv_title is never looked up and the error
    // names iv_entrance.
    missingId: {
      id = R.id.iv_entrance;
      ImageView ivEntrance = rootView.findViewById(id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a different root class throws ClassCastException.
      return new ItemTradeNavEntranceBinding((LinearLayout) rootView, ivEntrance, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
