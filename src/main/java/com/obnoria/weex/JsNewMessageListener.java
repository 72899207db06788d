/*
 * Forwards each RedDotHelper new-message notification to a Weex JavaScript callback, using
 * invokeAndKeepAlive so the same callback can fire again for later notifications.
 */
package com.obnoria.weex;

import com.dx168.efsmobile.notification.RedDotHelper;

import org.apache.weex.bridge.JSCallback;

public final class JsNewMessageListener implements RedDotHelper.NewMessageListener {
    private final JSCallback callback;
    public JsNewMessageListener(JSCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveNewMessage(boolean hasNew) {
        callback.invokeAndKeepAlive(hasNew);
    }
}
