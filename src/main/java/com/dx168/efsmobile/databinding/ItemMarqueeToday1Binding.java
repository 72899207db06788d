/*
 * Binds the item_marquee_today1 layout, which has a ConstraintLayout root and the same four ids
 * that ItemMarqueeCustomBottomBinding reads: sqv_tv_name, sqv_tv_price, sqv_tv_profit and
 * sqv_tv_profit_percent. inflate hands the new root to bind, which resolves those four views in
 * order and returns a binding only when all of them exist. Otherwise bind throws
 * NullPointerException carrying the first missing view's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemMarqueeToday1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvPrice;

  @NonNull
  public final FontTextView sqvTvProfit;

  @NonNull
  public final FontTextView sqvTvProfitPercent;

  private ItemMarqueeToday1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView sqvTvName,
      @NonNull FontTextView sqvTvPrice, @NonNull FontTextView sqvTvProfit,
      @NonNull FontTextView sqvTvProfitPercent) {
    this.rootView = rootView;
    this.sqvTvName = sqvTvName;
    this.sqvTvPrice = sqvTvPrice;
    this.sqvTvProfit = sqvTvProfit;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarqueeToday1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueeToday1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done manually so bind always gets the layout root,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_marquee_today1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueeToday1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is written just before each findViewById, a break exits with id on the failed
    // lookup; if sqv_tv_name alone is missing, the message names it and no later lookup runs.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemMarqueeToday1Binding((ConstraintLayout) rootView, sqvTvName, sqvTvPrice,
          sqvTvProfit, sqvTvProfitPercent);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
