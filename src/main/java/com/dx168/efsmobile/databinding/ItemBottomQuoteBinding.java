/*
 * Binds item_bottom_quote, rooted in a LinearLayout, to typed fields for a name, a price, two
 * profit texts and tv_cl. bind reuses the root as llRoot and looks up five children by ID. It
 * throws a NullPointerException that names the first missing ID.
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

import me.grantland.widget.AutofitTextView;

public final class ItemBottomQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, because bind assigns the cast root here without a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as AutofitTextView, so the view at R.id.sqv_tv_name must be of that class or a subclass,
   * or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView sqvTvName;

  @NonNull
  public final FontTextView sqvTvPrice;

  @NonNull
  public final FontTextView sqvTvProfit;

  @NonNull
  public final FontTextView sqvTvProfitPercent;

  @NonNull
  public final TextView tvCl;

  private ItemBottomQuoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull AutofitTextView sqvTvName, @NonNull FontTextView sqvTvPrice,
      @NonNull FontTextView sqvTvProfit, @NonNull FontTextView sqvTvProfitPercent,
      @NonNull TextView tvCl) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.sqvTvName = sqvTvName;
    this.sqvTvPrice = sqvTvPrice;
    this.sqvTvProfit = sqvTvProfit;
    this.sqvTvProfitPercent = sqvTvProfitPercent;
    this.tvCl = tvCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so attaching is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomQuoteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      // The root cast comes first, before id is ever assigned, so a root that is not a
      // LinearLayout throws ClassCastException before any child is checked; no break can occur
      // here, which keeps id definitely assigned on every path to the error step.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.sqv_tv_name;
      AutofitTextView sqvTvName = rootView.findViewById(id);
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

      id = R.id.tv_cl;
      TextView tvCl = rootView.findViewById(id);
      if (tvCl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again here; this cannot fail because the cast at the top
      // of the block already succeeded.
      return new ItemBottomQuoteBinding((LinearLayout) rootView, llRoot, sqvTvName, sqvTvPrice,
          sqvTvProfit, sqvTvProfitPercent, tvCl);
    }
    // For example, with all sqv_ views present but tv_cl absent, id is R.id.tv_cl here and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
