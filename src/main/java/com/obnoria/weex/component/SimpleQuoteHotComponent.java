/*
 * Takes all of its behaviour from SimpleQuoteComponent except the view type number it reports.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXVContainer;

/**
 * Hot stock quote ("stock-hot"): the provider's view type 4, fed like SimpleQuoteComponent.
 */
public class SimpleQuoteHotComponent<V extends View> extends SimpleQuoteComponent<V> {

    public SimpleQuoteHotComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuoteHotComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * 4 picks the hot-stock view from the provider; the siblings use 3, 5 and 6 for their views.
     */
    @Override
    protected int getViewType() {
        return 4;
    }
}
