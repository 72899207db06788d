package com.nortevio.tools;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Press back twice to leave: the first press only shows a hint, a second press within
 * {@link #EXIT_INTERVAL_MS} confirms.
 */
public class ExitController {

    static final long EXIT_INTERVAL_MS = 2000;

    private long lastRequestTime = -1;

    /**
     * Returns true when the caller should exit now.
     */
    public boolean requestExit(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastRequestTime >= 0 && now - lastRequestTime <= EXIT_INTERVAL_MS) {
            lastRequestTime = -1;
            return true;
        }
        lastRequestTime = now;
        ToastUtil.getInstance().showToast("再按一次退出程序");
        return false;
    }
}
