/*
 * Turns single taps on a RecyclerView into item-click callbacks that receive the tapped child's
 * ViewHolder. Touch events reaching the listener are fed to a gesture detector. Its single-tap-up
 * handler finds the child under the touch point and passes that holder to the abstract
 * onItemClick, which subclasses implement. The listener never intercepts, so scrolling and child
 * views keep their normal touch handling.
 */
package com.nortevio.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 点击事件响应
 */
public abstract class AbsRecyclerViewItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetectorCompat;

    public AbsRecyclerViewItemClickListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mGestureDetectorCompat = new GestureDetectorCompat(
            recyclerView.getContext(),
            new MyGestureListener()
        );
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Feeding the detector here lets it follow the whole gesture. Returning false leaves the
        // event to the RecyclerView and its children, so taps are observed without being consumed.
        mGestureDetectorCompat.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * 响应View的点击事件
     *
     * @param itemViewHolder item对应的ViewHolder
     */
    public abstract void onItemClick(RecyclerView.ViewHolder itemViewHolder);

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are relative to the RecyclerView. A tap on empty space finds no child
            // and fires no callback.
            View itemView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {
                RecyclerView.ViewHolder itemHolder = mRecyclerView.getChildViewHolder(itemView);
                onItemClick(itemHolder);
            }
            return true;
        }
    }
}
