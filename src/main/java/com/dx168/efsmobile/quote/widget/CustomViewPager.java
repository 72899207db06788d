/*
 * A ViewPager subclass with the two standard constructors and no behaviour of its own.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the industry quote tabs (fragment_quote_multi_tab).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
