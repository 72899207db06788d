/*
 * Maps a notification's type to the dialog class and the text used by NotificationDialogActivity.
 * Every type, listed or not, falls through to the same default, so all messages get
 * CommonNotificationDialog. The title is the type's description, and the two buttons carry fixed
 * labels. Switching on a null type throws NullPointerException.
 */
package com.dx168.efsmobile.notification;

import android.content.Context;

import com.nortevio.notification.NotificationMessage;
import com.dx168.efsmobile.notification.dialog.CommonNotificationDialog;

public class NotificationDialogStyle {
    public static Class getDialogType(Context context, NotificationMessage notificationMessage) {
        switch (notificationMessage.type) {
            case STRATEGY_COMMENT:
            case LIVE_TV:
            case NEWS_MOVE:
            case SYSTEM_NOTIFY:
            default:
                return CommonNotificationDialog.class;
        }

    }

    public static String getTitle(NotificationMessage notificationMessage) {
        switch (notificationMessage.type) {
            case STRATEGY_COMMENT:

            case LIVE_TV:

            case NEWS_MOVE:

            case SYSTEM_NOTIFY:

            default:
                // The title comes from the enum's description rather than from the message's own
                // title.
                return notificationMessage.type.getDesc();
        }

    }

    public static String getCancelText(NotificationMessage notificationMessage) {
        switch (notificationMessage.type) {
            case STRATEGY_COMMENT:

            case LIVE_TV:

            case NEWS_MOVE:

            case SYSTEM_NOTIFY:

            default:
                // A fixed cancel label, the same for every type.
                return "\u77e5\u9053\u4e86";
        }
    }

    public static String getConfirmText(NotificationMessage notificationMessage) {
        switch (notificationMessage.type) {
            case STRATEGY_COMMENT:

            case LIVE_TV:

            case NEWS_MOVE:

            case SYSTEM_NOTIFY:

            default:
                // A fixed confirm label, shared by all types in the same way.
                return "\u53bb\u770b\u770b";
        }
    }
}
