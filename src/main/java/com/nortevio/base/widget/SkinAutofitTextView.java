package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

/**
 * Text that shrinks to fit its width, used in the skinned trade screens; the app ships one skin,
 * so its colours are the ones its attributes name.
 */
public class SkinAutofitTextView extends AutofitTextView {
    public SkinAutofitTextView(Context context) {
        this(context, null);
    }

    public SkinAutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
