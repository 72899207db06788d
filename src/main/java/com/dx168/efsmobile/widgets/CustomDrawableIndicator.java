/*
 * Keeps count and current in step with a ViewPager through three listeners. Page selection updates
 * current. Data-set changes and adapter changes both run notifyDataSetChanged, which moves the
 * data observer onto whatever adapter the pager now holds and re-reads both values. onMeasure
 * sizes the view from count, and onDraw lays the shapes out left to right from the left padding,
 * so every change requests both a layout and a redraw. Until setViewPager is called, count is 0
 * and the view measures to its padding alone.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.tools.DensityUtil;

/**
 * Page indicator under a ViewPager: one rounded drawable per page, the current page's one wider
 * and in the highlight colour. It follows the pager's page changes and its adapter's data changes
 * (re-registered when the pager's adapter changes); notifyDataSetChanged re-reads the page count.
 */
public class CustomDrawableIndicator extends View {

    private static final int COLOR_SELECTED = 0xFF3D7EFF;
    private static final int COLOR_NORMAL = 0xFFC8CDD6;

    private final GradientDrawable selectedDrawable = new GradientDrawable();
    private final GradientDrawable normalDrawable = new GradientDrawable();
    private final int dotSize;
    private final int selectedWidth;
    private final int gap;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int count;
    private int current;

    /**
     * Only onPageSelected is handled, so the highlight jumps once the selected page changes
     * instead of sliding during a drag.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener =
            (pager, oldAdapter, newAdapter) -> notifyDataSetChanged();

    public CustomDrawableIndicator(Context context) {
        this(context, null);
    }

    public CustomDrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = DensityUtil.convertDpToPx(context, 5);
        // The selected shape is three dots wide: with 5dp dots that is 15dp against 5dp for the
        // others.
        selectedWidth = dotSize * 3;
        gap = DensityUtil.convertDpToPx(context, 5);
        selectedDrawable.setColor(COLOR_SELECTED);
        // A corner radius of half the height makes the short shapes circles and the long one a
        // pill.
        selectedDrawable.setCornerRadius(dotSize / 2f);
        normalDrawable.setColor(COLOR_NORMAL);
        normalDrawable.setCornerRadius(dotSize / 2f);
    }

    /**
     * Removes both listeners from the previous pager so it stops driving this view. The new pager
     * must not be null, because the add calls below use it.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            this.viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnAdapterChangeListener(adapterListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Observers are switched only when the adapter really changes, so repeated calls,
        // including the ones made by the data observer itself, never register the observer twice
        // on one adapter.
        if (adapter != this.adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataObserver);
            }
            if (adapter != null) {
                adapter.registerDataSetObserver(dataObserver);
            }
            this.adapter = adapter;
        }
        // With no adapter, count is 0, and onMeasure and onDraw then produce nothing beyond the
        // padding.
        count = adapter == null ? 0 : adapter.getCount();
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One selected width plus count - 1 dots and count - 1 gaps; for example, 4 pages with 5dp
        // dots and gaps give 15 + 3*5 + 3*5 = 45dp before padding.
        int width = count == 0 ? 0 : selectedWidth + (count - 1) * dotSize + (count - 1) * gap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            // current is not checked against count; a value outside 0..count-1 leaves every shape
            // in the normal colour.
            GradientDrawable drawable = i == current ? selectedDrawable : normalDrawable;
            int width = i == current ? selectedWidth : dotSize;
            drawable.setBounds(left, top, left + width, top + dotSize);
            drawable.draw(canvas);
            // Advancing by the drawn width plus the gap keeps the row exactly as wide as onMeasure
            // computed.
            left += width + gap;
        }
    }
}
