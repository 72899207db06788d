/*
 * Shows a dialog with the user's email address from Util.getEmail. Tapping the address copies it
 * to the clipboard and shows a toast, and the confirm button dismisses the dialog. Touching
 * outside the dialog does not close it.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Util;

public class UnsubscribeDialog extends Dialog {
    private TextView eMailTv;
    private Button confirmBtn;

    /**
     * Uses the message_dialog style as the theme.
     */
    public UnsubscribeDialog(Context context) {
        this(context, R.style.message_dialog);
    }

    public UnsubscribeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unsubscribe);
        // The views are looked up only after setContentView, because before that the dialog has no
        // content to search.
        eMailTv = findViewById(R.id.tv_eMail);
        confirmBtn = findViewById(R.id.btn_confirm);
        setCanceledOnTouchOutside(false);

        eMailTv.setText(Util.getEmail(getContext()));
        eMailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器
                ClipData clipData = ClipData.newPlainText("eMail", Util.getEmail(getContext()));
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.getInstance().showToast("邮箱复制成功~");
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnsubscribeDialog.this.dismiss();
            }
        });
    }
}
