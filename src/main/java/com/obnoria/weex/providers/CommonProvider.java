package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

/**
 * Shared host features for Weex, looked up through ARouter by PATH. JSCallback methods reply to
 * Weex JS asynchronously.
 */
public interface CommonProvider extends IProvider {
    String PATH = "/yskj/weex/common";

    boolean hasAnyonePermission();
    boolean appIsFistStart();
    void hasPermission(String type, boolean isguide, JSCallback jsCallback);
    void needShowRedDot(JSCallback jsCallback);
    void needShowIMRedDot(JSCallback jsCallback);
    void onActivityDestroy();
    void showShareView(Context context, Map map);
    void share(Context context, Map params);
    void publishNeedHide(JSCallback jsCallback);
    void refreshVipLivePageWithParms(Map<String, String> params);


}
