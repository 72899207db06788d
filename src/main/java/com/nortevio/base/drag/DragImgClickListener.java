package com.nortevio.base.drag;

import android.view.View;

/**
 * Clicks on the floating drag view: its picture (check) and its close button (dismiss).
 */
public interface DragImgClickListener {
    void onClickCheck(View view);

    void onClickDismiss(View view);
}
