/*
 * A FontTextView subclass that adds no behavior; its three constructors only pass context,
 * attributes and default style on to the superclass.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SkinFontTextView extends FontTextView {
    public SkinFontTextView(Context context) {
        super(context);
    }

    public SkinFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
