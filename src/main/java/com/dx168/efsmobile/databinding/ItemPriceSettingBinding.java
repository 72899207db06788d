/*
 * Wraps the item_price_setting layout, whose root is a single TextView, and exposes no other
 * fields; callers reach the text only through getRoot. inflate creates the view, and bind casts it
 * after rejecting null.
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

public final class ItemPriceSettingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPriceSettingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_price_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout's root to be a TextView, or it throws ClassCastException.
    return new ItemPriceSettingBinding((TextView) rootView);
  }
}
