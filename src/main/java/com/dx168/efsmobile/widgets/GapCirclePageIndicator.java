/*
 * Draws one grey circle per adapter page and a filled circle over them at currentPage +
 * pageOffset. The page listener updates both values on every scroll frame, so the fill slides
 * between neighbouring circles. The count is read from the adapter at each measure and draw rather
 * than stored. No adapter observer is registered, so the measured width follows a change in page
 * count only at the next layout. Until setViewPager is called, count is 0 and nothing is drawn.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.tools.DensityUtil;

/**
 * Row of circles, one per page of a ViewPager, with a gap between them (setCirclePadding). The
 * filled circle follows the pager while it is dragged.
 */
public class GapCirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * Defaults to the radius, so two neighbouring circles are one radius apart.
     */
    private float circlePadding;

    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left of the drag and positionOffset the fraction 0..1
            // moved towards the next page, so the fill is drawn between them.
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the offset so the fill snaps exactly onto the selected circle.
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    };

    public GapCirclePageIndicator(Context context) {
        this(context, null);
    }

    public GapCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GapCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtil.convertDpToPx(context, 4);
        circlePadding = radius;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0xFFD8DCE3);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF3D7EFF);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // Starts from the pager's current page so the fill is right before any scroll event
        // arrives.
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Space in pixels between two neighbouring circles.
     */
    public void setCirclePadding(float circlePadding) {
        this.circlePadding = circlePadding;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 3 pages with radius 4 and padding 4 give 3*8 + 2*4 = 32 pixels.
        float width = count == 0 ? 0 : count * 2 * radius + (count - 1) * circlePadding;
        // Math.ceil rounds fractional pixel sizes up, so the last circle is not cut off.
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // step is the distance from one circle's centre to the next.
        float step = 2 * radius + circlePadding;
        float contentWidth = count * 2 * radius + (count - 1) * circlePadding;
        // Centred in the view when it is wider than the circles.
        float left = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * step, cy, radius, pagePaint);
        }
        // Example: currentPage 1 with pageOffset 0.5 puts the fill halfway between the second and
        // third circles.
        canvas.drawCircle(left + radius + (currentPage + pageOffset) * step, cy, radius, fillPaint);
    }
}
