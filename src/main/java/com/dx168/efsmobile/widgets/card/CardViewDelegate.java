/*
 * Package-private interface that gives card code access to a card view's background, shadow
 * padding, padding and corner flags, minimum size, and the view itself.
 */
package com.dx168.efsmobile.widgets.card;

import android.graphics.drawable.Drawable;
import android.view.View;

/** package */interface CardViewDelegate {
    Drawable getCardBackground();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setCardBackground(Drawable drawable);

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setMinWidthHeightInternal(int width, int height);

    View getCardView();
}
