/*
 * Binds the trade_switcher_empty_keyboard layout, whose root must be a RelativeLayout holding a
 * TextView with id tv_empty_view. inflate builds the tree detached and defers to bind, which
 * throws a NullPointerException naming the id if that view is absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class TradeSwitcherEmptyKeyboardBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other view class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEmptyView;

  private TradeSwitcherEmptyKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSwitcherEmptyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSwitcherEmptyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false and attached manually when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.trade_switcher_empty_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSwitcherEmptyKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block either returns the binding or breaks out to the throw, which
    // reports tv_empty_view as missing.
    missingId: {
      id = R.id.tv_empty_view;
      TextView tvEmptyView = rootView.findViewById(id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new TradeSwitcherEmptyKeyboardBinding((RelativeLayout) rootView, tvEmptyView);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
