/*
 * Shows a warning notice built from the message's json payload: instrument name, code, content and
 * trigger time. Views are bound by ButterKnife after the base class inflates the layout, and
 * button labels are set before the base show() applies them.
 */
package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.DateUtil;

/**
 * 预警
 */
public class NoticeWarninglNotificationDialog extends NotificationDialog {

    /**
     * Filled by the generated binding class during onCreate; null until the first show() creates
     * the dialog.
     */
    TextView mInstName;
    TextView mInstCode;
    TextView mLatest;
    TextView mContent;
    TextView mTriTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because the views exist only after the base class
        // has inflated this layout into its container.
        ButterKnife.bind(this);
        // These only store fields; show() calls super.show(), which runs onCreate on first
        // display, and then copies the stored labels into the views.
        setTitle("预警");
        setConfirmText("查看");
        setCancelText("关闭");
    }

    public NoticeWarninglNotificationDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // With no payload the views keep whatever the layout or a previous show left in them.
        if(message == null || message.json == null)
            return;
        // The latest value is hidden here but still written below, so it appears only if something
        // makes the view visible again.
        mLatest.setVisibility(View.GONE);
        mInstName.setText(message.json.getInstName());
        mInstCode.setText("("+QuoteUtil.getStockCodeWithouPre(message.json.getInstCode())+")");
        mLatest.setText(message.json.getLatest());
        mContent.setText(message.json.getContent());
        // The trigger time is treated as seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so 1 becomes 1000.
        mTriTime.setText(DateUtil.getDateToString(message.json.getTriTime()* 1000L,"yyyy/MM/dd HH:mm:ss"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_notification_quote_warn;
    }
}
