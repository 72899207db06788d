package com.obnoria.trade.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The key grid of the order keyboard (layout mykeyboardview). The keyboard already sits in a popup
 * at the bottom of the screen, so the pressed-key preview popup is turned off.
 */
public class MyKeyboardView extends KeyboardView {

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPreviewEnabled(false);
    }
}
