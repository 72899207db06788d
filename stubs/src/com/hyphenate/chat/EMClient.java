// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat), served but unusable on this host: its
// EMClient.init loads native libraries that the JVM (Robolectric) lacks. The entry point of a small local
// chat service inside the process, with no network: it holds the session of the logged-in chat account
// (issued by the app's chat-config request), tells connection listeners of login and logout, and answers on
// the main thread as the SDK answers from its own thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final String TAG = "EMClient";
    static final int ERROR_NOT_INITIALIZED = 1;
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_INVALID_PASSWORD = 102;
    static final int ERROR_INVALID_RECIPIENT = 103;
    static final int ERROR_ALREADY_LOGGED_IN = 200;
    static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private boolean debugMode;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    private EMClient() {
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        log("init, app key " + options.getAppKey());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * The chat server creates the account with the credentials it hands to the app, so any non-empty user
     * and password log in. One session at a time: a second login before logout is refused.
     */
    public void login(String username, String password, EMCallBack callback) {
        int error;
        synchronized (this) {
            if (context == null) {
                error = ERROR_NOT_INITIALIZED;
            } else if (TextUtils.isEmpty(username)) {
                error = ERROR_INVALID_USER_NAME;
            } else if (TextUtils.isEmpty(password)) {
                error = ERROR_INVALID_PASSWORD;
            } else if (currentUser != null) {
                error = ERROR_ALREADY_LOGGED_IN;
            } else {
                currentUser = username;
                error = 0;
            }
        }
        if (error != 0) {
            log("login refused: " + error);
            final int code = error;
            post(() -> callback.onError(code, "login failed: " + code));
            return;
        }
        log("login " + username);
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callback.onSuccess();
        });
    }

    /** Ends the session and unloads its conversations; no push token is bound here, so there is none to unbind. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        final String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
        }
        chatManager.unloadConversations();
        log("logout " + user);
        post(() -> {
            if (user != null) {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(ERROR_NOT_LOGGED_IN);
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    String currentUser() {
        return currentUser;
    }

    void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
