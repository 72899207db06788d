package com.nortevio.base.utils;

import android.util.Log;

/**
 * Debug log tagged with the simple name of the calling class.
 */
public class LogHelper {

    public static void d(String msg) {
        Log.d(callerTag(), msg == null ? "null" : msg);
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] is callerTag, [1] is d, [2] the caller
        if (stack.length > 2) {
            String className = stack[2].getClassName();
            int dot = className.lastIndexOf('.');
            String tag = dot >= 0 ? className.substring(dot + 1) : className;
            int inner = tag.indexOf('$');
            return inner > 0 ? tag.substring(0, inner) : tag;
        }
        return LogHelper.class.getSimpleName();
    }
}
