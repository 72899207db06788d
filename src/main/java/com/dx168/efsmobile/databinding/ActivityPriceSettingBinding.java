/*
 * Binds the price-setting layout to typed fields so callers can reach its list, title bar and tip
 * text without their own lookups. Both inflate overloads build the tree from
 * R.layout.activity_price_setting and pass it to bind. bind either finds every required view and
 * returns a complete binding through the private constructor, or throws, so no half-filled
 * instance can exist.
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
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityPriceSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts the given view to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPrice;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvTip;

  private ActivityPriceSettingBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPrice,
      @NonNull CommonTitlebar titlebar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.lvPrice = lvPrice;
    this.titlebar = titlebar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params; attaching is left
    // to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_price_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.lv_price;
      ListView lvPrice = rootView.findViewById(id);
      if (lvPrice == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityPriceSettingBinding((LinearLayout) rootView, lvPrice, titlebar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
