package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

/**
 * A single entry point for named bridge calls from Weex, looked up through ARouter by PATH.
 */
public interface WxBridgeProvider extends IProvider {
    String PATH = "/yskj/weex/bridge";

    void bridge(Context context, String bridge, Map<String, String> params, JSCallback jsCallback);
}
