/*
 * Abstract base for Weex quote components whose view and activity start/stop handling are
 * delegated to a provider fetched through ARouter at a fixed path. The provider is looked up in
 * the constructor, so it exists before initComponentHostView runs. Subclasses only supply
 * getViewType, which the provider uses to decide which view to build.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public abstract class BaseSimpleQuoteComponent<V extends View> extends WXComponent<V> {
    public static final String TAG = "SimpleQuoteComponent";

    protected SimpleQuoteComponentProvider<V> provider;

    public BaseSimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public BaseSimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // Unchecked cast: the view type the provider builds must match this component's V.
        provider = (SimpleQuoteComponentProvider<V>) ARouter.getInstance().build("/yskj/weex/component/simplequote").navigation();
    }

    @Override
    protected V initComponentHostView(Context context) {
        return provider.getSimpleQuoteView(context, getViewType());
    }

    /**
     * Handed unchanged to the provider when the host view is created.
     */
    protected abstract int getViewType();

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Log.i(TAG, "onActivityPause");
        // Passes this component's own host view so the provider acts on the view it built.
        provider.onActivityStop(getHostView());
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        Log.i(TAG, "onActivityStart");
        // The same host view is passed on start, so start and stop calls pair up on one view.
        provider.onActivityStart(getHostView());
    }

}
