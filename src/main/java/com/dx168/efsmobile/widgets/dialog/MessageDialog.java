package com.dx168.efsmobile.widgets.dialog;

import android.view.View;

/**
 * The plain dialog of FuturesBaseDialog.Builder.create(): title, text (or the builder's content
 * view) and its buttons, as the builder set them.
 */
public class MessageDialog extends FuturesBaseDialog {

    public MessageDialog() {
        super();
    }

    /**
     * A content view given to the builder is shown as it is, filling the content area.
     */
    @Override
    protected void initView(View contentView) {
        contentView.setVisibility(View.VISIBLE);
    }
}
