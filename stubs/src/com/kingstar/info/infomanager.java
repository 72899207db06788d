// Stand-in for the Kingstar terminal-information collector (com.kingstar.info), not served by any
// reachable registry: the system information a futures trading front asks of a terminal, here
// the device's build fields in plain "key=value" form (the library encrypts its own format).
package com.kingstar.info;

import android.content.Context;
import android.os.Build;

public class infomanager {
    public static String KingStar_GetSystemInfo(Context context) {
        return "os=Android " + Build.VERSION.RELEASE
                + ";sdk=" + Build.VERSION.SDK_INT
                + ";brand=" + Build.BRAND
                + ";model=" + Build.MODEL
                + ";app=" + context.getPackageName();
    }
}
