package com.dx168.efsmobile.trade.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

/**
 * Binds the transfer record list of TransferRecordFragment from fragment_trade_transfer_record.
 */
public class TransferRecordFragment_ViewBinding implements Unbinder {
  private TransferRecordFragment target;

  @UiThread
  public TransferRecordFragment_ViewBinding(TransferRecordFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransferRecordFragment target = this.target;
    // Unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
