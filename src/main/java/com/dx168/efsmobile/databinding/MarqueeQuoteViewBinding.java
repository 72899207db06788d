/*
 * Binds a layout whose root is itself a MarqueeView, so getRoot and mvStockAbnormal refer to the
 * same object. inflate creates the tree, and bind only casts the root instead of searching for
 * children.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.MarqueeView;

public final class MarqueeQuoteViewBinding implements ViewBinding {
  @NonNull
  private final MarqueeView rootView;

  @NonNull
  public final MarqueeView mvStockAbnormal;

  private MarqueeQuoteViewBinding(@NonNull MarqueeView rootView,
      @NonNull MarqueeView mvStockAbnormal) {
    this.rootView = rootView;
    this.mvStockAbnormal = mvStockAbnormal;
  }

  @Override
  @NonNull
  public MarqueeView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeQuoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marquee_quote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeQuoteViewBinding bind(@NonNull View rootView) {
    // NonNull is an annotation only and is not checked at runtime, so this explicit test gives a
    // clear exception for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root view itself, so no lookup is done; the cast throws ClassCastException
    // if the root is of another type.
    MarqueeView mvStockAbnormal = (MarqueeView) rootView;

    return new MarqueeQuoteViewBinding((MarqueeView) rootView, mvStockAbnormal);
  }
}
