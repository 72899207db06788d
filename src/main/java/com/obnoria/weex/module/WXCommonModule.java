/*
 * Exposes native features to Weex JavaScript. Each @JSMethod looks up a provider through ARouter,
 * either the request route (cast to ApiProvider) or the common route (cast to CommonProvider), and
 * forwards its arguments, the instance context or the JS callback. No state is kept between calls,
 * and the provider is resolved again on every call. Most results reach JS when the provider
 * invokes the callback, but a few methods invoke it directly with a value the provider returns at
 * once.
 */
package com.obnoria.weex.module;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.weex.providers.ApiProvider;
import com.obnoria.weex.providers.CommonProvider;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class WXCommonModule extends WXModule {
    public WXCommonModule() {
        // Logs the identity string of each new instance, so separate module instances can be told
        // apart in logcat.
        Log.i("WXCommonModule",this.toString());
    }
    /**
     * 是否是测试环境
     * @param callback
     */
    @JSMethod
    public void isTestEnv(JSCallback callback) {
        // The stored "key_saveDebug" flag falls back to false when it was never saved, so JS
        // always receives a boolean.
        Boolean saveDebug = SharedPreferenceUtil.getBoolean(mWXSDKInstance.getContext(), "key_saveDebug", false);
        callback.invoke(saveDebug);
    }

    /**
     * 获取应用信息
     * @param callback
     */
    @JSMethod
    public void getAppInfo(JSCallback callback) {
        // The cast relies on the request route being bound to an ApiProvider implementation, and
        // every ApiProvider method below relies on it too.
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.getAppInfo(callback);
    }

    /**
     * js调native 获取自选股列表
     */
    @JSMethod
    public void fetchStockCustom(final JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        // Unlike getAppInfo, this call also hands over the hosting Weex instance's context.
        apiProvider.fetchStockCustom(mWXSDKInstance.getContext(), callback);
    }

    /**
     * 订阅股票状态
     * @param stockCode
     * @param callback
     */
    @JSMethod
    public void subscribeStockStatus(String stockCode,JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        // The stock code from JS is passed through without checks, and the provider decides when
        // and how often the callback fires.
        apiProvider.subscribeStockStatus(stockCode,callback);
    }

    /**
     * 获取 行情token
     */

    @JSMethod
    public void fetchQuoteToken(JSCallback callback) {
        ApiProvider api = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        api.fetchQuoteToken(callback);
    }

    @JSMethod
    public void shareWithQrCard(String param) {
        // Parsing, lookup and the call share one try, so any failure here is only logged and JS
        // gets no reply.
        try {
            // The JSON text from JS must be an object. For example, "{\"title\":\"a\"}" becomes a
            // map with one entry, while malformed text throws and lands in the catch below.
            Map<String, String> params = JSON.parseObject(param, Map.class);
            CommonProvider api = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
            api.share(mWXSDKInstance.getContext(), params);
        } catch (Exception e){
            Log.e("WXCommonModule","shareWithQrCard: "+e.getMessage());
        }
    }

    @JSMethod
    public void showShareView(String param) {
        try {
            // The same parse-then-forward sequence as shareWithQrCard, this time routed to the
            // share-view entry of the common provider.
            Map<String, String> params = JSON.parseObject(param, Map.class);
            CommonProvider api = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
            api.showShareView(mWXSDKInstance.getContext(),params);
        } catch (Exception e) {
            Log.e("WXCommonModule","showShareView: "+e.getMessage());
        }
    }

    /**
     * js调native 获取录音权限
     */
    @JSMethod
    public void recordPermissions(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.recordPermissions(callback);
    }
    /**
     * js调native 开启录音
     */
    @JSMethod
    public void startRecord(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.startRecord();
    }
    /**
     * js调native 停止录音
     */
    @JSMethod
    public void stopRecord(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.stopRecord();
    }
    /**
     * js调native 开始播放
     */
    @JSMethod
    public void play(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.play(callback);
    }
    /**
     * js调native 停止播放
     */
    @JSMethod
    public void pause(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.pause();
    }
    /**
     * js调native 上传录音
     */
    @JSMethod
    public void recordUpload(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.recordUpload(callback);
    }

    /**
     * js调往登录页面
     */
    @JSMethod
    public void goToLogin(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        apiProvider.goToLogin(callback);
    }

    /**
     * 检测是否需要直播间 消息的小红点
     */
    @JSMethod
    public void hasNewMsg(JSCallback callback) {
        // Resolves the common route instead of the request route, so this depends on a
        // CommonProvider being registered.
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        commonProvider.needShowRedDot(callback);
    }
    /**
     * 检测IM消息 小红点接口
     */
    @JSMethod
    public void hasNewIMMsg(JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        commonProvider.needShowIMRedDot(callback);
    }

    /**
     * 刷新直播间页面
     */
    @JSMethod
    public void refreshVipLivePageWithParms(Map<String ,String> params) {
        // The map arrives already converted by the Weex bridge and is handed on without a JSON
        // step.
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        commonProvider.refreshVipLivePageWithParms(params);
    }

    @JSMethod
    public void publishNeedHide(JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        commonProvider.publishNeedHide(callback);
    }

    /**
     * 检测是否有任一权限
     */
    @JSMethod
    public void hasAnyonePermission(final JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        // The provider's answer is computed synchronously on the calling thread and passed to JS
        // in a single invoke.
        callback.invoke(commonProvider.hasAnyonePermission());
    }

    /**
     * 当前版本是否是第一次打开
     */
    @JSMethod
    public void appIsFistStart(final JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        // Like hasAnyonePermission, the value returned by the provider is sent straight back
        // through the callback.
        callback.invoke(commonProvider.appIsFistStart());
    }

    /**
     * 判断当前某某权限是否开启
     */
    @JSMethod
    public void hasPermission(String permissionType, boolean showTip, final JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        // The permission type and showTip flag come unchanged from JS, and the provider owns the
        // callback from here.
        commonProvider.hasPermission(permissionType,showTip, callback);
    }

    @Override
    public void onActivityDestroy() {
        // The base class teardown runs first, then the common provider is told that the hosting
        // activity is gone.
        super.onActivityDestroy();
        CommonProvider commonProvider = (CommonProvider) ARouter.getInstance().build("/yskj/weex/common").navigation();
        commonProvider.onActivityDestroy();
    }
}
