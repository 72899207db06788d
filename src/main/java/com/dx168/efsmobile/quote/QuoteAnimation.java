/*
 * Flashes a view's background red for a positive change or green for a negative one, fading the
 * drawable's alpha from 0 up to 255 and back to 0 over 400 ms, then restoring a shared transparent
 * background. The view's tag under tag_quote_animation guards each view: it is set to false when a
 * flash starts, so later calls return early, and set back to true when the flash ends or is
 * cancelled. A change of zero sets the transparent background and starts no animation.
 */
package com.dx168.efsmobile.quote;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dx168.efsmobile.R;

public class QuoteAnimation {
    /**
     * Length in milliseconds of the whole flash, covering both the rise and the fall of the alpha.
     */
    private static final long DURATION = 400;
    /**
     * Shared by every call and every view, and built lazily from the first caller's context; it is
     * the background each flash resets to.
     */
    static Drawable transDrawable;
    public static void quoteBackground(final Context context, final View view, final double change) {
        if (view == null) {
            return;
        }
        // A null tag (the view has never flashed) or true lets the call go on; only false, which
        // is set once a flash starts, skips it.
        Object objAnimationRunning = view.getTag(R.id.tag_quote_animation);
        if (objAnimationRunning != null && !((boolean) objAnimationRunning)) {
            return;
        }
        view.clearAnimation();
        if (transDrawable == null) {
            transDrawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        }

        // True for both 0.0 and -0.0, so either gives no flash.
        if (Math.abs(change) == 0) {
            view.setBackgroundDrawable(transDrawable);
            return;
        }

        // Three keyframes make one animator do the rise to full opacity and the fall back to 0,
        // with the decelerate curve applied across the whole path.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255, 0);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Drawable drawable;
                if (Math.abs(change) == 0) {
                    drawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
                } else if (change < 0) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.quote_green_anim);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.quote_red_anim);
                }
                // The drawable is fetched again on every frame, and mutate() keeps the alpha
                // change from reaching other drawables that share the same resource state.
                drawable.mutate().setAlpha((int)animation.getAnimatedValue());

                view.setBackgroundDrawable(drawable);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the view busy so that overlapping changes are dropped while this flash
                // runs.
                view.setTag(R.id.tag_quote_animation, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackgroundDrawable(transDrawable);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                view.setTag(R.id.tag_quote_animation, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel also reopens the guard; without this the view would ignore every later
                // change.
                view.setBackgroundDrawable(transDrawable);
                view.setTag(R.id.tag_quote_animation, true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        valueAnimator.start();
    }
}
