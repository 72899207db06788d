/*
 * Provides one BiasConfig per IndexConfigType, created on first request, each starting from the
 * periods 6, 12 and 24 that BIAS reads as its three line periods.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class BiasConfig extends IntIndexConfig {
    private static Map<IndexConfigType, BiasConfig> instanceMap = null;

    /**
     * Every instance is built from this same array.
     */
    private static final int[] DEFAULT_INDEX_VALUES = new int[]{6, 12, 24};

    public BiasConfig(int[] defaultIndexValues) {
        super(defaultIndexValues);
    }

    public static BiasConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new BiasConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
