// Stand-in for the broker's account-opening SDK (com.beldavia.common), not served by any reachable
// registry: the SDK's log writer. It has no context to find a file with, so its lines go to logcat.
package com.beldavia.common.utils;

import android.util.Log;

public class WriteLogFile {
    private static final String TAG = "beldavia";

    public static void witeLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
