/*
 * A LinearLayout subclass with no added behaviour; each constructor chains down to the
 * three-argument super constructor, so it works from XML and from code.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AudioTimeView extends LinearLayout {
    public AudioTimeView(Context context) {
        this(context, null);
    }

    public AudioTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
