// Stand-in for the broker's account-opening SDK (com.beldavia.common), not served by any reachable
// registry: the handler that carries native events to the H5 page of the WebView the SDK screen
// shows. callJSFunc runs a script in that page; message -103 reloads it. getMyHandle is null while no
// SDK screen is open.
package com.beldavia.common.handle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

public class MyHandle extends Handler {
    private static final int RELOAD_PAGE = -103;
    private static MyHandle myHandle;

    private final WebView webView;

    private MyHandle(WebView webView) {
        super(Looper.getMainLooper());
        this.webView = webView;
    }

    public static synchronized MyHandle getMyHandle() {
        return myHandle;
    }

    /** Makes the given WebView the one native events go to. */
    public static synchronized void bind(WebView webView) {
        myHandle = new MyHandle(webView);
    }

    /** Drops the handler if it still serves the given WebView. */
    public static synchronized void unbind(WebView webView) {
        if (myHandle != null && myHandle.webView == webView) {
            myHandle.removeCallbacksAndMessages(null);
            myHandle = null;
        }
    }

    public void callJSFunc(final String script) {
        post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RELOAD_PAGE) {
            webView.reload();
        }
    }
}
