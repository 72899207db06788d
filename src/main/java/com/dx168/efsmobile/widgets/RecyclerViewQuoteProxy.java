/*
 * Tracks which adapter positions of a list are subscribed and reports additions and removals
 * through SubscribeCallback. Before any scroll-state change, newly attached rows are subscribed
 * one at a time, but only while the last visible position keeps moving forward. From the first
 * scroll-state change on, attach events are ignored and the visible range is subscribed in one
 * batch when scrolling reaches dragging or idle. Detached rows are unsubscribed in both phases. A
 * second list can share the scroll listener, and its positions go into the same set.
 */
package com.dx168.efsmobile.widgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class RecyclerViewQuoteProxy {
    /**
     * A single list is reused for every callback and for getCurrentSubscribeData. It is cleared on
     * each event, so receivers must copy it if they keep it.
     */
    private LinkedList<Integer> callbackData = new LinkedList<>();
    private LinkedList<Integer> subscribe = new LinkedList<>();
    private SubscribeCallback callback;
    /**
     * Set on the first scroll-state change and never reset in this class.
     */
    private boolean hasScroll;
    /**
     * Starts below -1, the value returned when nothing is laid out, so the first attach is never
     * skipped: -2 >= -1 is false.
     */
    private int lastPosition = -2;

    public RecyclerViewQuoteProxy(RecyclerView recycler) {
        this(recycler, null);
    }

    public RecyclerViewQuoteProxy(final RecyclerView mainRecycler, final RecyclerView secondRecycler) {
        mainRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (hasScroll)//如果已经被滑动则交给后面的处理
                    return;
                int position = mainRecycler.getChildAdapterPosition(view);
                // -1 is the adapter position of a view that no longer has one, such as a row being
                // removed.
                if (subscribe.contains(position) || position == -1)
                    return;
                RecyclerView.LayoutManager lm = mainRecycler.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int findLastVisibleItemPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    // Example: after last visible position 5 is recorded, a row at position 3
                    // attaching while the last visible position is still 5 is not subscribed.
                    if (lastPosition >= findLastVisibleItemPosition) {//最后可见位置没有前进时不再订阅
                        return;
                    }
                    lastPosition = findLastVisibleItemPosition;
                }
                subscribe.add(position);
                callbackData.clear();
                callbackData.add(position);
                if (callback != null)
                    callback.subscribe(callbackData, null);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                int position = mainRecycler.getChildAdapterPosition(view);
                if (subscribe.contains(position)) {
                    // The Integer cast makes LinkedList remove by value; an int argument would
                    // remove the element at that index.
                    subscribe.remove((Integer) position);
                    callbackData.clear();
                    callbackData.add(position);
                    if (callback != null)
                        callback.subscribe(null, callbackData);
                }
            }
        });
        RecyclerView.OnScrollListener onScrollChangeListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state change, settling included, switches attach handling off for good.
                hasScroll = true;
                // While settling nothing is subscribed, so a fling subscribes only once it reaches idle
                // rather than every row it passes.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                    return;
                // Each list that gets this listener must use a LinearLayoutManager or a subclass
                // of it. recyclerView is whichever list scrolled.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fv = llm.findFirstVisibleItemPosition();
                int lv = llm.findLastVisibleItemPosition();

                callbackData.clear();
                for (int i = fv; i <= lv; i++) {
                    if (i != -1)
                        callbackData.add(i);
                }
                // Example: visible range 3..7 with {3,4,5} already subscribed reports [6,7], and
                // the set becomes {3,4,5,6,7}.
                callbackData.removeAll(subscribe);
                if (callbackData.isEmpty())
                    return;
                subscribe.addAll(callbackData);
                if (callback != null) {
                    callback.subscribe(callbackData, null);
                }
            }
        };
        ((SimpleItemAnimator) mainRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mainRecycler.addOnScrollListener(onScrollChangeListener);
        if (secondRecycler != null) {
            ((SimpleItemAnimator) secondRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            secondRecycler.addOnScrollListener(onScrollChangeListener);
        }
    }

    /**
     * In the calls made here exactly one argument is non-null: additions on attach or scroll,
     * removals on detach.
     */
    public interface SubscribeCallback {
        /**
         * @param subscribeData   需要新增订阅的数据
         * @param unSubscribeData 需要取消订阅的数据
         */
        void subscribe(List<Integer> subscribeData, List<Integer> unSubscribeData);
    }

    public void setSubscribeCallback(SubscribeCallback callback) {
        this.callback = callback;
    }

    /**
     * @param rePosition 是否需要按当前显示规则转化下标
     */
    public List<Integer> getCurrentSubscribeData(boolean rePosition) {
        // Returns the shared list, so the next attach, detach or scroll event overwrites it.
        callbackData.clear();
        if (!subscribe.isEmpty()) {
            if (rePosition) {
                for (int i = 0; i < subscribe.size(); i++) {
                    callbackData.add(subscribe.get(i));
                    // With rePosition, the stored positions are renumbered 0..n-1 in their current
                    // order while the old values are returned. Example: the set [5,6,7] returns
                    // [5,6,7] and becomes [0,1,2].
                    subscribe.set(i, i);
                }
            } else {
                callbackData.addAll(subscribe);
            }
        }
        return callbackData;
    }
}
