/*
 * Base for the handlers that present a NotificationMessage. Callers ask canHandle for a type, then
 * call handle, which calls the subclass's onHandle without checking canHandle again. Subclasses
 * that post a system notification call build, which calls their getContentIntent to get the tap
 * action. The checkers list is shared with subclasses, which combine the checkers' answers with
 * their own rule in list order.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationHandler {

  protected static final String DIALOG_ACTIVITY_NAME = "com.dx168.efsmobile.notification.NotificationDialogActivity";

  protected NotificationManager notificationManager;

  protected Context context;

  /**
   * Stays null until the first checker is added, so subclasses check it for null before looping
   * over it.
   */
  protected List<HandleChecker> handlerCheckers;

  public NotificationHandler(Context context) {
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  protected Notification build(NotificationMessage message) {
    String channelID = null;
    //兼容8.0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // One channel per type, named from its code: LIVE_TV gives "Notification33". Creating a
      // channel that already exists does not change its importance. Below Android 8.0, channelID
      // stays null.
      channelID = "Notification" + message.type.getValue();
      NotificationChannel mChannel = new NotificationChannel(channelID,
          message.type.getDesc(),
          NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(mChannel);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
    // An empty or null title is left unset rather than shown as a blank title.
    if (!TextUtils.isEmpty(message.title)) {
      builder.setContentTitle(message.title);
    }
    //状态栏消息小图标
    builder.setSmallIcon(context.getApplicationInfo().icon);

    //message使用title，ticker，content 三个参数
    builder.setContentText(message.text)//消息正文
        .setTicker(message.ticker)
        .setContentIntent(getContentIntent(message))
        .setWhen(System.currentTimeMillis()) //当前时间
        .setDefaults(message.getDefaults())
        .setOnlyAlertOnce(true).setAutoCancel(message.getAutoCancel());
    return builder.build();
  }

  public void handle(NotificationMessage message) {
    onHandle(message);
  }

  public abstract void onHandle(NotificationMessage message);

  public abstract boolean canHandle(NotificationType type);

  protected abstract PendingIntent getContentIntent(NotificationMessage message);

  public void addHandleChecker(HandleChecker checker) {
    if (handlerCheckers == null) {
      handlerCheckers = new ArrayList<>();
    }
    // Duplicates are detected with equals, so the same checker is never called twice in a pass.
    if (handlerCheckers.contains(checker)) {
      return;
    }
    handlerCheckers.add(checker);
  }

  /**
   * Does nothing if no checker was ever added.
   */
  public void removeHandleChecker(HandleChecker checker) {
    if (handlerCheckers == null) {
      return;
    }
    handlerCheckers.remove(checker);
  }

  public interface HandleChecker {
    boolean canHandle(NotificationHandler handler, NotificationType type);
  }
}
