/*
 * Holds typed references to the views of the frag_ranking layout, so callers do not have to look
 * each one up again. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by ID, casts the root to LinearLayout and passes all of them to
 * the private constructor. A binding is returned only when every child was found; otherwise bind
 * throws and names the first ID it could not find.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FragRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvStock;

  private FragRankingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull View line, @NonNull RecyclerView recycler, @NonNull TextView tvMarket,
      @NonNull TextView tvProduct, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.line = line;
    this.recycler = recycler;
    this.tvMarket = tvMarket;
    this.tvProduct = tvProduct;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the inflater take layout params from
    // parent while attachToParent alone decides attachment; it also means root is the layout's own
    // root and not parent.
    View root = inflater.inflate(R.layout.frag_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRankingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing the exception names
      // fl_select before any later one.
      id = R.id.fl_select;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, not the NullPointerException below.
      return new FragRankingBinding((LinearLayout) rootView, flSelect, line, recycler, tvMarket,
          tvProduct, tvStock);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
