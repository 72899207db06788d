/*
 * Weex component that takes a quote's market type, name and code from three props and hands them
 * to the provider inherited from BaseSimpleQuoteComponent, which fills the host view. The props
 * may arrive in any order. Setting the name or the code pushes all three values once both of those
 * are non-empty. Setting the market type only stores it, so it reaches the view only if it was set
 * before the later of name and code.
 */
package com.obnoria.weex.component;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class SimpleQuoteComponent<V extends View> extends BaseSimpleQuoteComponent<V> {
    public static final String TAG = "SimpleQuoteComponent";

    private String marketType;
    private String stockName;
    private String stockCode;

    public SimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @WXComponentProp(name = "marketType")
    public void setMarketType(String marketType) {
        Log.i(TAG, "marketType:" + marketType);
        this.marketType = marketType;
    }


    @WXComponentProp(name = "stockName")
    public void setStockName(String stockName) {
        Log.i(TAG, "stockName:" + stockName);
        this.stockName = stockName;
        if (assertNotNull()) {
            this.provider.setData(getHostView(), marketType, stockName, stockCode);
        }
    }

    @WXComponentProp(name = "stockCode")
    public void setStockCode(String stockCode) {
        Log.i(TAG, "stockCode:" + stockCode);
        this.stockCode = stockCode;
        if (assertNotNull()) {
            this.provider.setData(getHostView(), marketType, stockName, stockCode);
        }
    }

    /**
     * True only when both code and name are non-empty. The market type is not checked, so data can
     * be pushed with a null market type.
     */
    private boolean assertNotNull() {
        return !TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(stockName);
    }

    /**
     * Fixed view type 1 for this component. If SimpleQuoteComponentProviderImpl receives it, type
     * 1 inflates weex_news_simple_quote_view, and setData gives that view a click handler.
     */
    @Override
    protected int getViewType() {
        return 1;
    }
}
