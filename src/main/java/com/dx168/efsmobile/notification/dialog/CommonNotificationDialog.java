package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * The dialog every notification type shows in the foreground: the message text under the type's
 * title.
 */
public class CommonNotificationDialog extends NotificationDialog {

    public CommonNotificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(message == null ? "" : message.text);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_notification_common;
    }
}
