/*
 * Tab view built from a background image and a foreground image, both set from optional XML
 * attributes. While unselected, the foreground spins without end, one decelerating turn each 1.2
 * seconds. Selecting swaps in the selected image and lets the spin end. Deselecting restores the
 * normal image and restarts the spin.
 */
package com.nortevio.tools.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevio.tools.R;

public class CustomRotatedAnimationTab extends FrameLayout {
    private ImageView tabBgIv;
    private ImageView tabSrcIv;

    private ObjectAnimator rotateResetAnimator;

    private int tabBgRes;
    private int tabNormalSrcRes;
    private int tabSelectedSrcRes;

    public CustomRotatedAnimationTab(Context context) {
        this(context, null);
    }

    public CustomRotatedAnimationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRotatedAnimationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before init, whose lookups of iv_tab_bg and
        // iv_tab_src depend on it.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_rotated_tab, this, true);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRotatedAnimationTab, 0, 0);
            try {
                if (a.hasValue(R.styleable.CustomRotatedAnimationTab_tabBg)) {
                    tabBgRes = a.getResourceId(R.styleable.CustomRotatedAnimationTab_tabBg, 0);
                }
                if (a.hasValue(R.styleable.CustomRotatedAnimationTab_tabNormalSrc)) {
                    tabNormalSrcRes = a.getResourceId(R.styleable.CustomRotatedAnimationTab_tabNormalSrc, 0);
                }
                if (a.hasValue(R.styleable.CustomRotatedAnimationTab_tabSelectedSrc)) {
                    tabSelectedSrcRes = a.getResourceId(R.styleable.CustomRotatedAnimationTab_tabSelectedSrc, 0);
                }
            } finally {
                // Recycling in finally returns the TypedArray even when a lookup throws.
                a.recycle();
            }
        }

        init();
    }

    private void init() {
        initView();


        // Built but not started; resume or a deselect starts it.
        rotateResetAnimator = ObjectAnimator.ofFloat(tabSrcIv, "rotation", 0.0f, 360.0f).setDuration(1200);
        rotateResetAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateResetAnimator.setInterpolator(new DecelerateInterpolator());

        // An id of 0 means the attribute was absent, so the layout's own image stays.
        if (tabBgRes != 0) {
            tabBgIv.setImageResource(tabBgRes);
        }
        if (tabNormalSrcRes != 0) {
            tabSrcIv.setImageResource(tabNormalSrcRes);
        }
    }

    private void initView() {
        tabBgIv = (ImageView) findViewById(R.id.iv_tab_bg);
        tabSrcIv = (ImageView) findViewById(R.id.iv_tab_src);
    }

    @Override
    public void setSelected(boolean selected) {
        boolean wasSelected = isSelected();
        super.setSelected(selected);

        // Comparing with the state read before super.setSelected makes a repeat of the same value
        // do nothing, so the spin is not restarted.
        if (selected == wasSelected) {
            return;
        }

        if (selected) {
            // With no repeats left, the running turn ends the animation instead of looping.
            rotateResetAnimator.setRepeatCount(0);
            tabSrcIv.setImageResource(tabSelectedSrcRes);
        } else {
            rotateResetAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tabSrcIv.setImageResource(tabNormalSrcRes);
            rotateResetAnimator.start();
        }
    }

    public void pause() {
        // Stops the spin at its current angle; resume starts a fresh turn only while the tab is
        // unselected.
        rotateResetAnimator.cancel();
    }

    public void resume() {
        if (!isSelected()) {
            rotateResetAnimator.start();
        }
    }
}
