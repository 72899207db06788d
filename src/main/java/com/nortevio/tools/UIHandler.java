/*
 * A main-thread Handler singleton, created by the holder class on the first get(). Its helper runs
 * a Runnable at once when already on the main thread and posts it otherwise.
 */
package com.nortevio.tools;

import android.os.Handler;
import android.os.Looper;

public class UIHandler extends Handler {

    public UIHandler(Looper looper) {
        super(looper);
    }

    private static class InstanceHolder {
        private static UIHandler instance = new UIHandler(Looper.getMainLooper());
    }

    public static UIHandler get() {
        return InstanceHolder.instance;
    }

    public void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            get().post(r);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
