// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex;

import android.app.Application;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Process-wide engine state: the application, debug-server settings and global font families. */
public class WXEnvironment {
    public static boolean sDebugServerConnectable;
    public static String sRemoteDebugProxyUrl;
    static Application sApplication;
    private static final Map<String, Typeface> sGlobalFonts = new HashMap<>();

    public static Application getApplication() {
        return sApplication;
    }

    /** Makes a font family name usable by every page. */
    public static void setGlobalFontFamily(String fontFamily, Typeface typeface) {
        sGlobalFonts.put(fontFamily, typeface);
    }

    public static Typeface getGlobalFontFamily(String fontFamily) {
        return sGlobalFonts.get(fontFamily);
    }
}
