package com.nortevio.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * dp to px conversion and screen sizes.
 */
public class DensityUtil {

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int convertDpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int convertDpToPx(View view, int dp) {
        return convertDpToPx(view.getContext(), dp);
    }

    /**
     * dp to pixels with the system density, for code that has no Context.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * dp to pixels, unrounded.
     */
    public static float dp2px(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }

    public static int getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the on-screen navigation bar: the real display height less the height apps get;
     * 0 when there is none.
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
