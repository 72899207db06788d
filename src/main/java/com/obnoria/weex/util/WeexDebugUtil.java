package com.obnoria.weex.util;

/**
 * Whether Weex pages show the floating debug buttons (set from the about page).
 */
public class WeexDebugUtil {
    public static boolean isShowDebugBtns;
}
