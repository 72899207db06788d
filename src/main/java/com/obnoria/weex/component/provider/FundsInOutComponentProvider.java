package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the funds in/out component ("circleChart") its view; registered at /yskj/weex/component/fundsInOut.
 */
public interface FundsInOutComponentProvider<V extends View> extends IProvider {
    V getView(Context context);

    void setData(String market, String code);
}
