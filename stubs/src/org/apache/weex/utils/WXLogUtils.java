// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.utils;

import android.util.Log;

public final class WXLogUtils {
    private WXLogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
