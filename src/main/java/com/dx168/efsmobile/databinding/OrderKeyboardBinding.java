/*
 * Holds typed references to the order keyboard layout: a title, a close icon, and two LinearLayout
 * groups, market and super, each with a description text and a value text. inflate builds the tree
 * from that layout and passes it to bind. bind resolves all eight children by id and calls the
 * private constructor, or throws naming the first id not found. Only final references into the one
 * tree are kept.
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

public final class OrderKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the id iv_close_keyboard with the keyboard view binding; each bind searches only the
   * tree it is given, so the two do not clash.
   */
  @NonNull
  public final ImageView ivCloseKeyboard;

  @NonNull
  public final LinearLayout llMarket;

  @NonNull
  public final LinearLayout llSuper;

  @NonNull
  public final TextView tvMarketDesc;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvSuperDesc;

  @NonNull
  public final TextView tvSuperValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; each argument has already been found in the tree passed to bind.
   */
  private OrderKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseKeyboard,
      @NonNull LinearLayout llMarket, @NonNull LinearLayout llSuper, @NonNull TextView tvMarketDesc,
      @NonNull TextView tvMarketValue, @NonNull TextView tvSuperDesc, @NonNull TextView tvSuperValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseKeyboard = ivCloseKeyboard;
    this.llMarket = llMarket;
    this.llSuper = llSuper;
    this.tvMarketDesc = tvMarketDesc;
    this.tvMarketValue = tvMarketValue;
    this.tvSuperDesc = tvSuperDesc;
    this.tvSuperValue = tvSuperValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done afterwards by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id of the view that was
    // null.
    missingId: {
      id = R.id.iv_close_keyboard;
      ImageView ivCloseKeyboard = rootView.findViewById(id);
      if (ivCloseKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_market;
      LinearLayout llMarket = rootView.findViewById(id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.ll_super;
      LinearLayout llSuper = rootView.findViewById(id);
      if (llSuper == null) {
        break missingId;
      }

      id = R.id.tv_market_desc;
      TextView tvMarketDesc = rootView.findViewById(id);
      if (tvMarketDesc == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView tvMarketValue = rootView.findViewById(id);
      if (tvMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_super_desc;
      TextView tvSuperDesc = rootView.findViewById(id);
      if (tvSuperDesc == null) {
        break missingId;
      }

      id = R.id.tv_super_value;
      TextView tvSuperValue = rootView.findViewById(id);
      if (tvSuperValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast requires a LinearLayout root.
      return new OrderKeyboardBinding((LinearLayout) rootView, ivCloseKeyboard, llMarket, llSuper,
          tvMarketDesc, tvMarketValue, tvSuperDesc, tvSuperValue, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message, and the error
    // is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
