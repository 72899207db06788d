package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.weex.WXSDKInstance;

/**
 * Gives the gold B/S chart component ("goldBsChart") its view; looked up at /yskj/weex/component/goldbs.
 */
public interface GoldBsChartComponentProvider<V extends View> extends IProvider {
    V getView(WXSDKInstance instance, Context context);

    void start(V view, String market, String code);
}
