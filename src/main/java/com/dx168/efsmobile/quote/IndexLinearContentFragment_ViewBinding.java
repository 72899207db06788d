/*
 * Binds the fragment's recyclerView and progressWidget fields to views found by id under the given
 * root, failing if a view is missing or of the wrong type; unbind clears both fields and the
 * target reference.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

public class IndexLinearContentFragment_ViewBinding implements Unbinder {
  private IndexLinearContentFragment target;

  @UiThread
  public IndexLinearContentFragment_ViewBinding(IndexLinearContentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  public void unbind() {
    IndexLinearContentFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressWidget = null;
  }
}
