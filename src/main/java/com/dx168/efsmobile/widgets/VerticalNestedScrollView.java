/*
 * Lets a vertical nested scroll view leave mostly horizontal drags to its children. Once a move is
 * judged horizontal, interception is refused for the rest of that gesture, and all other events go
 * to NestedScrollView's own handling.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalNestedScrollView extends NestedScrollView {
    /**
     * The device-scaled distance a finger must travel before a move counts as a drag.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;
    /**
     * Set once the gesture is judged horizontal, and cleared on down, up and cancel.
     */
    private boolean mIsDragger;

    public VerticalNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragger) {
                    return false;
                }

                float endY = event.getY();
                float endX = event.getX();
                // Example: with a slop of 16 px, a move of 20 px sideways and 5 px down is
                // horizontal and is not intercepted, while 20 px sideways and 30 px down goes to
                // the superclass.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // 如果是横向滑动，不拦截
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
