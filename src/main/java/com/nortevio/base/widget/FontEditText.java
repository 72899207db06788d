/*
 * EditText that applies the DIN Medium typeface from FontCustomUtil once the view is built; the
 * one- and two-argument constructors chain to the three-argument one, so each construction path
 * sets the font.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nortevio.base.utils.FontCustomUtil;

/**
 * EditText drawn in the app's digit font (DIN Medium).
 */
public class FontEditText extends EditText {
    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        // With no style given, editTextStyle is used so the field keeps the platform EditText
        // look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in the layout editor preview, where the font is not loaded.
        if (!isInEditMode()) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        }
    }
}
