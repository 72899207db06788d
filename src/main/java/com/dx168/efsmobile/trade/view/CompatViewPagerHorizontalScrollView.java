/*
 * Horizontal scroll view that hands horizontal drags back to an enclosing pager once its content
 * reaches either end. On each move event it checks both scroll directions and, when either one is
 * exhausted, lets the parent intercept again; every event then goes through the normal scroll view
 * dispatch.
 */
package com.dx168.efsmobile.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * ViewPager里嵌套水平HorizontalScrollView的手势冲突解决
 */

public class CompatViewPagerHorizontalScrollView extends HorizontalScrollView {
    public CompatViewPagerHorizontalScrollView(Context context) {
        super(context);
    }

    public CompatViewPagerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatViewPagerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatViewPagerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // canScrollHorizontally(1) is false at the right end and canScrollHorizontally(-1) at
            // the left end. Content no wider than the view fails both checks, so the parent may
            // intercept from the first move.
            if (!canScrollHorizontally(1) || !canScrollHorizontally(-1)) {
                //滚动到边缘之后，需要让viewpager拦截点击事件，以得到正常的滑动事件
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // The parent flag is only ever cleared here, never set, and every event still reaches the
        // scroll view's own handling.
        return super.dispatchTouchEvent(event);
    }

}
