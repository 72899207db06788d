/*
 * Wraps an AlertDialog with a fixed style in a chainable helper. The private constructor, reached
 * only through creatDialog, shows the dialog at once when the context is a live Activity. It then
 * inflates a layout holding a title, a scrollable message, two buttons, a list, a content
 * container and a close icon. The setters fill these views, make them visible and return this so
 * calls can chain. show and dismiss repeat the same Activity liveness check and log instead of
 * throwing, and button and list clicks run the caller's listener before any dismiss.
 */
package com.dx168.efsmobile.quote.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * 描述:行情-弹窗
 */
public class QuoteCommonDialog {

    private static final String TAG = "CommonAlertDialog";

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Context context;
    private LinearLayout contentView;

    /**
     * title
     */
    private TextView titleTv;

    /**
     * 消息
     */
    private TextView messageTv;

    /**
     * 左边的按钮
     */
    private Button leftBtn;

    /**
     * 右边的按钮
     */
    private Button rightBtn;

    /**
     * 列表
     */
    private ListView listView;

    /**
     * 右上角隐藏按钮
     */
    private ImageView hideIv;

    /**
     * Text color last passed to a setRightButtonInfo overload that takes a color;
     * setRightButtonEnable puts it back when the button is enabled again. It stays 0 until one of
     * those overloads runs.
     */
    private int mTextColor;

