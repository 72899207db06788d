// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static WXSDKManager sInstance;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public static synchronized WXSDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new WXSDKManager();
        }
        return sInstance;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        mUiHandler.postDelayed(runnable, delayMillis);
    }
}
