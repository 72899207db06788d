package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior that stops the app bar's running fling as soon as the user touches it
 * again, so the bar does not keep moving under the finger. The fling state lives in private
 * fields of the support library's HeaderBehavior, found by walking up from
 * getFixAppBarBehaviorClass().
 */
public class FixAppBarBehavior extends AppBarLayout.Behavior {

    private static final String HEADER_BEHAVIOR = "android.support.design.widget.HeaderBehavior";

    public FixAppBarBehavior() {
        super();
    }

    public FixAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The class from which the search for HeaderBehavior starts.
     */
    protected Class<FixAppBarBehavior> getFixAppBarBehaviorClass() {
        return FixAppBarBehavior.class;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private void stopFling(AppBarLayout child) {
        Class<?> headerBehavior = getFixAppBarBehaviorClass();
        while (headerBehavior != null && !HEADER_BEHAVIOR.equals(headerBehavior.getName())) {
            headerBehavior = headerBehavior.getSuperclass();
        }
        if (headerBehavior == null) {
            return;
        }
        try {
            Field flingRunnableField = headerBehavior.getDeclaredField("flingRunnable");
            flingRunnableField.setAccessible(true);
            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
            if (flingRunnable != null) {
                child.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            Field scrollerField = headerBehavior.getDeclaredField("scroller");
            scrollerField.setAccessible(true);
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
