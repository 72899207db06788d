package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the minute chart component ("stock-minute") its view; registered at /yskj/weex/component/minutenquote.
 */
public interface MinuteQuoteComponentProvider extends IProvider {
    View getMinuteChart(Context context);

    void setData(View view, String code);
}
