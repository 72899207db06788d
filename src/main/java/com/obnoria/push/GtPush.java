package com.obnoria.push;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the push service once and fans its events out to the registered callbacks. A callback
 * registered after the client id arrived gets that id at once, so the order of initPush and
 * registGtCallback does not matter.
 */
public class GtPush {

    private static volatile GtPush instance;

    private final List<GtCallback> callbacks = new CopyOnWriteArrayList<>();
    private Context context;
    private String clientId;

    public static GtPush getInstance() {
        if (instance == null) {
            synchronized (GtPush.class) {
                if (instance == null) {
                    instance = new GtPush();
                }
            }
        }
        return instance;
    }

    /** Idempotent: later calls, from every screen that starts, change nothing. */
    public synchronized void initPush(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        PushManager.getInstance().initialize(this.context);
        String id = PushManager.getInstance().getClientid(this.context);
        if (!TextUtils.isEmpty(id)) {
            onReceiveClientId(id);
        }
    }

    public void registGtCallback(GtCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (!TextUtils.isEmpty(clientId)) {
            callback.onReceiveClientId(context, clientId);
        }
    }

    public void removeGtCallback(GtCallback callback) {
        callbacks.remove(callback);
    }

    /** Entry for the push service's client id, also when it comes after initPush. */
    public void onReceiveClientId(String clientId) {
        this.clientId = clientId;
        for (GtCallback callback : callbacks) {
            callback.onReceiveClientId(context, clientId);
        }
    }

    /** Entry for the push service's pass-through messages, once initPush has run. */
    public void onReceiveMessageData(GTTransmitMessage msg) {
        if (context == null) {
            return;
        }
        for (GtCallback callback : callbacks) {
            callback.onReceiveMessageData(context, msg);
        }
    }
}
