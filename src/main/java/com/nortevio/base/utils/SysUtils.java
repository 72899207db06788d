/*
 * Static helpers that read display state from a Context's resources or window service, and convert
 * between dp and pixels. getWidth and getHeight both index into the array from getDisplay. The
 * status-bar helpers build on dp2px and px2dp, so every conversion uses the same density. The
 * class keeps no state, and each call reads the current configuration afresh.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class SysUtils {

    /**
     * 判断是否竖屏
     *
     * @param context
     * @return
     */
    public static boolean isPort(Context context) {
        // True only for portrait; landscape or an undefined orientation gives false.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * 获取宽高[0]width; [1]height;
     *
     * @param context
     * @return
     */
    public static int[] getDisplay(Context context) {
        // The result is {width, height} in pixels. If the window service is unavailable, the Point
        // stays at 0,0 and {0, 0} is returned.
        int[] i = new int[2];
        int w, h;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point pt = new Point();
        if (null != wm) {
            wm.getDefaultDisplay().getSize(pt); // 获取屏幕大小
        }
        w = pt.x;
        h = pt.y;
        i[0] = w;
        i[1] = h;
        return i;
    }

    public static int getWidth(Context context) {
        int[] i = getDisplay(context);
        return i[0];
    }

    public static int getHeight(Context context) {
        int[] i = getDisplay(context);
        return i[1];
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dp
     * @return
     */
    public static float dp2px(Context context, float dp) {
        // The added 0.5 rounds to nearest once a caller casts to int. At density 2.0, 25dp gives
        // 50.5, which (int) makes 50; at density 1.5, 10.3dp gives 15.95, which casts to 15.
        float scale = getDensity(context);
        return (dp * scale + 0.5f);
    }

    public static float px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same half-up offset: 75px at density 3.0 gives 25.5, which getStatusBarDpHeight
        // truncates to 25.
        return (pxValue / scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        try {
            // Reads the platform dimension id for status_bar_height by reflection, then resolves
            // it through this context's resources. A size of zero or less, or any exception during
            // reflection or lookup, falls back to 25dp converted with dp2px.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            if (context.getResources().getDimensionPixelSize(x) <= 0) {
                return (int) dp2px(context, 25);
            }
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //默认状态栏高度为25dp
        return (int) dp2px(context, 25);
    }

    /**
     * 获取状态栏高度(dp)
     */
    public static int getStatusBarDpHeight(Context context) {
        return (int) px2dp(context, getStatusBarHeight(context));
    }

    /**
     * 修改window的透明度属性
     *
     * @param activity
     * @param alpha
     */
    public static void setWindowsAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * 是否为小尺寸屏幕
     *
     * @param context
     * @return
     */
    public static boolean isSmallScreen(Context context) {
        if (context == null) {
            return false;
        }

        // A smallest width under 380dp counts as small; a null context gives false.
        return context.getResources().getConfiguration().smallestScreenWidthDp < 380;
    }
}
