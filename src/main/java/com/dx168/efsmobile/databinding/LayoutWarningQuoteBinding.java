/*
 * Binds a quote row rooted in a RelativeLayout holding six text views (id, name, price, profit,
 * profit percent and a switch label), each exposed as a final field. inflate builds the tree from
 * R.layout.layout_warning_quote and passes it to bind. bind resolves the six children in a fixed
 * order and constructs the binding only when every one exists.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class LayoutWarningQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FontTextView, while tvCategoryName and tvSwitch are plain TextViews. The lookup type in bind
   * must match the class the layout declares for each id.
   */
  @NonNull
  public final FontTextView tvCategoryId;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final FontTextView tvCategoryPrice;

  @NonNull
  public final FontTextView tvCategoryProfit;

  @NonNull
  public final FontTextView tvCategoryProfitPercent;

  @NonNull
  public final TextView tvSwitch;

  private LayoutWarningQuoteBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView tvCategoryId, @NonNull TextView tvCategoryName,
      @NonNull FontTextView tvCategoryPrice, @NonNull FontTextView tvCategoryProfit,
      @NonNull FontTextView tvCategoryProfitPercent, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.tvCategoryId = tvCategoryId;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryPrice = tvCategoryPrice;
    this.tvCategoryProfit = tvCategoryProfit;
    this.tvCategoryProfitPercent = tvCategoryProfitPercent;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarningQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarningQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the root. Attaching happens through addView
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_warning_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarningQuoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The order is tv_category_id, tv_category_name, tv_category_price, tv_category_profit,
      // tv_category_profit_percent, tv_switch. If price and switch are both missing, the message
      // names tv_category_price, and tv_switch is never checked.
      id = R.id.tv_category_id;
      FontTextView tvCategoryId = rootView.findViewById(id);
      if (tvCategoryId == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_category_price;
      FontTextView tvCategoryPrice = rootView.findViewById(id);
      if (tvCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_category_profit;
      FontTextView tvCategoryProfit = rootView.findViewById(id);
      if (tvCategoryProfit == null) {
        break missingId;
      }

      id = R.id.tv_category_profit_percent;
      FontTextView tvCategoryProfitPercent = rootView.findViewById(id);
      if (tvCategoryProfitPercent == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // All six children were found. The cast then requires the root to be a RelativeLayout, or it
      // throws ClassCastException.
      return new LayoutWarningQuoteBinding((RelativeLayout) rootView, tvCategoryId, tvCategoryName,
          tvCategoryPrice, tvCategoryProfit, tvCategoryProfitPercent, tvSwitch);
    }
    // The id left in the variable is the lookup that failed, so its resource name identifies the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
