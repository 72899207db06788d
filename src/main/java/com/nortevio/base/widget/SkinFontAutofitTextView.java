/*
 * SkinAutofitTextView with the DIN Medium typeface from FontCustomUtil applied after the parent
 * constructor has run; the one- and two-argument constructors chain to the three-argument one.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

/**
 * {@link SkinAutofitTextView} drawn in the app's digit font (DIN Medium).
 */
public class SkinFontAutofitTextView extends SkinAutofitTextView {
    public SkinFontAutofitTextView(Context context) {
        this(context, null);
    }

    public SkinFontAutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinFontAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The font is not loaded in the layout editor preview, which falls back to the default
        // typeface.
        if (!isInEditMode()) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        }
    }
}
