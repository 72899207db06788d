/*
 * Binds the item_popup_chat_contract layout, whose root is a single TextView. bind does no child
 * lookup: it casts the root once and stores it as both rootView and tvContractName.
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

public final class ItemPopupChatContractBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as the root view, so changes made through either reference affect one TextView.
   */
  @NonNull
  public final TextView tvContractName;

  private ItemPopupChatContractBinding(@NonNull TextView rootView,
      @NonNull TextView tvContractName) {
    this.rootView = rootView;
    this.tvContractName = tvContractName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupChatContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupChatContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_chat_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupChatContractBinding bind(@NonNull View rootView) {
    // Without child lookups, the only checks are this null test and the TextView cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvContractName = (TextView) rootView;

    return new ItemPopupChatContractBinding((TextView) rootView, tvContractName);
  }
}
