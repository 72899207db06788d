package com.nortevio.base.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which a list
 * fed by fast quote updates can hit when the data changes between notify calls: the layout pass is
 * dropped and the next one draws the current data.
 */
public class LinearLayoutManagerOverrideOnLayoutChildren extends LinearLayoutManager {
    private static final String TAG = "LinearLayoutManager";

    public LinearLayoutManagerOverrideOnLayoutChildren(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
