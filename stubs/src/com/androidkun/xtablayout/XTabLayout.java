// Stand-in for XTabLayout (com.androidkun.xtablayout), not served by any reachable registry:
// a scrollable row of tabs set up from a ViewPager's adapter titles. A tap selects the page; the
// page shown marks its tab selected and draws the indicator under it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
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

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE03C3C;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int selected = -1;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromAdapter();
        }
    };
    /**
     * This stub follows only page selection, so the indicator jumps to the new tab at once. The
     * library's listener also moves the indicator with the scroll offset while the pager is being
     * dragged.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub fixes the text colors, indicator color and indicator height in code and passes
     * attrs only to the scroll view. The library reads its own xTab attributes, such as
     * xTabIndicatorColor and xTabSelectedTextColor, from the layout XML.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorHeight = dp(2);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** One tab per page of the pager's adapter, titled by its page titles, following its changes. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        adapter = pager == null ? null : pager.getAdapter();
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromAdapter();
    }

    private void populateFromAdapter() {
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        if (count > 0) {
            select(Math.min(viewPager.getCurrentItem(), count - 1));
        }
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selected = position;
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            tab.view.setSelected(on);
            tab.view.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View view = tabs.get(position).view;
        if (view.getWidth() > 0) {
            smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < tabs.size() && indicatorHeight > 0) {
            View view = tabs.get(selected).view;
            canvas.drawRect(view.getLeft(), getHeight() - indicatorHeight, view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public final class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, CharSequence text) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setTextColor(COLOR_NORMAL);
            view.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(this.position);
                }
                select(this.position);
            });
        }

        public CharSequence getText() {
            return view.getText();
        }
    }
}
