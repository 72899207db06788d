/*
 * Provides one BollConfig per IndexConfigType, created on first request with the defaults 20 and
 * 2, which BOLL reads as the average period and the deviation multiple.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class BollConfig extends IntIndexConfig {
    private static Map<IndexConfigType, BollConfig> instanceMap = null;

    /**
     * Only two values; BOLL reads no third setting.
     */
    private static final int[] DEFAULT_INDEX_VALUES = new int[]{20, 2};

    public BollConfig(int[] defaultIndexValues) {
        super(defaultIndexValues);
    }

    public static BollConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new BollConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
