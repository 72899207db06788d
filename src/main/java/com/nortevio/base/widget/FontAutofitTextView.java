package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

import me.grantland.widget.AutofitTextView;

/**
 * Text that shrinks to fit its width, drawn in the app's digit font (DIN Medium).
 */
public class FontAutofitTextView extends AutofitTextView {
    public FontAutofitTextView(Context context) {
        this(context, null);
    }

    public FontAutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        }
    }
}
