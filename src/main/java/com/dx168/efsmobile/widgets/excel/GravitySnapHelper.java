/*
 * Snaps a LinearLayoutManager's items to the start or end edge after a scroll, falling back to
 * LinearSnapHelper's centring for other gravities or other layout managers. findSnapView picks the
 * item to align from how much of the edge item shows, and calculateDistanceToFinalSnap turns that
 * view's edge offset into a scroll along the single scrolling axis. Both share an
 * OrientationHelper cached per axis and rebuilt when the layout manager changes.
 */
package com.dx168.efsmobile.widgets.excel;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a RecyclerView's items to an edge after a scroll: Gravity.START/LEFT or TOP snap the first
 * item to the start edge, END/RIGHT or BOTTOM the last one to the end edge. Other gravities snap
 * to the centre, as LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    /**
     * Cached per axis; helper() rebuilds one when it belongs to a different layout manager.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapsToStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private boolean snapsToEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // A manager that scrolls horizontally always gets the horizontal helper, even if it can
        // also scroll vertically.
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToStart() && !snapsToEnd()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        // Start edge: a target whose decorated start is at 40 with a start padding of 16 gives 24,
        // a scroll of 24 px forward. End edge uses the target's end minus the last pixel before
        // the end padding.
        int distance = snapsToStart()
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        int[] out = new int[2];
        // Only the scrolling axis gets a distance; the other stays 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || (!snapsToStart() && !snapsToEnd())) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        if (snapsToStart()) {
            int first = manager.findFirstVisibleItemPosition();
            // When the last item is already fully in view, returning null leaves the list where it
            // stopped.
            if (first == RecyclerView.NO_POSITION || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                // At the end of the list there is nothing left to align.
                return null;
            }
            // Item 100 px tall with its end at 60: 60 >= 50, so it is aligned; with its end at 30
            // the check fails and item first + 1 is returned.
            View view = manager.findViewByPosition(first);
            // More than half hidden: the next item is the one to align.
            if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2 && helper.getDecoratedEnd(view) > 0) {
                return view;
            }
            return manager.findViewByPosition(first + 1);
        }
        int last = manager.findLastVisibleItemPosition();
        // Mirror of the start case: null when there are no visible items or item 0 is already
        // fully in view.
        if (last == RecyclerView.NO_POSITION || manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View view = manager.findViewByPosition(last);
        // The part of the last item inside the end edge decides: end edge 1000, item start 960,
        // size 100 gives 40 < 50, so item last - 1 is aligned instead.
        if (helper.getEndAfterPadding() - helper.getDecoratedStart(view) >= helper.getDecoratedMeasurement(view) / 2) {
            return view;
        }
        return manager.findViewByPosition(last - 1);
    }
}
