/*
 * A SwipeRefreshLayout that stops claiming a touch gesture once it turns mainly horizontal,
 * leaving that gesture to child views. It records where the finger went down and, on each move,
 * compares horizontal and vertical travel against the system touch slop. Once a gesture is marked
 * horizontal it refuses to intercept until the next down, up or cancel clears the flag.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Scaled touch slop in pixels: the horizontal travel a gesture must exceed before it can count
     * as horizontal.
     */
    private final int mTouchSlop;

    private boolean mIsDragger;

    private float startY;
    private float startX;


    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragger) {
                    return false;
                }

                // 记录手指移动的距离
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // Both tests must pass: with a 24px slop, a move of 30px across and 10px down is
                // horizontal, while 30px across and 40px down stays with the refresh layout.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDragger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }
}
