/*
 * Shows a notification's text inside the shared dialog frame, using a custom layout whose
 * container padding is cleared so the content fills the frame.
 */
package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * 自定义异动提示
 */
public class CustomAbnormalNotificationDialog extends NotificationDialog {

    public CustomAbnormalNotificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        FrameLayout container = (FrameLayout) findViewById(R.id.rl_container);
        // Runs on every show(), since initDialog is called from there; clearing padding again is
        // harmless.
        container.setPadding(0,0,0,0);
        TextView textView = (TextView) findViewById(R.id.text);
        // setData must have been called before show(), because message is read here without a null
        // check.
        textView.setText(message.text);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_notification_custom_abnormal;
    }
}
