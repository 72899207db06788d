/*
 * Shows a message as an in-app dialog activity while the app is in the foreground, and only if
 * every registered checker agrees. One shared instance is created lazily. No system notification
 * is built here, so the content-intent hook returns nothing.
 */
package com.nortevio.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.AppUtil;

public class ForegroundHandler extends NotificationHandler {

  private static ForegroundHandler instance;

  /**
   * 获取单例
   */
  public static ForegroundHandler getInstance(Context context) {
    if (instance == null) {
      synchronized (ForegroundHandler.class) {
        if (instance == null) {
          instance = new ForegroundHandler(context);
        }
      }
    }
    return instance;
  }

  private ForegroundHandler(Context context) {
    super(context);
  }

  @Override
  public boolean canHandle(NotificationType type) {
    // Foreground state is required. Each checker can only narrow the result: in the foreground,
    // checkers [true, false] give false. Once the result is false, the && skips the remaining
    // checkers.
    boolean canHandle = AppUtil.isAppOnForeground();
    if (handlerCheckers != null) {
      for (HandleChecker handlerChecker : handlerCheckers) {
        canHandle = canHandle && handlerChecker.canHandle(this, type);
      }
    }
    return canHandle;
  }

  @Override
  public void onHandle(NotificationMessage message) {
    Intent intent = new Intent();
    intent.putExtra(NotificationMessage.class.getSimpleName(), message);
    intent.setClassName(context, DIALOG_ACTIVITY_NAME);
    // Needed because the stored context may not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected PendingIntent getContentIntent(NotificationMessage message) {
    // No notification is built by this handler, so no tap action is supplied.
    return null;
  }
}
