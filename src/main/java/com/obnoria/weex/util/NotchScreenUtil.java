/*
 * Decides whether the device screen has a notch by OR-ing vendor probes for Xiaomi, Huawei, OPPO
 * and vivo with the standard display-cutout query. The checks short-circuit left to right, so the
 * first positive answer skips the rest. Each reflective probe catches every exception and prints
 * it, then falls back to false or 0, so a missing vendor class only means that probe answers no.
 */
package com.obnoria.weex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * 刘海屏判断
 */
public class  NotchScreenUtil {

    private static final int VIVO_FILLET = 0x00000008;
    /**
     * Flag value passed to the vendor feature query in hasNotchAtVivo.
     */
    private static final int VIVO_NOTCH = 0x00000020;

    /**
     * 判断是否有刘海屏
     */
    public static boolean hasNotchScreen(Activity activity) {
        // The Xiaomi property read yields 0 on other manufacturers, when the property is unset, or
        // on error, so only an explicit value of 1 counts.
        return getInt("ro.miui.notch", activity) == 1  || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity)
                || hasNotchAtVivo(activity) || getDisplayCutout(activity) != null;
    }
    /**
     * Android P 刘海屏判断
     * @param activity activity
     * @return DisplayCutout
     */
    private static DisplayCutout getDisplayCutout(Activity activity) {
        // Stays null before API 28 (P), because no cutout API exists there.
        DisplayCutout displayCutout = null;
        final View decorView = activity.getWindow().getDecorView();
        // 通过该Rect信息来判断是否有刘海屏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // Root insets are null while the decor view is not attached, so a call made too early
            // in the activity's life reports no cutout here.
            final WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null)
                displayCutout = windowInsets.getDisplayCutout();
        }
        return displayCutout;
    }

    /**
     * Reads an integer system property through the hidden SystemProperties.getInt(key, 0) by
     * reflection. This happens only on Xiaomi devices; any other manufacturer, or any exception,
     * returns 0.
     */
    private static int getInt(String key, Activity activity) {
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                // 参数类型
                @SuppressWarnings("unchecked")
                Class[] paramTypes = { String.class, int.class };
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                @SuppressWarnings("unchecked")
                Object[] params = {new String(key), new Integer(0) };
                // getInt is static, so the receiver argument is ignored; the 0 passed in params is
                // the default returned for an unset key.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 华为
     * @param context context
     */
    @SuppressWarnings("rawtypes")
    private static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // On devices without this class, loading throws, the exception is caught, and the
            // method returns false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * vivo
     * @param context context
     */
    @SuppressWarnings("rawtypes")
    private static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * OPPO
     * @param context context
     */
    private static boolean hasNotchAtOPPO(Context context) {
        // Uses a package-manager feature flag instead of reflection, so this probe needs no
        // exception handling.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 小米
     */
    private static boolean isXiaomi() {
        // Exact, case-sensitive match on the manufacturer string.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }


}
