/*
 * Reuses SimpleQuoteComponent and only overrides getViewType, so building and feeding the view
 * stay in the base class.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXVContainer;

/**
 * Quote view "stock-quote": the provider's view type 6, fed like SimpleQuoteComponent.
 */
public class QuoteComponent<V extends View> extends SimpleQuoteComponent<V> {

    public QuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public QuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Returns 6, which the base class hands to the provider to choose the view; the siblings use
     * 3, 4 and 5.
     */
    @Override
    protected int getViewType() {
        return 6;
    }
}
