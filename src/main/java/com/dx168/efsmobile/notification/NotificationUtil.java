package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;
import com.dx168.efsmobile.wechat.WechatHelper;

/**
 * Opens what a notification leads to.
 */
public class NotificationUtil {

    /**
     * Starts the screens built by {@link NotificationNavigation}, from any context.
     */
    public static void launchNotificationNav(Context context, Intent[] intents) {
        if (context == null || intents == null || intents.length == 0) {
            return;
        }
        if (!(context instanceof Activity)) {
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivities(intents);
    }

    /**
     * A push opened while the app runs: a mini-program push opens the mini program, any other
     * opens the screen of its type.
     */
    public static void handleOfflinePush(Activity activity, NotificationMessage message) {
        if (activity == null || message == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.smallRoutineId)) {
            WechatHelper.getInstance().launchMiniProgram(activity, message.smallRoutineId, message.smallRoutineUrl, message.pushId);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(NotificationMessage.class.getSimpleName(), message);
        launchNotificationNav(activity, NotificationNavigation.getInstance().buildIntents(activity, intent));
    }
}
