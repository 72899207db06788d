/*
 * Shows an update prompt whose title, message, cancelability and button handlers are stored in
 * fields by the setters and copied onto the views by setupView. Values set before creation are
 * applied in onCreate. After that, show() reapplies them, so setter calls made between showings
 * take effect the next time the dialog is shown.
 */
package com.dx168.efsmobile.checkUpdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.tools.AppUtil;
import com.dx168.efsmobile.R;

/**
 * function:自动更新的提出弹框
 */
public class UpdateDialog extends Dialog {

    private String title;
    private String content;
    private TextView titleTv;
    private TextView contentTv;
    private Button confirmBtn;
    private TextView ignoreTv;
    /**
     * Defaults to false, so the ignore link stays hidden unless setCancelable(true) is called.
     */
    private boolean cancelable = false;
    private View.OnClickListener ignoreClick;
    private View.OnClickListener confirmClick;
    /**
     * Before onCreate the view fields are null, so show() skips setupView; the first show creates
     * the dialog and onCreate applies the values itself.
     */
    private boolean isInit = false;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpdateDialog(Context context) {
        this(context,R.style.message_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_update_dialog);
        // Tapping outside never dismisses the dialog, even when it is cancelable; only the back
        // key follows setCancelable.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.tv_title);
        contentTv = (TextView) findViewById(R.id.tv_content);
        ignoreTv = (TextView) findViewById(R.id.tv_ignore);

        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        setupView();
        isInit = true;
    }


    @Override
    public void show() {
        if (isInit) {
            setupView();
        }
        super.show();
    }

    private void setupView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            // A null or empty title falls back to the app name followed by the "latest version"
            // suffix.
            titleTv.setText(AppUtil.getAppName(getContext()) + "最新版本");
        }
        // Empty content leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        if (!cancelable) {
            ignoreTv.setVisibility(View.GONE);
        } else {
            ignoreTv.setVisibility(View.VISIBLE);
        }
        // A null listener is skipped, so a listener set earlier stays attached to the view.
        if (confirmClick != null) {
            confirmBtn.setOnClickListener(confirmClick);
        }
        if (ignoreClick != null) {
            ignoreTv.setOnClickListener(ignoreClick);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The superclass controls the back key, while the field controls whether the ignore link
        // is visible.
        this.cancelable = cancelable;
    }

    public void setIgnoreClick(View.OnClickListener ignoreClick) {
        this.ignoreClick = ignoreClick;
    }


    public void setConfirmClick(View.OnClickListener confirmClick) {
        this.confirmClick = confirmClick;
    }
}
