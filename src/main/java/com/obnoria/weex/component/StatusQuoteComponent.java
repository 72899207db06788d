/*
 * Weex component whose host view comes entirely from the provider registered under the
 * status-quote route in ARouter. The provider is looked up afresh each time a host view is built,
 * and whatever getStatusView returns is used as the host view.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.StatusQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public class StatusQuoteComponent extends WXComponent<View> {
    public StatusQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public StatusQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        // The navigation result is cast straight to StatusQuoteComponentProvider, so the route
        // must resolve to an object of that type.
        StatusQuoteComponentProvider statusQuoteComponentProvider = (StatusQuoteComponentProvider) ARouter.getInstance().build("/yskj/weex/component/statusquote").navigation();
        return statusQuoteComponentProvider.getStatusView(context);
    }
}
