/*
 * Binds the trade_switcher_progress_view layout, whose root is a NestedScrollView holding one
 * TextView with id tv_progress_text. inflate creates the tree and passes its root to bind. bind
 * resolves that single id and wraps both views in an immutable holder, so callers read a field
 * instead of repeating lookups.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class TradeSwitcherProgressViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvProgressText;

  private TradeSwitcherProgressViewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSwitcherProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSwitcherProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies matching layout params while attachToRoot stays false. The optional
    // addView then performs the attachment, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_switcher_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSwitcherProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording the id before the lookup lets the failure path below name the exact missing
      // view.
      id = R.id.tv_progress_text;
      TextView tvProgressText = (TextView) rootView.findViewById(id);
      if (tvProgressText == null) {
        break missingId;
      }

      // rootView must be the layout's NestedScrollView root, or this cast throws
      // ClassCastException.
      return new TradeSwitcherProgressViewBinding((NestedScrollView) rootView, tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
