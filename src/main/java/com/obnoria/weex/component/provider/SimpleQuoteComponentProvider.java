package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the quote components their views by view type and feeds them; registered at
 * /yskj/weex/component/simplequote.
 */
public interface SimpleQuoteComponentProvider<V extends View> extends IProvider {
    V getSimpleQuoteView(Context context, int viewType);

    void setData(V view, String marketType, String stockName, String stockCode);

    void setFontSize(V view, int textSize);

    void setFontFamily(V view, String fontFamily);

    void onActivityStop(V view);

    void onActivityStart(V view);
}
