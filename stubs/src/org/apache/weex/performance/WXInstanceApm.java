// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.performance;

import android.os.SystemClock;

/** Per-instance performance record: how long the page has been visible. */
public class WXInstanceApm {
    private long mAppearAt = -1;
    private long mVisibleMillis;

    public void onAppear() {
        mAppearAt = SystemClock.uptimeMillis();
    }

    public void onDisAppear() {
        if (mAppearAt >= 0) {
            mVisibleMillis += SystemClock.uptimeMillis() - mAppearAt;
            mAppearAt = -1;
        }
    }

    public long getVisibleMillis() {
        return mVisibleMillis;
    }
}
