/*
 * Weex component whose view comes from a provider fetched through ARouter in the constructor. The
 * "codeWithMarket" prop is split into a market prefix and a code, which are passed on to the
 * provider's setData. The provider also creates the host view, so both calls go to the same
 * object.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.FundsInOutComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class FundsInOutComponent<V extends View> extends WXComponent<V>{
    public static final String TAG = "FundsInOutComponent";

    private FundsInOutComponentProvider<V> provider;

    public FundsInOutComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public FundsInOutComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        provider = (FundsInOutComponentProvider<V>) ARouter.getInstance().build("/yskj/weex/component/fundsInOut").navigation();
    }

    @Override
    protected V initComponentHostView(Context context) {
        return provider.getView(context);
    }

    @WXComponentProp(name = "codeWithMarket")
    public void setCodeWithMarket(String codeWithMarket) {
        // Null or empty values are ignored, and the provider is not called.
        if (TextUtils.isEmpty(codeWithMarket))
            return;
        // The first two characters are the market and the rest is the code: "sh600000" gives
        // market "sh" and code "600000". Input must have at least two characters, or substring
        // throws StringIndexOutOfBoundsException.
        String market = codeWithMarket.substring(0, 2);
        String code = codeWithMarket.substring(2);
        Log.i(TAG, "market:"+market+" code:"+code);
        provider.setData(market, code);
    }
}
