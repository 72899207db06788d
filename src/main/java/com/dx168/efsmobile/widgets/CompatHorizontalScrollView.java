/*
 * Forwards each onScrollChanged call from the framework to one optional listener, after the
 * superclass has handled it. The view passes itself along, so one listener can serve several
 * scrollers. Setting a listener replaces the previous one, and null stops the forwarding.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that tells a listener each change of its scroll position, on every API
 * level (View.setOnScrollChangeListener needs API 23).
 */
public class CompatHorizontalScrollView extends HorizontalScrollView {

    /**
     * l and t are the new scroll offsets in pixels; oldl and oldt are the previous ones.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(CompatHorizontalScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public CompatHorizontalScrollView(Context context) {
        super(context);
    }

    public CompatHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass call runs first, so the listener sees the view after its own handling of
        // the move.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
