/*
 * Binds an IndexGridContentFragment's RecyclerView and ProgressWidget to its fields by resource
 * ID, and clears them on unbind. Both lookups are required, so a layout that lacks either view, or
 * holds the wrong type, throws while binding, before initView dereferences them.
 */
package com.dx168.efsmobile.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

public class IndexGridContentFragment_ViewBinding implements Unbinder {
    private IndexGridContentFragment target;

    @UiThread
    public IndexGridContentFragment_ViewBinding(IndexGridContentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexGridContentFragment target = this.target;
        // Each binding can be released once. The target is cleared first, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressWidget = null;
    }
}
