/*
 * Null-tolerant wrappers around common View, TextView, ImageView, PopupWindow, RecyclerView and
 * Activity window calls, so callers can pass views that may be absent without checking first. Each
 * setter returns silently on a null target, and each query returns a fixed fallback instead.
 * Several setters call the framework only when the value differs, and some resource-id setters
 * treat 0 as clearing. setVisibilitys and switchVisibility route through setVisibility, so they
 * inherit its null and no-change checks.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewUtils {

    public static boolean isVisible(View view) {
        // A null view counts as not visible, matching isGone, which treats null as gone.
        if (view == null) {
            return false;
        }

        return View.VISIBLE == view.getVisibility();
    }

    public static boolean isGone(View view) {
        if (view == null) {
            return true;
        }

        return View.GONE == view.getVisibility();
    }

    public static boolean isSelected(View view) {
        if (view == null) {
            return false;
        }

        return view.isSelected();
    }

    public static void setFullScreenFlags(Activity activity) {
        if (activity == null) {
            return;
        }
        // Sets FLAG_FULLSCREEN within its own mask, leaving other window flags untouched.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setRequestedOrientation(Activity activity, int orientation) {
        if (activity == null) {
            return;
        }

        // Compares first, so an orientation that is already requested is not set again.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }

        // An unchanged value makes no framework call.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilitys(int visibility, View... views) {
        // Returns when ArrayUtils reports no views; null entries inside the array are left to
        // setVisibility to skip.
        if (ArrayUtils.isEmpty(views)) {
            return;
        }

        for (View view : views) {
            setVisibility(view, visibility);
        }
    }

    public static void performClick(View view) {
        if (view == null) {
            return;
        }

        view.performClick();
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }

        view.setOnClickListener(listener);
    }

    public static void addOnItemTouchListener(RecyclerView recyclerView, RecyclerView.OnItemTouchListener listener) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.addOnItemTouchListener(listener);
    }

    public static void setAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }

        view.setAlpha(alpha);
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }

        // Id 0 clears the image with a null bitmap instead of looking up a resource.
        if (resId == 0) {
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        view.setBackground(drawable);
    }

    public static void setBackgroundResource(View view, int resId) {
        if (view == null) {
            return;
        }

        // As in setImageResource, 0 removes the background. setBackgroundDrawableResId below
        // passes any id, 0 included, straight to the view.
        if (resId == 0) {
            view.setBackground(null);
        } else {
            view.setBackground(view.getResources().getDrawable(resId));
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view == null) {
            return;
        }

        view.setSelected(selected);
    }

    public static void switchSelected(View view) {
        if (view == null) {
            return;
        }
        view.setSelected(!view.isSelected());
    }

    public static void setLayoutParams(View view, ViewGroup.LayoutParams params) {
        // A null params object is ignored as well, so the existing layout params stay.
        if (view == null || params == null) {
            return;
        }

        view.setLayoutParams(params);
    }

    public static void setBackgroundDrawableResId(View view, int drawableResId) {
        if (view == null) {
            return;
        }

        view.setBackgroundResource(drawableResId);
    }

    public static void setBackgroundColorResId(View view, int colorResId) {
        if (view == null) {
            return;
        }
        // Resolves the colour resource through the view's own context, then applies it as a plain
        // colour.
        view.setBackgroundColor(view.getContext().getResources().getColor(colorResId));
    }

    public static void setBackgroundColor(View view, int color) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public static void switchVisibility(View v) {
        if (v == null) {
            return;
        }

        // Toggles only between VISIBLE and GONE; an INVISIBLE view is left unchanged.
        if (v.getVisibility() == View.VISIBLE) {
            setVisibility(v, View.GONE);
        } else if (v.getVisibility() == View.GONE) {
            setVisibility(v, View.VISIBLE);
        }
    }

    public static void popDismiss(PopupWindow pop) {
        if (pop == null) {
            return;
        }

        pop.dismiss();
    }

    public static void startAnimation(View view, Animation animation) {
        if (view == null) {
            return;
        }

        view.startAnimation(animation);
    }

    public static void stopAnimation(View view) {
        if (view == null) {
            return;
        }

        view.clearAnimation();
    }

    public static void setActivated(View view, boolean activated) {
        if (view == null) {
            return;
        }

        view.setActivated(activated);
    }

    public static void setTypeface(TextView textView, Typeface typeface) {
        // A null typeface is ignored, so the current one is kept.
        if (textView == null || typeface == null) {
            return;
        }
        textView.setTypeface(typeface);
    }

    public static void setSideCompoundDrawables(TextView textView, int drawableResId, boolean isLeft) {
        if (textView == null) {
            return;
        }
        Drawable drawable = null;
        // setCompoundDrawables draws within the drawable's bounds, so they are set here to its
        // minimum width and height. Id 0 leaves the drawable null, which clears that side.
        if (drawableResId != 0) {
            drawable = textView.getResources().getDrawable(drawableResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Only one horizontal side gets the drawable. The opposite side, top and bottom are all
        // set to null, replacing any drawables already there.
        textView.setCompoundDrawables(isLeft ? drawable : null,
                null,
                isLeft ? null : drawable,
                null);
    }

    public static void setOnDismissListener(PopupWindow popup, PopupWindow.OnDismissListener listener) {
        if (popup == null) {
            return;
        }

        popup.setOnDismissListener(listener);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }

        view.setPadding(left, top, right, bottom);
    }

    public static float getMeasuredWidth(View view) {
        // Returns 0 for a null view, and also 0 before the view has been measured; the int
        // measurement is widened to float.
        if (view == null) {
            return 0;
        }
        return view.getMeasuredWidth();
    }
}
