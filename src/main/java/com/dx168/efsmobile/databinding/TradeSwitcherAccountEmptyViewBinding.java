/*
 * Binds the trade_switcher_account_empty_view layout. inflate builds the views detached and passes
 * the root to bind, which finds an ImageView and two TextViews by id. bind then casts the root to
 * LinearLayout and throws a NullPointerException naming the first id it cannot find.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class TradeSwitcherAccountEmptyViewBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with
   * ClassCastException once all three lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final TextView tvEmptyBtn;

  @NonNull
  public final TextView tvEmptyView;

  private TradeSwitcherAccountEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyView, @NonNull TextView tvEmptyBtn, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.ivEmptyView = ivEmptyView;
    this.tvEmptyBtn = tvEmptyBtn;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSwitcherAccountEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSwitcherAccountEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand when requested; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.trade_switcher_account_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSwitcherAccountEmptyViewBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up so that the code after the labeled block can report
    // which view was missing.
    int id;
    // Each null lookup leaves the block and skips the return. The order is iv_empty_view, then
    // tv_empty_btn, then tv_empty_view, so the first missing id is the one reported.
    missingId: {
      id = R.id.iv_empty_view;
      ImageView ivEmptyView = rootView.findViewById(id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_btn;
      TextView tvEmptyBtn = rootView.findViewById(id);
      if (tvEmptyBtn == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = rootView.findViewById(id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new TradeSwitcherAccountEmptyViewBinding((LinearLayout) rootView, ivEmptyView,
          tvEmptyBtn, tvEmptyView);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
