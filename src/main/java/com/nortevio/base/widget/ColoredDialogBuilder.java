/*
 * Builder with an AlertDialog-like API that configures one BaseMessageDialog with a fixed confirm
 * colour, mapping DialogInterface listeners onto its View click listeners. Title, message,
 * cancelability and the negative button are passed to the dialog at once. The positive button is
 * held until show, which picks the two-button or single-button layout depending on whether
 * setNegativeButton was called.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class ColoredDialogBuilder {

    private static int BUTTON_COLOR = Color.parseColor("#EB2D2D");

    private BaseMessageDialog dialogProxy;
    private boolean hasNegativeButton;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public ColoredDialogBuilder(Context context) {
        dialogProxy = new BaseMessageDialog(context);
        dialogProxy.setConfirmBtnColor(BUTTON_COLOR);
        hasNegativeButton = false;
    }

    public ColoredDialogBuilder setTitle(String title) {
        dialogProxy.setTitle(title);
        return this;
    }

    public ColoredDialogBuilder setMessage(CharSequence message) {
        dialogProxy.setMessage(message);
        return this;
    }

    public ColoredDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColoredDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        // The wrapper reports BUTTON_NEGATIVE and then always dismisses, so callers' listeners
        // need not close the dialog.
        dialogProxy.initCancelButton(text, v -> {
            if (listener != null) {
                listener.onClick(dialogProxy, DialogInterface.BUTTON_NEGATIVE);
            }
            dialogProxy.dismiss();
        });
        hasNegativeButton = true;
        return this;
    }

    public ColoredDialogBuilder setCancelable(boolean cancelable) {
        dialogProxy.setCancelable(cancelable);
        return this;
    }

    public BaseMessageDialog show() {
        // The layout is chosen here rather than in setPositiveButton, so setNegativeButton may be
        // called before or after it. For example, setting only a positive button yields the
        // single-button layout.
        if (hasNegativeButton) {
            dialogProxy.initConfirmButton(positiveText, v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialogProxy, DialogInterface.BUTTON_POSITIVE);
                }
                dialogProxy.dismiss();
            });
        } else {
            dialogProxy.initSingleButton(positiveText, v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialogProxy, DialogInterface.BUTTON_POSITIVE);
                }
                dialogProxy.dismiss();
            });
        }
        dialogProxy.show();
        return dialogProxy;
    }

}
