/*
 * Looks up BillConfirmActivity's views in its layout and wires three click targets: tv_confirm to
 * onConfirmClicked, tv_date to onChooseDateClicked and tv_query to onQueryClicked. Each click goes
 * through a DebouncingOnClickListener, which ignores repeated clicks that arrive in quick
 * succession. Tracing enter and exit calls wrap each handler. The clicked views are kept in their
 * own fields so unbind can detach their listeners after clearing the activity's fields.
 */
package com.dx168.efsmobile.trade.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BillConfirmActivity_ViewBinding implements Unbinder {
    private BillConfirmActivity target;

    /**
     * Kept only so unbind can remove the click listeners. tv_query has no field in the activity at
     * all.
     */
    private View tvConfirmView;
    private View tvDateView;
    private View tvQueryView;

    public BillConfirmActivity_ViewBinding(BillConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillConfirmActivity_ViewBinding(BillConfirmActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
        View view;
        // The view is needed both as the click source and as a typed field, so lookup and cast
        // happen as two separate steps.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Enter and exit bracket the handler so the tracing records the click's handling
                // time.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onConfirmClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onChooseDateClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", SkinAutofitTextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onChooseDateClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        // tv_query is looked up only for its click; the error text names just the method.
        view = Utils.findRequiredView(source, R.id.tv_query, "method 'onQueryClicked'");
        tvQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onQueryClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        BillConfirmActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvConfirm = null;
        target.tvBill = null;
        target.pbLoading = null;
        target.tvDate = null;
        target.rlDate = null;

        // Each anonymous listener holds the activity through the captured target, so detaching it
        // stops the views from keeping the activity reachable.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvQueryView.setOnClickListener(null);
        tvQueryView = null;
    }
}
