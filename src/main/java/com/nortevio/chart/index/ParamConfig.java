/*
 * Process-wide holder of per-product parameters, keyed by product id. The map is replaced as a
 * whole by saveTjxParamConfig and read by getParamConfigByProductId.
 */
package com.nortevio.chart.index;

import android.text.TextUtils;

import com.nortevio.data.TjxConfigParam;

import java.util.Map;

public class ParamConfig {

    private Map<String, TjxConfigParam> tjxParamConfig;

    /**
     * The nested holder class creates the instance on first access to getInstance.
     */
    private final static class InstanceHolder {
        private final static ParamConfig INSTANCE = new ParamConfig();
    }

    public static ParamConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public TjxConfigParam getParamConfigByProductId(String productId) {
        // Returns null for an empty id, before any map is saved, or for an unknown id.
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        if (tjxParamConfig == null) {
            return null;
        }
        if (!tjxParamConfig.containsKey(productId)) {
            return null;
        }
        return tjxParamConfig.get(productId);
    }

    public void saveTjxParamConfig(Map<String,TjxConfigParam> tjxParamConfig){
        // Keeps the caller's map reference, replacing any earlier one.
        this.tjxParamConfig = tjxParamConfig;
    }
}
