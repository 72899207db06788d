/*
 * Shows a message as a system notification when the app is not in the foreground, or when any
 * registered checker allows it anyway. A tap on that notification sends a broadcast that carries
 * the message back to the app. One shared instance is created lazily from the first context passed
 * in.
 */
package com.nortevio.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.AppUtil;

public class CommonHandler extends NotificationHandler {

  private static CommonHandler instance;

  /**
   * 获取单例
   */
  public static CommonHandler getInstance(Context context) {
    // The first check skips locking once the instance exists; the second check inside the lock
    // stops two threads from each creating one.
    if (instance == null) {
      synchronized (CommonHandler.class) {
        if (instance == null) {
          instance = new CommonHandler(context);
        }
      }
    }
    return instance;
  }

  private CommonHandler(Context context) {
    super(context);
  }

  @Override
  public boolean canHandle(NotificationType type) {
    // Background state alone allows handling. Checkers can only widen this: with the app in the
    // foreground and checkers returning [false, true], the result is true. Once the result is
    // true, the || skips the remaining checkers.
    boolean canHandle = !AppUtil.isAppOnForeground();
    if (handlerCheckers != null) {
      for (HandleChecker handlerChecker : handlerCheckers) {
        canHandle = canHandle || handlerChecker.canHandle(this, type);
      }
    }
    return canHandle;
  }

  @Override
  protected PendingIntent getContentIntent(NotificationMessage message) {
    Intent notificationIntent = new Intent();
    // Lets the broadcast reach the receiver even if the app's process is in the stopped state.
    notificationIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    notificationIntent.setClassName(context, "com.dx168.efsmobile.notification.NotificationReceiver");
    notificationIntent.putExtra(NotificationMessage.class.getSimpleName(), message);
    // The request code comes from the current time, so notifications built at different moments
    // get separate pending intents.
    return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  @Override
  public void onHandle(NotificationMessage message) {
    // A repeated notification id replaces the notification already shown under that id.
    notificationManager.notify(message.getNotificationId(), build(message));
  }
}
