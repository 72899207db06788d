/*
 * Binds the trade_switcher_progress_main layout, a NestedScrollView root with one TextView
 * (tv_progress_text), to typed final fields. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up the text view once and only then calls the private constructor,
 * so a binding never holds a missing view.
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

public final class TradeSwitcherProgressMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvProgressText;

  private TradeSwitcherProgressMainBinding(@NonNull NestedScrollView rootView,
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
  public static TradeSwitcherProgressMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSwitcherProgressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attachment happens separately below. Passing attachToParent true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.trade_switcher_progress_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSwitcherProgressMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if it misses, the break leaves the block with the id
      // of the view that was not found.
      id = R.id.tv_progress_text;
      TextView tvProgressText = (TextView) rootView.findViewById(id);
      if (tvProgressText == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's own root; any other view class throws
      // ClassCastException here.
      return new TradeSwitcherProgressMainBinding((NestedScrollView) rootView, tvProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
