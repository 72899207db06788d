package com.dx168.efsmobile.widgets.holding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of the content/progress/empty/error state layout, kept by the layouts and
 * bindings that name this package; it is com.nortevio.base.widget.ProgressWidget.
 */
public class ProgressWidget extends com.nortevio.base.widget.ProgressWidget {

    public ProgressWidget(Context context) {
        super(context);
    }

    public ProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