    /**
     * The dialog is shown before initViews runs, and initViews runs even when the guard fails or
     * throws, so the view fields are always bound once construction returns.
     */
    private QuoteCommonDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context,R.style.Common_Alert_Dialog);
        dialog = builder.create();

        try {
            // The guard casts the context to Activity, so a non-Activity context throws
            // ClassCastException here; the catch below logs it and construction carries on without
            // showing.
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null) {
                dialog.show();
            } else {
                if (context != null) {
                    Log.d(TAG,"isFinishing="+((Activity) context).isFinishing()+",isDestroyed="+((Activity) context).isDestroyed());
                } else {
                    Log.d(TAG,"context="+context);
                }
            }
        } catch (Exception e) {

            Log.e(TAG,"show Exception ",e);
        }


        initViews();

    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        dialog.setOnCancelListener(listener);
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Only way to build an instance, since the constructor is private; the returned dialog may
     * already be on screen.
     */
    public static QuoteCommonDialog creatDialog(Context context) {
        return new QuoteCommonDialog(context);
    }

    /**
     * Every setter below dereferences the fields bound here, which the constructor ensures by
     * always calling this method.
     */
    private void initViews() {
        dialog.setContentView(R.layout.common_big_alert_dialog);
        hideIv = dialog.findViewById(R.id.dialog_common_hide);
        titleTv = dialog.findViewById(R.id.dialog_common_title);
        messageTv = dialog.findViewById(R.id.dialog_common_message);
        // Lets a message longer than the text view's height scroll inside it.
        messageTv.setMovementMethod(new ScrollingMovementMethod());
        leftBtn = dialog.findViewById(R.id.dialog_common_left);
        rightBtn = dialog.findViewById(R.id.dialog_common_right);
        listView = dialog.findViewById(R.id.dialog_common_list);
        contentView = dialog.findViewById(R.id.dialog_common_content);

        // The close icon goes through dismiss(), so it is subject to the same Activity check.
        hideIv.setOnClickListener(view -> {
            dismiss();
        });
    }
    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * After showing, clearing the two focus flags lets the window take focus and input-method
     * input, and the soft input mode asks for the keyboard to be shown. Returns this whether or
     * not the dialog was actually shown.
     */
    public QuoteCommonDialog show(){
        try {
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null) {
                dialog.show();
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                if (context != null) {
                    Log.d(TAG,"getWindow is null");
                } else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e) {

            Log.e(TAG,"show Exception ",e);
        }
        return this;
    }

    /**
     * When the Activity is finishing or its window is null, this only logs, so listeners set
     * through setOnDismissListener do not fire in that case.
     */
    public QuoteCommonDialog dismiss() {
        try {
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null) {

                dialog.dismiss();
            } else {
                if (context != null) {
                    Log.d(TAG,"getWindow is null");
                } else {
                    Log.d(TAG,"context is null");
                }
            }
        } catch (Exception e) {

            Log.e(TAG,"dismiss Exception ",e);
        }
        return this;
    }




    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The overloads without an icon argument pass -1, which setTitle(String, int) reads as no
     * icon.
     */
    public QuoteCommonDialog setTitle(int resId) {
        return setTitle(context.getString(resId), -1);
    }

    public QuoteCommonDialog setTitle(String text) {
        return setTitle(text, -1);
    }

    public QuoteCommonDialog setTitle(int resId, int resTopIcon) {
        return setTitle(context.getString(resId), resTopIcon);
    }

    /**
     * Null or empty text hides the title. Any resTopIcon other than -1 is drawn at the left of the
     * text; its bounds are set to its intrinsic size because setCompoundDrawables draws nothing
     * without bounds. An icon set by an earlier call stays when a later call passes -1.
     */
    public QuoteCommonDialog setTitle(String text, int resTopIcon) {
        if (!TextUtils.isEmpty(text)) {
            titleTv.setText(text);
            titleTv.setVisibility(View.VISIBLE);

            if (resTopIcon != -1) {
                Drawable img = context.getResources().getDrawable(resTopIcon);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                titleTv.setCompoundDrawables(img, null, null, null);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * text1 must be non-null, since its length sets the span boundary. For example, "AB" and "CD"
     * give "AB CD": the white 15sp style covers [0,2) and the link style covers [2,5), including
     * the joining space.
     */
    public QuoteCommonDialog setSpecialStyleTitle(String text1, String text2) {
        SpannableString spannableString = new SpannableString(text1 + " " + text2);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Common_TextView_White_15SP), 0,
                text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Common_TextView_WithLink), text1.length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public QuoteCommonDialog setMessage(int resId) {
        return setMessage(context.getString(resId), -1);
    }

    public QuoteCommonDialog setMessage(String text) {
        return setMessage(text, -1);
    }

    public QuoteCommonDialog setMessage(int resId, int resTopIcon) {
        return setMessage(context.getString(resId), resTopIcon);
    }

    /**
     * Follows the same rules as setTitle(String, int), except that the icon is drawn above the
     * text. Accepting a CharSequence lets spanned text keep its styling.
     */
    public QuoteCommonDialog setMessage(CharSequence text, int resTopIcon) {
        if (!TextUtils.isEmpty(text)) {
            messageTv.setText(text);
            messageTv.setVisibility(View.VISIBLE);

            if (resTopIcon != -1) {
                Drawable img = context.getResources().getDrawable(resTopIcon);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                messageTv.setCompoundDrawables(null, img, null, null);
            }
        } else {
            messageTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Passes a color from a resource and dismisses after the click.
     */
    public QuoteCommonDialog setLeftButtonInfo(String text, OnButtonClickListener listener) {
        return setLeftButtonInfo(text, context.getResources().getColor(R.color.common_dialog_btn_text_selector), listener, true);
    }

    /**
     * Showing either button also reveals the shared button area. Null or empty text keeps the
     * label from the layout. The listener runs first, then dismiss runs if isDismiss is true.
     */
    public QuoteCommonDialog setLeftButtonInfo(String text, int color, final OnButtonClickListener listener, boolean isDismiss) {
        leftBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            leftBtn.setText(text);
        }
        leftBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (isDismiss){
                dismiss();
            }
        });
        return this;
    }

    public QuoteCommonDialog setRightButtonInfo(String text, OnButtonClickListener listener) {
        return setRightButtonInfo(text, context.getResources().getColor(R.color.common_text_link), listener);
    }

    /**
     * Always dismisses after the click. It stores textColor for setRightButtonEnable, but this
     * overload does not recolor the button.
     */
    public QuoteCommonDialog setRightButtonInfo(String text, int textColor, final OnButtonClickListener listener) {
        this.mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dismiss();
        });
        return this;
    }
    /**
     * Unlike the three-argument form, this one colors the button now: textColor if the button is
     * enabled, otherwise the disabled-state color resource.
     */
    public QuoteCommonDialog setRightButtonInfo(String text, int textColor, final OnButtonClickListener listener,boolean isDismiss) {
        this.mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        if (rightBtn.isEnabled()) {
            rightBtn.setTextColor(textColor);
        } else {
            rightBtn.setTextColor(context.getResources().getColor(R.color.common_btn_text_enable));
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            if (isDismiss){
                dismiss();
            }
        });
        return this;
    }
    public void setLeftButtonEnable(boolean isEnable){
        leftBtn.setEnabled(isEnable);
    }
    /**
     * Swaps the text color between mTextColor and the disabled color. If no color-taking
     * setRightButtonInfo ran first, mTextColor is 0, which is fully transparent.
     */
    public void setRightButtonEnable(String text,boolean isEnable){
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        rightBtn.setEnabled(isEnable);
        if (isEnable) {
            rightBtn.setTextColor(mTextColor);
        } else {
            rightBtn.setTextColor(context.getResources().getColor(R.color.common_btn_text_enable));
        }
    }

    /**
     * The list takes the place of the buttons by hiding the button area. A later button setter
     * shows that area again, so the order of calls decides what appears. Each item click reaches
     * the listener and then always dismisses.
     */
    public QuoteCommonDialog setListViewInfo(BaseAdapter adapter, final OnDialogItemClickListener listener) {
        listView.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.GONE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (listener != null) {
                listener.onItemClick(adapterView, view, i, l);
            }
            dismiss();
        });
        return this;
    }

    public void showCloseButton(boolean isShow) {
        hideIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public QuoteCommonDialog self() {
        return this;
    }

    public interface OnButtonClickListener {
        void onClick(View view);
    }

    public interface OnDialogItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int i, long l);
    }

    /**
     * Inflating with contentView as the parent applies its layout params, but the view is attached
     * by hand. Each call appends another child and does not replace the previous one.
     */
    public QuoteCommonDialog setContentView(int viewId) {
        View view = LayoutInflater.from(context).inflate(viewId, contentView, false);
        contentView.addView(view);
        return this;
    }

    public QuoteCommonDialog setContentView(View view) {
        if (view != null) {
            contentView.addView(view);
        }

        return this;
    }

    /**
     * Returns only the first child, that is, the view from the first setContentView call, or null
     * if none was added.
     */
    public View getContentView() {
        return contentView.getChildAt(0);
    }

    public void setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
    }
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    /**
     * Only sets left gravity; passing false leaves the gravity from the layout unchanged.
     */
    public QuoteCommonDialog setContentAlignLeft(boolean contentAlignLeft) {
        if (contentAlignLeft) {
            messageTv.setGravity(Gravity.LEFT);
        }
        return this;
    }
}
