/*
 * Acts as a touch shield over its children. They are still laid out and drawn, but each gesture is
 * routed to this layout's own `onTouchEvent`.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Intercepts every touch event so that child views never receive them.
 */
public class InterceptTouchRelativeLayout extends RelativeLayout {

    public InterceptTouchRelativeLayout(Context context) {
        super(context);
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on the first event, including `ACTION_DOWN`, takes the whole gesture away
        // from the children.
        return true;
    }
}
