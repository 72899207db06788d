/*
 * Forwards any generic JS action, with its string parameters and callback, to the provider
 * registered under the bridge route, together with the instance context, so the meaning of each
 * action is decided entirely by that provider.
 */
package com.obnoria.weex.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.providers.WxBridgeProvider;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class WxBridgeModule extends WXModule {
    /**
     * js 触发 native 方法
     * @param action 执行动作
     * @param params 入参
     * @param callback 执行完后的回调
     */
    @JSMethod
    public void bridge(String action, Map<String,String> params, JSCallback callback) {
        WxBridgeProvider api = (WxBridgeProvider) ARouter.getInstance().build("/yskj/weex/bridge").navigation();
        api.bridge(mWXSDKInstance.getContext(), action, params, callback);
    }
}
