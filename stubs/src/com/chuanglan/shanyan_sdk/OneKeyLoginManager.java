// Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), not served by any reachable
// registry. One-tap sign-in needs the carrier's network service, which this build has not: every
// request answers, on the main thread, that it is not available, so the app takes its other login
// path. The sign-in page therefore never opens and no login result is ever reported.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Answered for every request: one-tap sign-in is not available. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE =
            "{\"innerCode\":" + CODE_NOT_AVAILABLE + ",\"innerDesc\":\"one-tap sign-in is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig authThemeConfig;
    private ActionListener actionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** The page cannot open; the login listener is never called. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    /** Closes the sign-in page; it is never open here, so only the page settings are dropped. */
    public void finishAuthActivity() {
        authThemeConfig = null;
        actionListener = null;
    }
}
