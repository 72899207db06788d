// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ImgURIUtil {
    private ImgURIUtil() {
    }

    /** A local-image uri names an app drawable by its last path segment (or its host); null when none has that name. */
    public static Drawable getDrawableFromLoaclSrc(Context context, Uri uri) {
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.getHost();
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
