/*
 * Fills the shared dialog frame with its own layout and writes the message text into that layout's
 * content view each time the dialog is shown.
 */
package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dx168.efsmobile.R;

public class NotLimitLinesNotificationDialog extends NotificationDialog {

    public NotLimitLinesNotificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        TextView content = (TextView) findViewById(R.id.content);
        // Requires setData before show(), as message is dereferenced without a check.
        content.setText(message.text);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_notification_not_limit_lines;
    }
}
