/*
 * Wraps the itm_empty_stock layout, which has a LinearLayout root and no children held by id, so
 * the root is the binding's only state. Both inflate overloads lead into bind, which rejects a
 * null view and casts it.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class ItmEmptyStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItmEmptyStockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmEmptyStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmEmptyStockBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.itm_empty_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmEmptyStockBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the name rootView instead of passing on
    // to the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ItmEmptyStockBinding((LinearLayout) rootView);
  }
}
