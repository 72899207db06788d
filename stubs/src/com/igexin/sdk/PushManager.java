// Stand-in for the Getui push SDK (com.igexin.sdk), not served by any reachable registry. No push
// service is reachable here: the client id is one made and kept on this install, and feedback on a
// message cannot be sent.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service: there is none here; the client id is made when first asked for. */
    public void initialize(Context context) {
        Log.i("PushManager", "no push service to start for " + context.getPackageName());
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /** False: there is no push service to send the feedback to. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i("PushManager", "no push service for feedback " + actionId + " on task " + taskId + " message " + messageId);
        return false;
    }
}
