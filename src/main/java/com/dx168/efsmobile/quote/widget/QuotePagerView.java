/*
 * Compound view that inflates a ViewPager and a page indicator, and tracks the selected page in
 * the public currentIndex field. setAdapter must be called before pages appear. It binds the
 * adapter, attaches the indicator to the pager and installs the listener that updates
 * currentIndex. Page-selection events are bracketed by NBSActionInstrumentation enter and exit
 * calls.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CustomDrawableIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QuotePagerView extends LinearLayout {

    private ViewPager viewPager;

    private CustomDrawableIndicator pageIndicator;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stays 0 until the listener from setAdapter receives a page-selected event.
     */
    public int currentIndex = 0;

    public QuotePagerView(Context context) {
        this(context, null);
    }

    public QuotePagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuotePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_quote_viewpager, this, true);
        viewPager = findViewById(R.id.vp_quote_choose);
        // Keeps two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        pageIndicator = findViewById(R.id.vp_quote_choose_indicator);
    }

    public void setAdapter(PagerAdapter adapter) {
        // The pager's id becomes the adapter class's hash code, so two instances that use the same
        // adapter class end up with the same pager id.
        viewPager.setId(adapter.getClass().hashCode());
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // Each setAdapter() call replaces the listener from any earlier call; it writes currentIndex.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentIndex = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    /**
     * currentIndex follows only through onPageSelected, which the ViewPager fires when the
     * position actually changes.
     */
    public void setCurrentIndex(int position) {
        viewPager.setCurrentItem(position);
    }
}
