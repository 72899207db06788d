// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by any reachable registry:
// a RecyclerView inside a SwipeRefreshLayout, showing its adapter's items.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // refreshing is shown by the app itself; no pull gesture starts it
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    /**
     * This stub only passes the adapter on, unlike the library's EasyRecyclerView, which also
     * switches among empty, progress and error views as the adapter's data changes.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /** Replaces the scroll listener set before. */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }
}
