package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.SplashActivity;

import java.util.List;

/**
 * Tap on a system notification (CommonHandler's content intent). With the main screen running
 * the message's screen opens at once; otherwise the app starts from the splash, which hands the
 * message on once it is ready.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
        if (message == null) {
            return;
        }
        if (isMainAlive()) {
            NotificationUtil.launchNotificationNav(context, NotificationNavigation.getInstance().buildIntents(context, intent));
        } else {
            Intent splash = new Intent(context, SplashActivity.class);
            splash.putExtra(SplashActivity.KEY_IS_NOTIFICATION_NAVIGATION, true);
            splash.putExtra(NotificationMessage.class.getSimpleName(), message);
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splash);
        }
    }

    private static boolean isMainAlive() {
        List<Activity> activities = LifecycleCallBacks.getActivityStack();
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity instanceof MainActivity) {
                    return true;
                }
            }
        }
        return false;
    }
}
