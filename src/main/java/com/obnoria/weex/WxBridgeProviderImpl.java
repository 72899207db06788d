/*
 * Implements WxBridgeProvider by turning a bridge key into a BridgeEnum constant and branching on
 * it. init keeps no state.
 */
package com.obnoria.weex;

import android.content.Context;
import android.util.Log;

import com.obnoria.weex.bridge.BridgeEnum;
import com.obnoria.weex.providers.WxBridgeProvider;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public class WxBridgeProviderImpl implements WxBridgeProvider {
    public static final String TAG = "WxBridgeProviderImpl";

    @Override
    public void init(Context context) {
    }

    @Override
    public void bridge(Context context, String key, Map<String, String> args, JSCallback callback) {
        BridgeEnum bridgeEnum = BridgeEnum.getBridgeByName(key);
        // An unknown key is logged as an error, and the call returns without touching callback.
        if(bridgeEnum == null) {
            Log.e(TAG, "无法找到 key，检查拼写!");
            return;
        }

        switch (bridgeEnum) {
            default:
                break;
        }
    }
}
