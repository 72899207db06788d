/*
 * Flashes a view's background to mark a value change. Positive values use the start drawable and
 * negative values the end drawable; zero just clears the background. The flash is an alpha
 * animation that goes from 0 up to maxAlpha and back to 0, and it always ends on a transparent
 * background. A boolean view tag serves as a busy flag: false while a flash runs and true after it
 * ends or is cancelled. Any call made while the flag is false is dropped.
 */
package com.obnoria.weex.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obnoria.weex.R;

import java.lang.ref.WeakReference;

/**
 * 行情动画
 */
public class QuoteAnimation {
    /**
     * Default flash length in milliseconds, used by quoteBackground.
     */
    private static final long DURATION = 400;

    /**
     * One transparent drawable shared by every view for the zero and end states; only the flash
     * drawables get their alpha changed.
     */
    private static Drawable transDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Entries are weak, so a drawable is reused only while something else still holds it. Each
     * view that asks for that resource id is handed its own mutated copy.
     */
    private static SparseArray<WeakReference<Drawable>> drawableCache = new SparseArray<>();

    @SuppressWarnings("SameParameterValue")
    public static void quoteBackground(View view, double value) {
        // Positive values flash quote_red_anim and negative values quote_green_anim, at full alpha
        // 0xff (255).
        quoteBackgroundDrawable(view, value, R.drawable.quote_red_anim, R.drawable.quote_green_anim, DURATION, 0xff);
    }

    public static void quoteBackgroundColor(View view, double value, int color, int endColor, int maxAlpha) {
        // Fresh ColorDrawables are built on each call, so alpha changes never reach other views;
        // the duration is fixed at 1000 ms instead of DURATION.
        quoteBackgroundDrawable(view, value, new ColorDrawable(color), new ColorDrawable(endColor), 1000L , maxAlpha);
    }

    public static void quoteBackgroundDrawable(View view, double value, int startDrawableRes, int endDrawableRes, long time, int maxAlpha) {
        if (view == null) return;
        quoteBackgroundDrawable(view, value, getDrawable(view.getContext(), startDrawableRes), getDrawable(view.getContext(), endDrawableRes), time, maxAlpha);
    }

    public static void quoteBackgroundDrawable(View view, double value, Drawable startDrawable, Drawable endDrawable, long time, int maxAlpha) {
        //该view动画或者view为null，return
        if (view == null) return;
        // A null tag means the view has never flashed, so it proceeds; false means a flash is
        // running, so it returns.
        if (view.getTag(R.id.tag_quote_animation) != null) {
            Object isAnimating = view.getTag(R.id.tag_quote_animation);
            if (!((boolean) isAnimating)) {
                return;
            }
        }
        view.clearAnimation();
        // Also true for -0.0, which clears the background. NaN fails both tests and falls through
        // to the start drawable.
        if (Math.abs(value) == 0) {
            view.setBackground(transDrawable);
            return;
        }
        Drawable drawable = startDrawable;
        if (Math.abs(value) == 0) {
            drawable = transDrawable;
        } else if (value < 0) {
            drawable = endDrawable;
        }

        // A resource that failed to load returns without animating and without touching the busy
        // tag.
        if (drawable == null) return;
        // With DecelerateInterpolator (1-(1-t)^2) the peak keyframe, fraction 0.5, is reached at
        // t≈0.29; for 400 ms that is about 117 ms in, so the fade-out takes longer than the
        // fade-in.
        ValueAnimator anim = ValueAnimator.ofInt(0, maxAlpha, 0);
        anim.setDuration(time);
        anim.setInterpolator(new DecelerateInterpolator());
        Drawable finalDrawable = drawable;
        // The background is reassigned on every frame so the view redraws with the new alpha.
        anim.addUpdateListener(animation -> {
            finalDrawable.setAlpha((Integer) animation.getAnimatedValue());
            view.setBackground(finalDrawable);
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setTag(R.id.tag_quote_animation, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listeners drops the animator's references to this view once the
                // flash is over.
                view.setBackground(transDrawable);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                view.setTag(R.id.tag_quote_animation,true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel resets the busy tag too; otherwise the view would ignore every later
                // call.
                view.setBackground(transDrawable);
                view.setTag(R.id.tag_quote_animation,true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * Reuses the cached instance while its weak reference is live and otherwise reloads it and
     * replaces the cache entry. Without a ConstantState the shared instance itself is returned,
     * not a copy.
     */
    private static Drawable getDrawable(Context context, int resId) {
        Drawable drawable;
        if (drawableCache.get(resId) != null && drawableCache.get(resId).get() != null) {
            drawable = drawableCache.get(resId).get();
        } else {
            drawable = ContextCompat.getDrawable(context, resId);
            drawableCache.put(resId, new WeakReference<>(drawable));
        }
        Drawable.ConstantState state = drawable == null ? null : drawable.getConstantState();
        return state != null ? state.newDrawable().mutate() : drawable;
    }

}
