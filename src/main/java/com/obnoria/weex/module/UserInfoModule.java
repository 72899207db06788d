/*
 * Exposes user and account data to weex pages through the user-info provider found at an ARouter
 * path. The constructor subscribes to user-info changes; once a page calls getLongLiveUserInfo,
 * its callback gets the current map at once and a fresh one on every change. getUserInfoMap builds
 * the map by a JSON round trip of the provider's user object, then adds globAccUserType. The other
 * methods answer directly or hand the callback to the provider.
 */
package com.obnoria.weex.module;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.providers.UserInfoProvider;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

/**
 * 用户信息相关的 weex module
 */

public class UserInfoModule extends WXModule {
    public static final String TAG = "UserInfoModule";
    /**
     * Only the latest long-lived callback is kept; a second getLongLiveUserInfo call replaces the
     * first.
     */
    private JSCallback userInfoCallback;

    public UserInfoModule() {
        //当用户信息变化的时候触发回调
        addUserInfoChangeCallback();
        Log.i(TAG, "user info module: "+ this);
    }

    private void addUserInfoChangeCallback() {
        ((UserInfoProvider)ARouter.getInstance().build("/yskj/weex/userinfo").navigation()).addUserInfoChangeListener(() -> {
            // Changes that come before any getLongLiveUserInfo call are ignored.
            if (userInfoCallback != null) {
                userInfoCallback.invokeAndKeepAlive(getUserInfoMap());
            }
         });
    }

    @JSMethod
    public void getUserInfo(JSCallback jsCallback) {
        jsCallback.invoke(getUserInfoMap());
    }

    /**
     * 获取长期监听用户信息的变化
     */
    @JSMethod
    public void getLongLiveUserInfo(JSCallback jsCallback) {
        this.userInfoCallback = jsCallback;
        jsCallback.invokeAndKeepAlive(getUserInfoMap());
    }

    private Map<String,Object> getUserInfoMap() {
        final Object userInfo = ((UserInfoProvider) ARouter.getInstance().build("/yskj/weex/userinfo").navigation()).getUserInfo();
        // The round trip copies the object's serializable properties into a mutable map.
        // globAccUserType is added afterwards, overwriting any property with the same name.
        Map<String, Object> data = JSON.parseObject(JSON.toJSONString(userInfo));
        data.put("globAccUserType", UserHelper.getInstance().isActiveUser());
        return data;
    }

    /**
     * Never invokes the callback.
     */
    @JSMethod
    public void getCtxsUserInfo(JSCallback jsCallback) {
    }

    @JSMethod
    public void getTradeAccountInfo(JSCallback jsCallback) {
        // Always answers with an empty string.
        jsCallback.invoke("");
    }

    @JSMethod
    public void hasTradeAccount(JSCallback jsCallback) {
        jsCallback.invoke(UserHelper.getInstance().hasTradeAccountUser());
    }

    @JSMethod
    public void fetchOptionalStock(JSCallback jsCallback) {
        UserInfoProvider userInfoProvider = ((UserInfoProvider)ARouter.getInstance().build("/yskj/weex/userinfo").navigation());
        userInfoProvider.fetchOptionalStock(jsCallback);
    }

    @JSMethod
    public void fetchOptionalStockDicStr(JSCallback jsCallback) {
        UserInfoProvider userInfoProvider = ((UserInfoProvider)ARouter.getInstance().build("/yskj/weex/userinfo").navigation());
        userInfoProvider.fetchOptionalStockDicStr(jsCallback);
    }

    @JSMethod
    public void bindWechat(JSCallback jsCallback) {
        UserInfoProvider userInfoProvider = ((UserInfoProvider)ARouter.getInstance().build("/yskj/weex/userinfo").navigation());
        userInfoProvider.bindWechat(jsCallback);
    }

    @JSMethod
    public void unbindWechat(JSCallback jsCallback) {
        UserInfoProvider userInfoProvider = ((UserInfoProvider)ARouter.getInstance().build("/yskj/weex/userinfo").navigation());
        userInfoProvider.unbindWechat(jsCallback);
    }
}
