/*
 * Callbacks for a keyboard's minus and plus keys, each receiving the text being edited.
 */
package com.obnoria.trade.keyboard;

import android.text.Editable;

public interface KeyboardSpecialListener {

    /**
     * • 点击减号键之后的效果
     */
    void onMinusClick(Editable editable);

    /**
     * • 点击加号键之后的效果
     */
    void onAddClick(Editable editable);
}
