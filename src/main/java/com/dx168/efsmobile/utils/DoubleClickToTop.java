/*
 * Turns a quick second tap on a bound view into a scroll to the top of the first scrolled-down
 * scrollable view in that view's window. bind installs a touch listener that times finger
 * releases; a second release within the interval calls handleScrollToTop. handleScrollToTop
 * searches the whole view hierarchy depth-first through findScrollableView and isScrollableView,
 * then scrolls whatever it finds according to its widget type. Optional per-view callbacks sit in
 * one shared weak map and run only when a scroll was actually issued, and the class is used
 * through its lazily created singleton.
 */
package com.dx168.efsmobile.utils;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.WeakHashMap;

public class DoubleClickToTop {

    private final static String TAG = DoubleClickToTop.class.getSimpleName();

    /**
     * Largest gap in milliseconds between two finger releases that still counts as a double tap.
     */
    private static final int TOUCH_INTERVAL = 200;

    private static DoubleClickToTop instance;

    /**
     * Weak keys let a bound view be collected even without unBind; a null value means bind was
     * called without a callback.
     */
    private WeakHashMap<View, ScrollToTopListener> viewMap = new WeakHashMap<>();

    public interface ScrollToTopListener {
        void onScrollToTop();
    }

    /**
     * Creates the shared instance on first call and returns the same object afterwards, so every
     * binding shares one viewMap.
     */
    public static DoubleClickToTop getInstance() {
        if (instance == null) {
            synchronized (DoubleClickToTop.class) {
                if (instance == null) {
                    instance = new DoubleClickToTop();
                }
            }
        }
        return instance;
    }

    public void bind(View targetView) {
       bind(targetView, null);
    }

    /**
     * Replaces any touch listener already set on targetView; returning false for every other event
     * leaves the view's own touch handling in place.
     */
    public void bind(View targetView, final ScrollToTopListener listener) {
        if (targetView == null) {
            Log.e(TAG, "bind: targetView is NULL!!!");
            return;
        }

        targetView.setOnTouchListener(new View.OnTouchListener() {
            // One timestamp per bound view, starting at 0, so the first release never counts
            // because its gap from 0 is far above 200.
            long preTouchTime;
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long curTouchTime = System.currentTimeMillis();
                    // Example: releases at 1000 and 1150 ms differ by 150, so the second triggers
                    // a scroll; releases at 1000 and 1300 differ by 300, which only moves the
                    // stored time to 1300.
                    if (curTouchTime - preTouchTime < TOUCH_INTERVAL) {
                        // Resetting to 0 makes a third quick tap start a new pair instead of
                        // triggering another scroll.
                        preTouchTime = 0;
                        boolean scrolledFlag = handleScrollToTop(v);
                        Log.d(TAG, "scroll to top: " + scrolledFlag);
                        // The callback is looked up by the touched view and may be absent, so it
                        // is checked before use.
                        if (scrolledFlag && viewMap.get(v) != null) {
                            viewMap.get(v).onScrollToTop();
                        }
                        // Consuming the second release keeps the view from also handling it as a
                        // normal click.
                        return true;
                    }
                    preTouchTime = curTouchTime;
                }
                return false;
            }
        });

        viewMap.put(targetView, listener);
    }

    private boolean handleScrollToTop(View targetView) {
        if (targetView == null) {
            return false;
        }
        // The search starts at the root view, so the view that scrolls can be anywhere in the
        // window, not only inside targetView.
        View scrollableView = findScrollableView(targetView.getRootView());
        Log.d(TAG, "scrollableView is: " + (scrollableView == null ? "NULL" : scrollableView.getClass().getSimpleName()));
        if (scrollableView == null) {
            return false;
        }
        // Each branch returns true as soon as the scroll call is issued, without waiting for a
        // smooth scroll to finish.
        if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).scrollTo(0, 0);
            return true;
        } else if (scrollableView instanceof ListView) {
            ((ListView) scrollableView).smoothScrollToPosition(0);
            return true;
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).smoothScrollToPosition(0);
            return true;
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView)scrollableView).fling(0);
            ((ScrollView)scrollableView).smoothScrollTo(0, 0);
            return true;
        } else if (scrollableView instanceof NestedScrollView) {
            ((NestedScrollView)scrollableView).fling(0);
            ((NestedScrollView)scrollableView).smoothScrollTo(0, 0);
            return true;
        }
        return false;
    }

    /**
     * 递归获取滚动子view
     */
    private View findScrollableView(View view) {
        if (view == null) {
            return null;
        }
        // A GONE view and its whole subtree are skipped, while INVISIBLE views are still searched.
        if(view.getVisibility() == View.GONE) {
            return null;
        }
        View targetView = null;
        //可滚动view
        if(isScrollableView(view)) {
            return view;
        }
        if(view instanceof ViewGroup) {
            //如果view为ViewPager,则取出显示的view
            if (view instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) view;
                // Only the page shown at the pager's centre is searched. Other pages are ignored.
                View viewPagerChild = null;
                // Centre in the pager's scroll coordinates; example: width 1080 on the third page
                // gives scrollX 2160 and centre 2700, matched by the child laid out from 2160 to
                // 3240.
                int center = viewPager.getScrollX() + viewPager.getWidth() / 2;
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View child = viewPager.getChildAt(i);
                    // Decor children are not pages, so they are excluded from the match.
                    if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                            && child.getLeft() <= center && center < child.getRight()) {
                        viewPagerChild = child;
                        break;
                    }
                }
                // When no page covers the centre, viewPagerChild stays null and the recursion
                // returns null at once.
                targetView = findScrollableView(viewPagerChild);
                if(targetView != null) {
                    return targetView;
                }
            } else {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are searched in index order, and the first match anywhere in a subtree
                // wins.
                for(int i=0; i<viewGroup.getChildCount(); i++) {
                    targetView = findScrollableView(viewGroup.getChildAt(i));
                    if(targetView != null) {
                        return targetView;
                    }
                }
            }
        }
        return targetView;
    }

    /**
     * WebView, ScrollView and NestedScrollView qualify when scrollY is above 0, and ListView when
     * its first visible position is above 0.
     */
    private boolean isScrollableView(View view) {
        if((view instanceof WebView && view.getScrollY() > 0)
                || (view instanceof ScrollView && view.getScrollY() > 0)
                || (view instanceof NestedScrollView && view.getScrollY() > 0)
                || (view instanceof ListView && ((ListView) view).getFirstVisiblePosition() > 0)) {
            return true;
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // A RecyclerView qualifies only with a LinearLayoutManager and only when item 0 is not
            // completely visible; any other layout manager returns false.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0;
            }
        }
        return false;
    }

    /**
     * Removes only the callback entry; the touch listener installed by bind stays on the view, so
     * double taps still scroll it.
     */
    public void unBind(View targetView) {
        viewMap.remove(targetView);
    }
}
