/*
 * Weex component with no props. Its whole view is built by a provider that is looked up through
 * ARouter at the marqueequote path each time the host view is created.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.MarqueeQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public class MarqueeQuoteComponent extends WXComponent<View> {

    public MarqueeQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    /**
     * The provider lookup happens in initComponentHostView, not here, so constructing the
     * component does not touch ARouter.
     */
    public MarqueeQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        MarqueeQuoteComponentProvider provider = (MarqueeQuoteComponentProvider) ARouter.getInstance().build("/yskj/weex/component/marqueequote").navigation();
        return provider.getMarqueeView(context);
    }
}
