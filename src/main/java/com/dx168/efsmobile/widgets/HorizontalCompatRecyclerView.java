/*
 * Decides per gesture whether the parent may intercept touches, based on how far the finger has
 * travelled on each axis. During a move, absolute distances since the previous event are summed
 * separately for x and y. Raw screen coordinates are used, so the totals do not depend on this
 * view's position.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写recyclerview 使之适配多recyclerview水平滚动
 */
public class HorizontalCompatRecyclerView extends RecyclerView {

    float downX;
    float downY;
    float offSetX;
    float offSetY;

    public HorizontalCompatRecyclerView(Context context) {
        super(context);
    }

    public HorizontalCompatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalCompatRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each delta is measured from the previous event, not the initial down. For
                // example, moves of (3,1) then (2,4) give totals of x=5 and y=5.
                offSetX += Math.abs(ev.getRawX() - downX);
                offSetY += Math.abs(ev.getRawY() - downY);
                // The parent is barred from intercepting only while the vertical total is strictly
                // larger. With equal totals, such as 5 and 5, interception stays allowed.
                getParent().requestDisallowInterceptTouchEvent(offSetY > offSetX);
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            // The totals go back to zero on UP or CANCEL, so each gesture starts its comparison fresh.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offSetX = 0;
                offSetY = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
