/*
 * AppCompatTextView that applies the DIN Medium typeface from FontCustomUtil after construction;
 * the shorter constructors chain to the three-argument one, so each construction path ends with
 * the font set.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

import com.nortevio.base.utils.FontCustomUtil;

/**
 * TextView drawn in the app's digit font (DIN Medium, assets/font/DIN-Medium.otf).
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        // With no style given, the default textViewStyle is used.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview keeps the default typeface, and the font lookup is not run
        // there.
        if (!isInEditMode()) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        }
    }
}
