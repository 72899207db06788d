package com.obnoria.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what the push service hands over through GtPush: the client id of this install and
 * pass-through messages. Subclasses register with GtPush.registGtCallback.
 */
public abstract class GtCallback {

    private static final String TAG = "GtCallback";

    /** Overrides call super first. */
    public void onReceiveClientId(Context context, String clientId) {
        Log.d(TAG, "onReceiveClientId -> clientid = " + clientId);
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
