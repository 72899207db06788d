/*
 * Wraps the item_history_stock layout, a ConstraintLayout root with a Guideline and three
 * FontTextView children, exposed as typed fields. inflate builds the tree and hands the root to
 * bind, which looks each child up by ID in turn, throwing with the name of the first missing one,
 * and otherwise builds the binding. The Guideline is exposed alongside the text views.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemHistoryStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline mGuideline;

  @NonNull
  public final FontTextView tvHistoryTime;

  @NonNull
  public final FontTextView tvStock;

  @NonNull
  public final FontTextView tvStockType;

  private ItemHistoryStockBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline mGuideline,
      @NonNull FontTextView tvHistoryTime, @NonNull FontTextView tvStock,
      @NonNull FontTextView tvStockType) {
    this.rootView = rootView;
    this.mGuideline = mGuideline;
    this.tvHistoryTime = tvHistoryTime;
    this.tvStock = tvStock;
    this.tvStockType = tvStockType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach set to false yields layout params from that parent
    // without adding the view; attaching happens on the next line only when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_history_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryStockBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message after the block names the view that was
    // missing; for example, if only tv_stock is absent, the first two checks pass and the error
    // names tv_stock.
    missingId: {
      id = R.id.mGuideline;
      Guideline mGuideline = rootView.findViewById(id);
      if (mGuideline == null) {
        break missingId;
      }

      id = R.id.tv_history_time;
      FontTextView tvHistoryTime = rootView.findViewById(id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      FontTextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_type;
      FontTextView tvStockType = rootView.findViewById(id);
      if (tvStockType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ItemHistoryStockBinding((ConstraintLayout) rootView, mGuideline, tvHistoryTime,
          tvStock, tvStockType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
