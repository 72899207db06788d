/*
 * Message dialog configured through chained setters that store the title, message, button texts,
 * listeners and confirm colour in fields. onCreate copies these into the template layout when the
 * dialog is first created. A non-empty single-button text selects a one-button layout and
 * overrides the confirm and cancel settings; otherwise confirm and cancel are shown with a divider
 * between them. Only setMessage also updates a view that already exists, so the other setters must
 * be called before the first show.
 */
package com.nortevio.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.base.R;

public class BaseMessageDialog extends Dialog {

    private TextView titleText;
    private TextView messageText;
    private Button confirmBtn;
    private Button cancelBtn;
    private View vBtnDivider;

    private CharSequence messageTxt;
    private String titleTxt;
    private int confirmBtnColor;
    private String confirmTxt;
    private String cancelTxt;
    private String singleTxt;
    private View.OnClickListener confirmClick;
    private View.OnClickListener cancelClick;
    private View.OnClickListener singleClick;

    public BaseMessageDialog(Context context) {
        this(context, R.style.message_dialog);
    }

    public BaseMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseMessageDialog setMessage(CharSequence message) {
        this.messageTxt = message;
        // Updates the TextView at once only after onCreate has found it; before that, the text
        // waits in messageTxt. An empty message does not overwrite text already shown.
        if (!TextUtils.isEmpty(messageTxt) && messageText != null) {
            messageText.setText(this.messageTxt);
        }
        return this;
    }

    public BaseMessageDialog setConfirmBtnColor(int color) {
        this.confirmBtnColor = color;
        return this;
    }

    public BaseMessageDialog setTitle(String title) {
        this.titleTxt = title;
        return this;
    }

    public BaseMessageDialog initConfirmButton(String text, View.OnClickListener listener){
        this.confirmTxt = text;
        this.confirmClick = listener;
        return this;
    }

    public BaseMessageDialog initCancelButton(String text, View.OnClickListener listener){
        this.cancelTxt = text;
        this.cancelClick = listener;
        return this;
    }

    public BaseMessageDialog initSingleButton(String text, View.OnClickListener listener){
        this.singleTxt = text;
        this.singleClick = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_template);

        // Touches outside the dialog never close it; whether the back key cancels is left to
        // setCancelable.
        setCanceledOnTouchOutside(false);

        messageText = (TextView) findViewById(R.id.tv_message);
        titleText = (TextView) findViewById(R.id.tv_title);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        vBtnDivider = findViewById(R.id.v_divider);

        // Empty or null texts keep whatever the layout defines.
        if (!TextUtils.isEmpty(messageTxt)) {
            messageText.setText(messageTxt);
        }
        if (!TextUtils.isEmpty(titleTxt)) {
            titleText.setText(titleTxt);
        }
        // Single-button mode reuses the confirm button with singleClick and a single-button
        // background, and hides cancel and the divider. confirmTxt and cancelTxt are ignored on
        // this path.
        if (!TextUtils.isEmpty(singleTxt)){
            confirmBtn.setText(singleTxt);
            confirmBtn.setOnClickListener(singleClick);
            confirmBtn.setBackgroundResource(R.drawable.dialog_select_single_button_selector);
            cancelBtn.setVisibility(View.GONE);
            vBtnDivider.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(confirmTxt)){
                confirmBtn.setText(confirmTxt);
            }
            if (!TextUtils.isEmpty(cancelTxt)){
                cancelBtn.setText(cancelTxt);
            }
            confirmBtn.setOnClickListener(confirmClick);
            // Without a cancel listener, the button falls back to cancel(), which closes the
            // dialog. A supplied listener replaces that fallback, so it must close the dialog
            // itself.
            if (cancelClick == null) {
                cancelBtn.setOnClickListener(view -> {
                    cancel();
                });
            } else {
                cancelBtn.setOnClickListener(cancelClick);
            }
            confirmBtn.setBackgroundResource(R.drawable.dialog_select_right_button_selector);
            cancelBtn.setVisibility(View.VISIBLE);
            vBtnDivider.setVisibility(View.VISIBLE);
        }

        // 0 means no colour was set and keeps the layout's text colour. Any other colour applies
        // in both button modes.
        if (confirmBtnColor != 0) {
            confirmBtn.setTextColor(confirmBtnColor);
        }

    }

}
