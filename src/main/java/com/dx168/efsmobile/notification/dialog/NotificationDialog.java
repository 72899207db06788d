/*
 * Base dialog that wraps a subclass layout in a common template with a title, a confirm button and
 * a cancel button. onCreate inflates the template, inserts getLayoutResource() into its container
 * and wires both buttons; show() then applies the stored labels and calls initDialog so the
 * subclass can fill its views. Cancel records an analytics event and dismisses, while confirm is
 * handed to the registered listener.
 */
package com.dx168.efsmobile.notification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public abstract class NotificationDialog extends Dialog implements View.OnClickListener {
    /**
     * Defaults used by show() unless a setter replaced them before it runs.
     */
    protected String title = "消息";
    protected String confirm = "查看";
    protected String cancel = "关闭";

    /**
     * Must be set before the user can press confirm, since onClick calls it without a null check.
     */
    NotificationDialog.OnDialogClickListener onDialogClickListener;

    protected TextView titleView;
    protected TextView confirmView;
    protected TextView cancelView;

    protected NotificationMessage message;
    public NotificationDialog(Context context) {
        this(context, R.style.message_dialog);
    }

    public NotificationDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public void setOnDialogClickListener(NotificationDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification_template);

        FrameLayout container = (FrameLayout) findViewById(R.id.rl_container);
        // The subclass layout is attached directly into the container, so its views are found
        // through this dialog's findViewById.
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), container);

        titleView = (TextView) findViewById(R.id.tv_title);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    protected abstract void initDialog();

    protected abstract int getLayoutResource();

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket each click for the instrumentation agent and must stay
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_cancel) {
            onCancelClick();
        } else if (v.getId() == R.id.tv_confirm) {
            onDialogClickListener.onConfirmClick(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCancelClick() {
        // Logs the decline event before closing; subclasses overriding this keep that unless they
        // call super.
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "PushAlert_no");
        dismiss();
    }

    @Override
    public void show() {
        // super.show() runs first because onCreate only happens during the first show, and before
        // that the view fields are null.
        super.show();
        titleView.setText(title);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        // Called last so the subclass sees the template labels already set, and runs on every
        // show, not just the first.
        initDialog();
    }

    public void setData(NotificationMessage message) {
        this.message = message;
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the value; it reaches the
     * view at the next show().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirm) {
        this.confirm = confirm;
    }

    public void setCancelText(String cancel) {
        this.cancel = cancel;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogInterface dialog);
    }
}
