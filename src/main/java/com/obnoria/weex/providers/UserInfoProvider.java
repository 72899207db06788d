package com.obnoria.weex.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.nortevio.data.qh.UserInfo;

import org.apache.weex.bridge.JSCallback;

/**
 * User data access for Weex, looked up through ARouter by PATH.
 */
public interface UserInfoProvider extends IProvider {
    String PATH = "/yskj/weex/userinfo";

    UserInfo getUserInfo();
    void fetchOptionalStock(JSCallback jsCallback);
    void fetchOptionalStockDicStr(JSCallback jsCallback);
    void bindWechat(JSCallback jsCallback);
    void unbindWechat(JSCallback jsCallback);
    void addUserInfoChangeListener(UserInfoChangeListener listener);

    /**
     * Invoked by the implementation when user info changes.
     */
    interface UserInfoChangeListener {
        void onUserInfoChanged();
    }
}
