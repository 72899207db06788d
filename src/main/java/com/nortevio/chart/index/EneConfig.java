/*
 * Provides one EneConfig per IndexConfigType, created on first request with the defaults 10, 11
 * and 9, which ENE reads as the average period, the upper percentage and the lower percentage.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class EneConfig extends IntIndexConfig {
    private static Map<IndexConfigType, EneConfig> instanceMap = null;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{10, 11, 9};

    public EneConfig(int[] defaultIndexValues) {
        super(defaultIndexValues);
    }

    /**
     * Later calls with the same type return the cached instance.
     */
    public static EneConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new EneConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
