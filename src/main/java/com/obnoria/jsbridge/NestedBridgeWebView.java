/*
 * Turns each touch into nested-scroll calls. A down starts a vertical nested scroll, each move
 * offers its distance to the parent before and after the page scrolls, and any other action stops
 * it. lastY and nestedOffsetY carry the view's shift across one gesture.
 */
package com.obnoria.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A BridgeWebView inside a nested-scrolling parent: vertical drags are offered to the parent
 * before and after the page scrolls (the framework's nested scrolling), so the parent can
 * collapse or pull first.
 */
public class NestedBridgeWebView extends BridgeWebView {
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    private int nestedOffsetY;

    public NestedBridgeWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so the shifted coordinates never change the caller's event.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Adds how far the parent has moved this view during the gesture, so the page sees a
        // steady finger path.
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    // E.g. a 10 px upward drag with 4 px taken by the parent leaves dy 6.
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    nestedOffsetY += offset[1];
                }
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                int scrolled = getScrollY() - oldScrollY;
                // Offers the parent what the page scrolled and the part it could not.
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    nestedOffsetY += offset[1];
                }
                break;
            default:
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return result;
    }
}
