package com.nortevio.base.drag;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Full-screen overlay that holds one floating view (its first child) and lets the user drag it
 * around. Touches outside the floating view fall through to the screen below; a tap on it stays a
 * click. Where a drag ends is saved in {@link OverallDragObserver} (portrait in screen
 * coordinates, landscape in this layout's coordinates), so the next screen shows the view at the
 * same spot. A shrunk view (docked at the edge) and a view while
 * {@link OverallDragObserver#isDisableDrag()} cannot be dragged.
 */
public class DraggableFrameLayout extends FrameLayout {

    private final int touchSlop;
    private boolean disableTouchEvent;
    private boolean shrink;

    private boolean touchOnChild;
    private boolean dragging;
    private float downX, downY;
    private int startLeft, startTop;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * While true the overlay takes no touch at all.
     */
    public void setDisableTouchEvent(boolean disableTouchEvent) {
        this.disableTouchEvent = disableTouchEvent;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private View dragView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disableTouchEvent) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = dragView();
            touchOnChild = child != null && child.getVisibility() == VISIBLE
                    && ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                    && ev.getY() >= child.getTop() && ev.getY() < child.getBottom();
            if (!touchOnChild) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return touchOnChild;
    }

    /**
     * Follows a touch that started on the floating view; returns whether it may be dragged.
     */
    private boolean handleDrag(MotionEvent ev) {
        View child = dragView();
        if (child == null || !touchOnChild || shrink || OverallDragObserver.getInstance().isDisableDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startLeft = child.getLeft();
                startTop = child.getTop();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveChild(child, startLeft + (int) dx, startTop + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    savePosition(child);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void moveChild(View child, int left, int top) {
        int width = child.getWidth();
        int height = child.getHeight();
        left = Math.max(0, Math.min(left, getWidth() - width));
        top = Math.max(0, Math.min(top, getHeight() - height));
        child.layout(left, top, left + width, top + height);
    }

    private void savePosition(View child) {
        OverallDragObserver observer = OverallDragObserver.getInstance();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            observer.setFinalLandscapeLeft(child.getLeft());
            observer.setFinalLandscapeTop(child.getTop());
        } else {
            int[] location = new int[2];
            getLocationOnScreen(location);
            observer.setFinalLeft(child.getLeft() + location[0]);
            observer.setFinalTop(child.getTop() + location[1]);
        }
    }

    /**
     * A new layout pass keeps the floating view where it was placed or dragged.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = dragView();
        boolean placed = child != null && child.getWidth() > 0;
        int childLeft = placed ? child.getLeft() : 0;
        int childTop = placed ? child.getTop() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (placed) {
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
