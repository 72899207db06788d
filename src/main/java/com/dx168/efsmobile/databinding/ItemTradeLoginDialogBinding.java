/*
 * Wraps the item_trade_login_dialog layout, whose root is itself a single TextView with no child
 * lookups. bind only checks for null and casts, and both inflate overloads end there.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemTradeLoginDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTradeLoginDialogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the TextView itself, which is what the cast in bind
    // expects.
    View root = inflater.inflate(R.layout.item_trade_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeLoginDialogBinding bind(@NonNull View rootView) {
    // This is the only validation possible, because no children are searched. A null root fails
    // here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a TextView.
    return new ItemTradeLoginDialogBinding((TextView) rootView);
  }
}
