/*
 * Shows a SystemKeyboard owned by the field in place of the system soft keyboard. init, run by
 * every constructor, turns off soft input on focus and takes the view's focus-listener slot with a
 * handler that shows or dismisses the keyboard and then calls the listener given through
 * setFocusChangeListener. A tap that ends on the focused field shows the keyboard again, and
 * detaching from the window dismisses it.
 */
package com.obnoria.trade.keyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * An input field that types through its own SystemKeyboard instead of the soft keyboard: the
 * keyboard shows while the field has focus and on each tap, and closes when the focus leaves.
 */
public class SystemKeyboardEditText extends AppCompatEditText {

    private SystemKeyboard systemKeyboard;
    /**
     * The caller's listener is kept here because the view's own focus-listener slot already holds
     * init's handler.
     */
    private OnFocusChangeListener focusChangeListener;

    public SystemKeyboardEditText(Context context) {
        super(context);
        init();
    }

    public SystemKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SystemKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        systemKeyboard = new SystemKeyboard(getContext());
        // Without this, gaining focus would also raise the system soft keyboard over the custom
        // one.
        setShowSoftInputOnFocus(false);
        // A View keeps only one focus listener, so a later setOnFocusChangeListener call would
        // replace this handler; outside code passes its listener through setFocusChangeListener
        // instead.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
            } else {
                systemKeyboard.dismiss();
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    public SystemKeyboard getSystemKeyboard() {
        return systemKeyboard;
    }

    /**
     * Called after the field's own focus handling, which shows and hides the keyboard.
     */
    public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setParentView(View parentView) {
        systemKeyboard.setParentView(parentView);
    }

    public void setShowTargetView(View showTargetView) {
        systemKeyboard.setShowTargetView(showTargetView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Tapping a field that already has focus fires no focus change, so this is what reopens a
        // dismissed keyboard. The result of super is returned unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && hasFocus()) {
            showKeyboard();
        }
        return handled;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes any soft keyboard already open in this window before the custom one is shown.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        systemKeyboard.show(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissed before super runs, so the keyboard does not stay up after the field leaves the
        // window.
        systemKeyboard.dismiss();
        super.onDetachedFromWindow();
    }
}
