/*
 * Binds the fragment_trade_menu layout, a LinearLayout root, to a ListView and a TextView. The
 * inflate overloads build the layout and pass its root to bind, which looks up both ids in order.
 * bind throws a NullPointerException naming the first id it cannot find, so any binding it returns
 * has both views set.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FragmentTradeMenuBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvLogout;

  private FragmentTradeMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView lvItems,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.lvItems = lvItems;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve layout params; addView below attaches when requested, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A missing view breaks out of this block with id still naming it. If lv_items is absent,
    // tv_logout is never searched and the message names lv_items.
    missingId: {
      id = R.id.lv_items;
      ListView lvItems = rootView.findViewById(id);
      if (lvItems == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the root to be a LinearLayout.
      return new FragmentTradeMenuBinding((LinearLayout) rootView, lvItems, tvLogout);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
