package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal scroller of the linkage table (custom_linkage_view), whose scroll changes go to the
 * listener of CompatHorizontalScrollView.
 */
public class CustomListenedHorizontalScrollView extends CompatHorizontalScrollView {

    public CustomListenedHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomListenedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListenedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
