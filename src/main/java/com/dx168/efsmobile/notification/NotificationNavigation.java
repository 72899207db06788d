package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import java.util.List;

/**
 * Where a notification leads. The intent handed in carries the NotificationMessage as its extra;
 * the result is the stack of screens to start: the main screen first when it is not running yet,
 * then the screen of the message's type.
 */
public class NotificationNavigation {

    private static final NotificationNavigation INSTANCE = new NotificationNavigation();

    private NotificationNavigation() {
    }

    public static NotificationNavigation getInstance() {
        return INSTANCE;
    }

    public Intent[] buildIntents(Context context, Intent intent) {
        return buildIntents(context, intent, false);
    }

    /**
     * @param withMain start the main screen beneath the target even when it already runs (the
     *                 splash hands on a notification opened on a cold start)
     */
    public Intent[] buildIntents(Context context, Intent intent, boolean withMain) {
        NotificationMessage message = intent == null ? null
                : intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
        Intent main = new Intent(context, MainActivity.class);
        Intent target = message == null ? main : buildTargetIntent(context, message, main);
        if (target == main) {
            return new Intent[]{main};
        }
        if (withMain || !isMainAlive()) {
            return new Intent[]{main, target};
        }
        return new Intent[]{target};
    }

    /**
     * News opens the article; live and strategy reminders open the VIP tab; system notices open
     * the message centre; anything else opens the main screen.
     */
    private Intent buildTargetIntent(Context context, NotificationMessage message, Intent main) {
        if (message.type == null) {
            return main;
        }
        switch (message.type) {
            case NEWS_MOVE: {
                long articleId = parseId(String.valueOf(message.contentId));
                if (articleId > 0) {
                    return ArticleWebViewActivity.buildIntent(context, articleId);
                }
                return main;
            }
            case LIVE_TV:
            case STRATEGY_COMMENT:
                main.putExtra(MainActivity.INTNET_NAVIGATE_TYPE, MainActivity.NavigateType.VIP);
                return main;
            case SYSTEM_NOTIFY:
                return new Intent(context, MessageActivity.class);
            default:
                return main;
        }
    }

    private static long parseId(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isMainAlive() {
        List<Activity> activities = LifecycleCallBacks.getActivityStack();
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity instanceof MainActivity && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }
}
