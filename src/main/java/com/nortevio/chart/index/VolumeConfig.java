/*
 * Provides one shared volume configuration per config type, created with the periods 5, 10 and 20
 * on first request and returned again on every later call.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Map;

public class VolumeConfig extends IntIndexConfig {
    private static final int DEFAULT_INDEX_VALUES[] = {5, 10, 20};
    private static Map<IndexConfigType, VolumeConfig> instanceMap;

    public VolumeConfig(int[] indexValues) {
        super(indexValues);
    }

    public static VolumeConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new VolumeConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
