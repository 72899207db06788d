/*
 * Provides one shared Williams %R configuration per config type, created with the single period 10
 * on first request and returned again on every later call.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class WrConfig extends IntIndexConfig {
    private static final int DEFAULT_INDEX_VALUES[] = {10};
    private static Map<IndexConfigType, WrConfig> instanceMap;

    public WrConfig(int[] indexValues) {
        super(indexValues);
    }

    public static WrConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new WrConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
