package com.obnoria.weex.util;

import java.util.Arrays;
import java.util.List;

public class WxConstants {
    /**
     * Render error codes that mean the bundle itself is broken, so the page falls back to the
     * standby version.
     */
    public static final List<String> DEGRADE_ERROR_CODES = Arrays.asList("-1003", "-1004", "-1005");

    /**
     * Bundles checked for new versions while the splash screen shows: the main tabs' pages.
     */
    public static final String[] PRELOAD_PAGES = {"home_page", "viplive_page", "mine_page"};
}
