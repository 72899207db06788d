/*
 * Wraps the root of the activity_warehouse_stock layout and holds typed references to its seven
 * child views, each found by ID. Callers get an instance from inflate, which builds the layout and
 * can add it to a parent, or from bind, which works on a root inflated elsewhere; both paths end
 * in bind. bind looks up each view in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name, so any instance that exists has every field set.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public final class ActivityWarehouseStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View includeEmpty;

    @NonNull
    public final Guideline mGuideline;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final ProgressWidget progressWidget;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvWarehouse;

    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only way to build one, and every field arrives already checked for
     * null.
     */
    private ActivityWarehouseStockBinding(@NonNull LinearLayout rootView, @NonNull View includeEmpty,
            @NonNull Guideline mGuideline, @NonNull RecyclerView mRecyclerView,
            @NonNull ProgressWidget progressWidget, @NonNull TextView tvExchange,
            @NonNull TextView tvWarehouse, @NonNull View viewLine) {
        this.rootView = rootView;
        this.includeEmpty = includeEmpty;
        this.mGuideline = mGuideline;
        this.mRecyclerView = mRecyclerView;
        this.progressWidget = progressWidget;
        this.tvExchange = tvExchange;
        this.tvWarehouse = tvWarehouse;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWarehouseStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWarehouseStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; attaching, when asked, is done by hand just below.
        View root = inflater.inflate(R.layout.activity_warehouse_stock, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWarehouseStockBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, with id still
        // set to the view it was looking for.
        missingId: {
            id = R.id.include_empty;
            View includeEmpty = rootView.findViewById(id);
            if (includeEmpty == null) {
                break missingId;
            }

            id = R.id.mGuideline;
            Guideline mGuideline = (Guideline) rootView.findViewById(id);
            if (mGuideline == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.progress_widget;
            ProgressWidget progressWidget = (ProgressWidget) rootView.findViewById(id);
            if (progressWidget == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = (TextView) rootView.findViewById(id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_warehouse;
            TextView tvWarehouse = (TextView) rootView.findViewById(id);
            if (tvWarehouse == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new ActivityWarehouseStockBinding((LinearLayout) rootView, includeEmpty,
                    mGuideline, mRecyclerView, progressWidget, tvExchange, tvWarehouse, viewLine);
        }
        // Reached only after a break: if include_empty is found but mGuideline is not, id is
        // R.id.mGuideline and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
