/*
 * Binds the item_marquee_custom_bottom layout, a LinearLayout root holding the TextView sqvTvName
 * and three FontTextView fields for price, profit and profit percent. inflate creates the layout
 * and calls bind, which finds the four views by id in that order. bind either returns a binding
 * with all of them set or throws NullPointerException naming the first missing id.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemMarqueeCustomBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvPrice;

  @NonNull
  public final FontTextView sqvTvProfit;

  @NonNull
  public final FontTextView sqvTvProfitPercent;

  private ItemMarqueeCustomBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sqvTvName, @NonNull FontTextView sqvTvPrice,
      @NonNull FontTextView sqvTvProfit, @NonNull FontTextView sqvTvProfitPercent) {
    this.rootView = rootView;
    this.sqvTvName = sqvTvName;
    this.sqvTvPrice = sqvTvPrice;
    this.sqvTvProfit = sqvTvProfit;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarqueeCustomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueeCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view as the layout root; a requested attach
    // follows and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_marquee_custom_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueeCustomBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still holds the missing view's id,
    // such as R.id.sqv_tv_profit when the first two views are found and that one is not.
    missingId: {
      id = R.id.sqv_tv_name;
      TextView sqvTvName = rootView.findViewById(id);
      if (sqvTvName == null) {
        break missingId;
      }

      id = R.id.sqv_tv_price;
      FontTextView sqvTvPrice = rootView.findViewById(id);
      if (sqvTvPrice == null) {
        break missingId;
      }

      id = R.id.sqv_tv_profit;
      FontTextView sqvTvProfit = rootView.findViewById(id);
      if (sqvTvProfit == null) {
        break missingId;
      }

      id = R.id.sqv_tv_profit_percent;
      FontTextView sqvTvProfitPercent = rootView.findViewById(id);
      if (sqvTvProfitPercent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMarqueeCustomBottomBinding((LinearLayout) rootView, sqvTvName, sqvTvPrice,
          sqvTvProfit, sqvTvProfitPercent);
    }
    // Only reached via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
