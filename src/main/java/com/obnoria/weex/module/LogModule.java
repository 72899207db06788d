package com.obnoria.weex.module;

import android.util.Log;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * Lets a page write to the app's log.
 */
public class LogModule extends WXModule {

    @JSMethod(uiThread = false)
    public void log(String tag, String msg) {
        Log.i(tag == null ? "WeexLog" : tag, String.valueOf(msg));
    }
}
