/*
 * Weex component whose view is built by a provider fetched through ARouter in the constructor,
 * with the Weex instance and context passed in. The "stockId" prop is split at its first dot, and
 * the provider's start is called with the host view, the part after the dot, then the part before
 * it.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.GoldBsChartComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class GoldBsChartComponent<V extends View> extends WXComponent<V> {

    private GoldBsChartComponentProvider<V> provider;

    public GoldBsChartComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public GoldBsChartComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        provider = (GoldBsChartComponentProvider<V>) ARouter.getInstance().build("/yskj/weex/component/goldbs").navigation();
    }

    @Override
    protected V initComponentHostView(Context context) {
        return provider.getView(getInstance(), context);
    }

    @WXComponentProp(name = "stockId")
    public void setStock(String stockId) {
        // Values without a dot are ignored, and start is never called for them.
        if(TextUtils.isEmpty(stockId) || !stockId.contains("."))
            return;
        // The dot is escaped because split takes a regex. "ab.cd" gives ["ab", "cd"], so start
        // receives "cd" then "ab". "ab." gives only ["ab"], because trailing empty strings are
        // dropped, so the length check skips it.
        String[] split = stockId.split("\\.");
        if(split.length > 1) {
            provider.start(getHostView(), split[1], split[0]);
        }
    }
}
