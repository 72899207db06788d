/*
 * Provides one shared RSI configuration per config type, created with the periods 6, 12 and 24 on
 * first request and returned again on every later call.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class RsiConfig extends IntIndexConfig {
    private static final int DEFAULT_INDEX_VALUES[] = {6, 12, 24};
    private static Map<IndexConfigType, RsiConfig> instanceMap;

    public RsiConfig(int[] indexValues) {
        super(indexValues);
    }

    public static RsiConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new RsiConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
