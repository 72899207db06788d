package com.nortevio.tools.widget.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A bar shown at the top of a screen: the view of a {@link Config} is added to the top of the
 * given root layout, optionally slides in, and is removed again after the configured duration or
 * on {@link #dismiss()}. A Config can be shown again on another screen (the view then moves
 * there), which ends the snackbar that showed it before.
 */
public class TopSnackbar {

    /** Duration values with special meaning; a positive duration is milliseconds. */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;
    private static final int ANIMATION_MS = 250;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final Config config;
    private boolean shown;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TopSnackbar(ViewGroup parent, Config config) {
        this.parent = parent;
        this.config = config;
    }

    /**
     * Builds a snackbar for the config in the layout that holds root: root itself when it is a
     * ViewGroup, else its nearest parent.
     */
    public static TopSnackbar make(View root, Config config) {
        ViewGroup parent = null;
        View view = root;
        while (view != null && parent == null) {
            if (view instanceof ViewGroup) {
                parent = (ViewGroup) view;
            } else {
                ViewParent p = view.getParent();
                view = p instanceof View ? (View) p : null;
            }
        }
        if (parent == null) {
            throw new IllegalArgumentException("No layout found to show the snackbar in");
        }
        return new TopSnackbar(parent, config);
    }

    public void show() {
        TopSnackbar previous = config.current;
        if (previous != null && previous != this) {
            previous.release();
        }
        config.current = this;

        View view = config.view;
        ViewParent oldParent = view.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
        }
        view.clearAnimation();
        parent.addView(view, layoutParams());
        shown = true;

        if (config.animateIn) {
            TranslateAnimation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIMATION_MS);
            view.startAnimation(in);
        }

        HANDLER.removeCallbacks(dismissRunnable);
        long delay = durationMs(config.duration);
        if (delay > 0) {
            HANDLER.postDelayed(dismissRunnable, delay);
        }
    }

    /**
     * Slides the view out and removes it.
     */
    public void dismiss() {
        if (!shown) {
            return;
        }
        release();
        final View view = config.view;
        if (view.getParent() != parent) {
            return;
        }
        TranslateAnimation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIMATION_MS);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeFromParent(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (view.isAttachedToWindow()) {
            view.startAnimation(out);
        } else {
            removeFromParent(view);
        }
    }

    /**
     * True from show() until the snackbar is dismissed or times out.
     */
    public boolean isShown() {
        return shown;
    }

    private void removeFromParent(View view) {
        // the config may have been shown again elsewhere meanwhile
        if (config.current == null && view.getParent() == parent) {
            parent.removeView(view);
        }
    }

    private void release() {
        shown = false;
        HANDLER.removeCallbacks(dismissRunnable);
        if (config.current == this) {
            config.current = null;
        }
    }

    /**
     * Full width at the top: FrameLayout and CoordinatorLayout place a child without gravity at
     * the top.
     */
    private ViewGroup.LayoutParams layoutParams() {
        ViewGroup.LayoutParams given = config.view.getLayoutParams();
        int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private static long durationMs(int duration) {
        switch (duration) {
            case LENGTH_INDEFINITE:
                return 0;
            case LENGTH_SHORT:
                return SHORT_MS;
            case LENGTH_LONG:
                return LONG_MS;
            default:
                return duration;
        }
    }

    /**
     * What to show and how: the view, a type that tells snackbars apart, the duration, whether it
     * slides in, and whether it follows the user to the next screen.
     */
    public static class Config {
        private final View view;
        private int type;
        private int duration = LENGTH_SHORT;
        private boolean animateIn = true;
        private boolean animateInWhenReshow = false;
        private boolean showWhenActivityChange = true;
        private TopSnackbar current;

        public Config(View view) {
            this.view = view;
        }

        public Config type(int type) {
            this.type = type;
            return this;
        }

        public Config duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Config animateIn(boolean animateIn) {
            this.animateIn = animateIn;
            return this;
        }

        public Config showWhenActivityChange(boolean showWhenActivityChange) {
            this.showWhenActivityChange = showWhenActivityChange;
            return this;
        }

        public int getType() {
            return type;
        }

        public boolean isAnimateInWhenReshow() {
            return animateInWhenReshow;
        }

        public boolean isShowWhenActivityChange() {
            return showWhenActivityChange;
        }
    }
}
