/*
 * Reuses SimpleQuoteComponent as it is and changes only the number reported by getViewType.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXVContainer;

/**
 * Quote view "stock-back": the provider's view type 5, fed like SimpleQuoteComponent.
 */
public class QuoteBackComponent<V extends View> extends SimpleQuoteComponent<V> {

    public QuoteBackComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public QuoteBackComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Type 5 goes to the quote provider in place of the base type; the sibling components use 3, 4
     * and 6.
     */
    @Override
    protected int getViewType() {
        return 5;
    }
}
