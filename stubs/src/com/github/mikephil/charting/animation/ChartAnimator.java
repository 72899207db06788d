// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// Animation phases (0..1) that renderers scale x counts and y values with; animateXY runs them from 0 to 1.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(a -> mPhaseX = (float) a.getAnimatedValue());
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(a -> mPhaseY = (float) a.getAnimatedValue());
        // The longer one redraws the chart on each frame.
        (durationMillisX > durationMillisY ? animatorX : animatorY).addUpdateListener(mListener);
        animatorX.start();
        animatorY.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
