// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), not served by any reachable
// registry: a LinearLayout that is shown expanded or hidden collapsed. The change is immediate;
// the duration and interpolator of the library's animation are not used.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand(long duration, TimeInterpolator interpolator) {
        setVisibility(VISIBLE);
    }

    public void collapse(long duration, TimeInterpolator interpolator) {
        setVisibility(GONE);
    }

    public void toggle(long duration, TimeInterpolator interpolator) {
        if (isExpanded()) {
            collapse(duration, interpolator);
        } else {
            expand(duration, interpolator);
        }
    }
}
