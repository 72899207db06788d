/*
 * Loads two bundled font files from assets on first request and caches each in a static field,
 * which every later call reuses.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 自定义字体
 */
public class FontCustomUtil {
    private static Typeface tf_din_medium;
    private static final String tf_url_din_medium = "font/DIN-Medium.otf";

    private static Typeface tf_din_regular;
    private static final String tf_url_din_regular = "font/DIN-Regular.otf";

    public static Typeface getDinMediumFont(Context context) {
        // A null context returns the platform default without caching, so a later call with a
        // context still loads the font.
        if (context == null) {
            return Typeface.DEFAULT;
        }

        if (tf_din_medium == null) {
            tf_din_medium = Typeface.createFromAsset(context.getAssets(), tf_url_din_medium);
        }

        return tf_din_medium;
    }

    public static Typeface getDinRegularFont(Context context) {
        if (context == null) {
            return Typeface.DEFAULT;
        }

        if (tf_din_regular == null) {
            tf_din_regular = Typeface.createFromAsset(context.getAssets(), tf_url_din_regular);
        }

        return tf_din_regular;
    }
}
