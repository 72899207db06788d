/*
 * A RecyclerView subclass that adds no behavior of its own; each of its three constructors only
 * forwards context, attributes and default style to RecyclerView.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SkinRecyclerView extends RecyclerView {

    public SkinRecyclerView(Context context) {
        super(context);
    }

    public SkinRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
