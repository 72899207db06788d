package com.nortevio.notification;

import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each push to the handlers that take it now: the in-app dialog while the app is in front,
 * the system notification while it is not (checkers added by the app can shift that line).
 */
public class NotificationProcessor {

    private static NotificationProcessor instance;

    private final List<NotificationHandler> handlers = new ArrayList<>();

    public static NotificationProcessor getInstance() {
        if (instance == null) {
            synchronized (NotificationProcessor.class) {
                if (instance == null) {
                    instance = new NotificationProcessor(LifecycleCallBacks.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    private NotificationProcessor(Context context) {
        handlers.add(ForegroundHandler.getInstance(context));
        handlers.add(CommonHandler.getInstance(context));
    }

    public void addHandleChecker(NotificationHandler.HandleChecker checker) {
        for (NotificationHandler handler : handlers) {
            handler.addHandleChecker(checker);
        }
    }

    /**
     * Messages without a known type, or of a type that needs no handling, are dropped.
     */
    public void processNotification(NotificationMessage message) {
        if (message == null || message.type == null || !message.type.isNeedHandle()) {
            return;
        }
        for (NotificationHandler handler : handlers) {
            if (handler.canHandle(message.type)) {
                handler.handle(message);
            }
        }
    }
}
