/*
 * Binds the item_multi_quote layout, whose root is itself a MultiQuoteView with no child lookups.
 * inflate creates that view and bind casts it, exposing it both through getRoot and through the
 * multiQuoteView field.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.MultiQuoteView;

public final class ItemMultiQuoteBinding implements ViewBinding {
  @NonNull
  private final MultiQuoteView rootView;

  /**
   * Holds the same object as rootView; there is no separate child view behind this field.
   */
  @NonNull
  public final MultiQuoteView multiQuoteView;

  private ItemMultiQuoteBinding(@NonNull MultiQuoteView rootView,
      @NonNull MultiQuoteView multiQuoteView) {
    this.rootView = rootView;
    this.multiQuoteView = multiQuoteView;
  }

  @Override
  @NonNull
  public MultiQuoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiQuoteBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only input rejected with a named
    // error; a root of any other type fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MultiQuoteView multiQuoteView = (MultiQuoteView) rootView;

    return new ItemMultiQuoteBinding((MultiQuoteView) rootView, multiQuoteView);
  }
}
