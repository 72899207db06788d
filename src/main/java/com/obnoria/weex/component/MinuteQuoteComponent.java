/*
 * Weex component whose view is built by a provider fetched through ARouter in the constructor, at
 * the minutenquote path. The "code" prop is forwarded to the same provider together with the host
 * view it built.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.MinuteQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class MinuteQuoteComponent extends WXComponent<View> {

    private MinuteQuoteComponentProvider provider;

    public MinuteQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public MinuteQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // Fetched once here, so getMinuteChart and setData below always go to the same provider
        // instance.
        provider = (MinuteQuoteComponentProvider) ARouter.getInstance().build("/yskj/weex/component/minutenquote").navigation();
    }

    @Override
    protected View initComponentHostView(Context context) {
        return provider.getMinuteChart(context);
    }

    @WXComponentProp(name = "code")
    public void setStockCode(String stockCode) {
        // Passes the code unchanged, with no empty check. Null or empty values are left for the
        // provider to handle.
        provider.setData(getHostView(), stockCode);
    }
}
