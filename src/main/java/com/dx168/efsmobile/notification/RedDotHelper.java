package com.dx168.efsmobile.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.utils.PreferenceKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread state of the message centre, per red-dot type (see NotificationType.shouldHandleRedDot).
 * For each type it keeps, in the "message_center" preferences: the time of the newest message
 * known (from the message list or a push), the time up to which the user has read (a row opened
 * in the centre), and the time up to which the red dot was dismissed (the centre was opened).
 * The red dot shows while a type has a message newer than both, or chat has unread messages;
 * listeners hear each change.
 */
public class RedDotHelper {

    private static final String KEY_UPDATE_TIME = PreferenceKey.KEY_CACHE_MESSAGE_UPDATE_TIME;
    private static final String KEY_READ_TIME = "message_read_time_";
    private static final String KEY_SEEN_TIME = "message_seen_time_";

    private static volatile RedDotHelper instance;

    private final SharedPreferences preferences;
    private final List<NewMessageListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RedDotHelper(Context context) {
        preferences = context.getSharedPreferences(PreferenceKey.KEY_SP_MESSAGE_CENTER, Context.MODE_PRIVATE);
    }

    public static RedDotHelper getInstance() {
        if (instance == null) {
            synchronized (RedDotHelper.class) {
                if (instance == null) {
                    instance = new RedDotHelper(DxApplication.getApplication());
                }
            }
        }
        return instance;
    }

    public interface NewMessageListener {
        void onReceiveNewMessage(boolean hasNew);
    }

    public synchronized void addNewMsgListener(NewMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static List<NotificationType> redDotTypes() {
        List<NotificationType> types = new ArrayList<>();
        for (NotificationType type : NotificationType.values()) {
            if (NotificationType.shouldHandleRedDot(type)) {
                types.add(type);
            }
        }
        return types;
    }

    private long getTime(String prefix, NotificationType type) {
        return preferences.getLong(prefix + type.getValue(), 0L);
    }

    /**
     * Keeps the later of the stored and the given time.
     */
    private boolean raiseTime(String prefix, NotificationType type, long time) {
        if (time > getTime(prefix, type)) {
            preferences.edit().putLong(prefix + type.getValue(), time).apply();
            return true;
        }
        return false;
    }

    /**
     * {"dataType": read time, ...} for every red-dot type: the server counts the messages of each
     * type that are newer.
     */
    public String getTimeJson() {
        JSONObject json = new JSONObject();
        try {
            for (NotificationType type : redDotTypes()) {
                json.put(String.valueOf(type.getValue()), getTime(KEY_READ_TIME, type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A type never read before starts as read up to now, so a first install does not count the
     * whole history as new.
     */
    public void syncReadTime() {
        long now = System.currentTimeMillis();
        for (NotificationType type : redDotTypes()) {
            if (!preferences.contains(KEY_READ_TIME + type.getValue())) {
                preferences.edit().putLong(KEY_READ_TIME + type.getValue(), now).apply();
            }
        }
    }

    /**
     * The recent messages of each type from the server.
     *
     * @param fromMessageCenter the list the message centre shows, whose opening dismissed the dot
     */
    public void messageUpdate(List<MessageBean> messages, boolean fromMessageCenter) {
        if (messages != null) {
            for (MessageBean bean : messages) {
                NotificationType type = NotificationType.fromInt(bean.dataType);
                if (NotificationType.shouldHandleRedDot(type)) {
                    raiseTime(KEY_UPDATE_TIME, type, bean.createTime);
                    if (fromMessageCenter) {
                        raiseTime(KEY_SEEN_TIME, type, bean.createTime);
                    }
                }
            }
        }
        judgeRedDotStatus();
    }

    /**
     * A push just received.
     */
    public void messageUpdate(NotificationMessage message) {
        if (message != null && NotificationType.shouldHandleRedDot(message.type)) {
            long time = message.createTime > 0 ? message.createTime : System.currentTimeMillis();
            raiseTime(KEY_UPDATE_TIME, message.type, time);
            judgeRedDotStatus();
        }
    }

    /**
     * A message of the type was opened: the type is read up to its time.
     */
    public void messageRead(NotificationType type, long createTime) {
        if (NotificationType.shouldHandleRedDot(type)) {
            raiseTime(KEY_READ_TIME, type, createTime);
            raiseTime(KEY_SEEN_TIME, type, createTime);
            judgeRedDotStatus();
        }
    }

    /**
     * True when the type has nothing newer than what was read. Types outside the red dot (the
     * gold assistant's chat) are never read here, so their own unread count decides.
     */
    public boolean checkReadStatus(NotificationType type) {
        if (type == null) {
            return true;
        }
        if (!NotificationType.shouldHandleRedDot(type)) {
            return false;
        }
        return getTime(KEY_UPDATE_TIME, type) <= getTime(KEY_READ_TIME, type);
    }

    /**
     * Opening the message centre dismisses the red dot up to the newest message known.
     */
    public void hideWeexRedDot() {
        for (NotificationType type : redDotTypes()) {
            raiseTime(KEY_SEEN_TIME, type, getTime(KEY_UPDATE_TIME, type));
        }
        notifyListeners(chatHasUnread());
    }

    public boolean needShowRedDot() {
        for (NotificationType type : redDotTypes()) {
            long latest = getTime(KEY_UPDATE_TIME, type);
            if (latest > getTime(KEY_READ_TIME, type) && latest > getTime(KEY_SEEN_TIME, type)) {
                return true;
            }
        }
        return chatHasUnread();
    }

    private static boolean chatHasUnread() {
        ChatProxy chatProxy = ChatProxy.getInstance();
        return chatProxy.isLoggedIn() && chatProxy.getUnreadMessageCount() > 0;
    }

    public void judgeRedDotStatus() {
        notifyListeners(needShowRedDot());
    }

    private void notifyListeners(boolean hasNew) {
        Runnable notify = () -> {
            List<NewMessageListener> copy;
            synchronized (RedDotHelper.this) {
                copy = new ArrayList<>(listeners);
            }
            for (NewMessageListener listener : copy) {
                listener.onReceiveNewMessage(hasNew);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            mainHandler.post(notify);
        }
    }

    /**
     * Logout: the next user starts with no message state.
     */
    public void release() {
        preferences.edit().clear().apply();
        notifyListeners(false);
    }
}
