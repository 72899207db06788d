/*
 * Gives typed access to the activity_trade_setting layout, whose LinearLayout root has five
 * RelativeLayout views and two TextViews that are found by id. inflate inflates the layout and
 * passes its root to bind. bind fetches these seven views in a fixed order and constructs the
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ActivityTradeSettingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot, for which bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBackHand;

  @NonNull
  public final RelativeLayout rlCloseToday;

  @NonNull
  public final RelativeLayout rlOverPrice;

  @NonNull
  public final RelativeLayout rlQuickClose;

  @NonNull
  public final RelativeLayout rlSimTradeExpense;

  @NonNull
  public final TextView tvBackHand;

  @NonNull
  public final TextView tvQuickClose;

  /**
   * Only bind calls this, after each view argument has passed a null check.
   */
  private ActivityTradeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBackHand, @NonNull RelativeLayout rlCloseToday,
      @NonNull RelativeLayout rlOverPrice, @NonNull RelativeLayout rlQuickClose,
      @NonNull RelativeLayout rlSimTradeExpense, @NonNull TextView tvBackHand,
      @NonNull TextView tvQuickClose) {
    this.rootView = rootView;
    this.rlBackHand = rlBackHand;
    this.rlCloseToday = rlCloseToday;
    this.rlOverPrice = rlOverPrice;
    this.rlQuickClose = rlQuickClose;
    this.rlSimTradeExpense = rlSimTradeExpense;
    this.tvBackHand = tvBackHand;
    this.tvQuickClose = tvQuickClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // parameters while still returning the root itself, which bind expects.
    View root = inflater.inflate(R.layout.activity_trade_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind runs on the same view, so both paths yield a
    // binding over the same children.
    return bind(root);
  }

  @NonNull
  public static ActivityTradeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id just before its lookup, and a null result breaks out with id
    // intact. So if rl_over_price is missing, the message names rl_over_price even when later ids
    // are also absent.
    missingId: {
      id = R.id.rl_back_hand;
      RelativeLayout rlBackHand = (RelativeLayout) rootView.findViewById(id);
      if (rlBackHand == null) {
        break missingId;
      }

      id = R.id.rl_close_today;
      RelativeLayout rlCloseToday = (RelativeLayout) rootView.findViewById(id);
      if (rlCloseToday == null) {
        break missingId;
      }

      id = R.id.rl_over_price;
      RelativeLayout rlOverPrice = (RelativeLayout) rootView.findViewById(id);
      if (rlOverPrice == null) {
        break missingId;
      }

      id = R.id.rl_quick_close;
      RelativeLayout rlQuickClose = (RelativeLayout) rootView.findViewById(id);
      if (rlQuickClose == null) {
        break missingId;
      }

      id = R.id.rl_sim_trade_expense;
      RelativeLayout rlSimTradeExpense = (RelativeLayout) rootView.findViewById(id);
      if (rlSimTradeExpense == null) {
        break missingId;
      }

      id = R.id.tv_back_hand;
      TextView tvBackHand = (TextView) rootView.findViewById(id);
      if (tvBackHand == null) {
        break missingId;
      }

      id = R.id.tv_quick_close;
      TextView tvQuickClose = (TextView) rootView.findViewById(id);
      if (tvQuickClose == null) {
        break missingId;
      }

      // Unlike the lookups above, this cast has no check, so a root that is not a LinearLayout
      // throws ClassCastException after all seven children were found.
      return new ActivityTradeSettingBinding((LinearLayout) rootView, rlBackHand, rlCloseToday,
          rlOverPrice, rlQuickClose, rlSimTradeExpense, tvBackHand, tvQuickClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
