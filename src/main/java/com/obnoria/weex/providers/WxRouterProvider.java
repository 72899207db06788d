package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Page navigation for Weex URLs, looked up through ARouter by PATH.
 */
public interface WxRouterProvider extends IProvider {
    String PATH = "/yskj/weex/router";

    void navigation(Context context, String url, Map<String, Object> params);
}
