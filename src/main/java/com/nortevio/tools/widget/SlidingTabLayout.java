/*
 * Tab strip for a ViewPager. setViewPager registers the strip as the pager's page listener and
 * builds one TextView per adapter page. Swipes then arrive in onPageScrolled, which stores the
 * current tab and the fraction of the way to the next one, scrolls the strip and redraws. onDraw
 * uses the same two values to slide the indicator between the text areas of the two tabs. Tab taps
 * go to the pager, and onPageSelected recolors the tabs afterwards. Without a pager, the strip
 * selects the tab itself.
 */
package com.nortevio.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.tools.widget.listener.OnTabSelectListener;

/**
 * A strip of text tabs for a ViewPager: one tab per page, titled with the adapter's page titles,
 * with an indicator line under the current tab that follows page swipes. Tapping a tab switches
 * the pager to that page. Tabs share the width when they fit and scroll sideways when they do not.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private ViewPager viewPager;
    private OnTabSelectListener listener;

    private int currentTab;
    /**
     * Fraction from 0 to under 1 of the swipe from currentTab to the next tab; it is 0 whenever a
     * tab is fully selected.
     */
    private float currentPositionOffset;
    /**
     * Colors the selected tab's text and the indicator line.
     */
    private int textSelectColor = 0xFF1C2D3E;
    private int textUnselectColor = 0xFF9AA7BD;
    private float textSizeSp = 15;
    private float indicatorHeight;
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // The sizes are given in dp and converted with the screen density, so 2 dp becomes 6 px at
        // density 3.
        indicatorHeight = 2 * density;
        tabPadding = (int) (12 * density);
        // fillViewport stretches the tab row to the strip's width, so the weights set in addTab
        // can share out spare space when the tabs fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setClipChildren(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (this.viewPager != null) {
            // Detaches from the previous pager so that its swipes stop moving this strip.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Without a pager or adapter, the count is 0 and the strip is left empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // The selection is taken from the pager, and the indicator offset is reset because the tab
        // views are new.
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        // Wrap-content width with weight 1: each tab keeps its text width and gets an equal share
        // of any space left over.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    private void onTabClick(int position) {
        // With a pager, only the page changes here; the tab state follows through onPageSelected.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (viewPager == null && currentTab != position) {
            select(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        // select ignores an index outside the tabs, and it clears the swipe offset.
        select(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    private void select(int position) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            // Only the text color changes; onDraw reads currentTab directly for the indicator.
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // This centers the tab, plus the swiped fraction of its width, in the strip. For example,
        // with a tab left of 300, width 100, offset 0.5 and strip width 400: 300 + 50 + 50 - 200 =
        // 200.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset + tab.getWidth() / 2 - getWidth() / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the two being swiped between, so the indicator moves
        // forward from it by positionOffset.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        // Text colors change only when a page is settled on, not during a drag.
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        // The indicator spans the tab's text area, inside its padding.
        float left = tab.getLeft() + tab.getPaddingLeft();
        float right = tab.getRight() - tab.getPaddingRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0) {
            // This moves both ends linearly toward the next tab's text edges, so a half swipe
            // between tabs 0 and 1 puts each end halfway.
            left += currentPositionOffset * (next.getLeft() + next.getPaddingLeft() - left);
            right += currentPositionOffset * (next.getRight() - next.getPaddingRight() - right);
        }
        // The tab edges are relative to tabsContainer, so its left offset moves them into this
        // view's coordinates.
        float base = tabsContainer.getLeft();
        float bottom = getHeight() - getPaddingBottom();
        indicatorPaint.setColor(textSelectColor);
        canvas.drawRect(base + left, bottom - indicatorHeight, base + right, bottom, indicatorPaint);
    }
}
