package com.obnoria.weex.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obnoria.weex.providers.WxRouterProvider;
import com.obnoria.weex.view.WxActivity;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;
import org.apache.weex.utils.WXLogUtils;

public class WxRouterModule extends WXModule {

    public static final String TAG = "WxRouterModule";

    public static final String BUNDLE_ID = "bundle_id";
    public static final String PAGE_WEEX = "wh_weex";
    public static final String LZCJ = "LZCJ://";

    @JSMethod()
    public void routerWithURLStr(String url, Map<String,Object> params) {
        // A true wh_weex flag picks the Weex branch. For {wh_weex:true, bundle_id:"b", k:1}, both
        // keys are removed and WxActivity starts bundle "b" with {"k":1}. Without bundle_id,
        // nothing opens.
        if (params.containsKey(PAGE_WEEX) && (Boolean)params.get(PAGE_WEEX)) {
            params.remove(PAGE_WEEX);
            if (params.containsKey(BUNDLE_ID)) {
                String bundleId = (String)params.get(BUNDLE_ID);
                WXLogUtils.i(TAG,"跳转 weex 页面--->bundle id:"+bundleId);
                params.remove(BUNDLE_ID);
                JSONObject jsonObject = new JSONObject(params);
                WxActivity.startWithId(mWXSDKInstance.getContext(),bundleId,jsonObject.toJSONString());
            }
        } else if (!params.containsKey("web") || !(Boolean)params.get("web")) {
            // web 页面不经此路由跳转
            WxRouterProvider api = (WxRouterProvider) ARouter.getInstance().build("/yskj/weex/router").navigation();
            api.navigation(mWXSDKInstance.getContext(),url, params);
        }
    }
}
