/*
 * Binds the trade_switcher_error_main layout, whose root must be a NestedScrollView. bind finds
 * two TextViews, tv_progress_error_text and tv_refresh, in that order. Both are required, and bind
 * throws a NullPointerException naming the first one it cannot find. inflate builds the tree
 * detached and hands it to bind.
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

public final class TradeSwitcherErrorMainBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so a root of another view class fails with
   * ClassCastException once both lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvProgressErrorText;

  @NonNull
  public final TextView tvRefresh;

  private TradeSwitcherErrorMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvProgressErrorText, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.tvProgressErrorText = tvProgressErrorText;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSwitcherErrorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSwitcherErrorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand when requested; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.trade_switcher_error_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSwitcherErrorMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the block still knows which view
    // was missing.
    int id;
    // A null result for either lookup skips the return. If both views are missing, only
    // tv_progress_error_text is reported, because it is checked first.
    missingId: {
      id = R.id.tv_progress_error_text;
      TextView tvProgressErrorText = rootView.findViewById(id);
      if (tvProgressErrorText == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new TradeSwitcherErrorMainBinding((NestedScrollView) rootView, tvProgressErrorText,
          tvRefresh);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
