/*
 * Binds the two text views of a search result row onto its view holder by looking them up by id in
 * the row view, and clears them on unbind.
 */
package com.dx168.efsmobile.warning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class WarningSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private WarningSearchAdapter.SearchViewHolder target;

  public WarningSearchAdapter$SearchViewHolder_ViewBinding(
      WarningSearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a wrong view type fails here instead of leaving the
    // field null.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'productNameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningSearchAdapter.SearchViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTv = null;
    target.idTv = null;
  }
}
