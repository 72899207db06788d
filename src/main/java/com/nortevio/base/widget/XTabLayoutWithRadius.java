/*
 * An XTabLayout that reads an xTab_indicator_radius dimension from its XML attributes into
 * mIndicatorCornerRadius, defaulting to zero. The two shorter constructors delegate to the
 * three-argument one with null attributes and style 0.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.R;

public class XTabLayoutWithRadius extends XTabLayout {
    private Context mContext;
    private float mIndicatorCornerRadius;

    public XTabLayoutWithRadius(Context context) {
        this(context, null, 0);
    }

    public XTabLayoutWithRadius(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayoutWithRadius(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XTabLayoutWithRadius);
        // ta.recycle must follow the read, as the TypedArray is returned to the system for reuse.
        mIndicatorCornerRadius = ta.getDimension(R.styleable.XTabLayoutWithRadius_xTab_indicator_radius, dp2px(0));
        ta.recycle();
    }

    /**
     * Converts dp to whole pixels by screen density, adding 0.5 before truncating to round: 4dp at
     * density 2.75 is 11.0, plus 0.5 is 11.5, giving 11.
     */
    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding as dp2px, but scaledDensity also includes the user's font scale setting.
     */
    protected int sp2px(float sp) {
        return (int) (sp * mContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
