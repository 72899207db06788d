/*
 * Adds font-size and font-family props on top of SimpleQuoteComponent. Each prop goes straight to
 * the inherited provider together with the host view, so the styling applies to whatever view the
 * provider built for type 3.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

/**
 * Change percent of a quote ("stock-precent"): the provider's view type 3, fed like
 * SimpleQuoteComponent, with the page's font size and family.
 */
public class SimpleQuoteUpdownComponent<V extends View> extends SimpleQuoteComponent<V> {

    public SimpleQuoteUpdownComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuoteUpdownComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Weex calls this when the page sets fontSize; the int is passed on without any conversion
     * here.
     */
    @WXComponentProp(name = "fontSize")
    public void setFontSize(int fontSize) {
        provider.setFontSize(getHostView(), fontSize);
    }

    /**
     * The family name goes to the provider as given; nothing here checks it.
     */
    @WXComponentProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        provider.setFontFamily(getHostView(), fontFamily);
    }

    /**
     * 3 is the type of the change-percent view; the siblings use 4, 5 and 6.
     */
    @Override
    protected int getViewType() {
        return 3;
    }
}
