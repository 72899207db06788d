/*
 * Weex component that shows a price-style quote view built by the provider ARouter returns for the
 * simple-quote route. The provider is looked up once per component, when the field is initialized.
 * The host view is always requested as type 2. Setting the stockCode prop pushes only the code,
 * passing null for market type and name.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class SimpleQuotePriceComponent<V extends View> extends WXComponent<V> {
    private String stockCode;
    private SimpleQuoteComponentProvider<V> simpleQuoteComponentProvider = (SimpleQuoteComponentProvider) ARouter.getInstance().build("/yskj/weex/component/simplequote").navigation();

    public SimpleQuotePriceComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuotePriceComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected V initComponentHostView(Context context) {
        return simpleQuoteComponentProvider.getSimpleQuoteView(context, 2);
    }

    @WXComponentProp(name = "stockCode")
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
        // Each prop change goes straight to the provider with no empty check. With
        // SimpleQuoteComponentProviderImpl, a type 2 view also gets a click handler whose
        // arguments carry a null market and a null name.
        simpleQuoteComponentProvider.setData(getHostView(), null, null, stockCode);
    }
}
