/*
 * Connects a MyViewHolder's three FontTextView fields to views found by id in the row layout, and
 * later detaches them. The constructor looks up each view as a required view of type FontTextView.
 * unbind drops the target and nulls the fields, and can run only once.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public class HistoryStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryStockAdapter.MyViewHolder target;

  @UiThread
  public HistoryStockAdapter$MyViewHolder_ViewBinding(HistoryStockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_history_time, "field 'tvHistoryTime'", FontTextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", FontTextView.class);
    target.tvStockType = Utils.findRequiredViewAsType(source, R.id.tv_stock_type, "field 'tvStockType'", FontTextView.class);
  }

  @Override
  public void unbind() {
    HistoryStockAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryTime = null;
    target.tvStock = null;
    target.tvStockType = null;
  }
}
