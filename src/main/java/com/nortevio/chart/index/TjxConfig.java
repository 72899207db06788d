/*
 * Holds the TJX settings for each config type: a single default period of 7 and a ratio array in
 * the order fmax, fmin, x1, x2. The array is copied per instance, so changing one config's ratio
 * affects neither the defaults nor any other config.
 */
package com.nortevio.chart.index;

import android.util.ArrayMap;

import java.util.Arrays;
import java.util.Map;

public class TjxConfig extends IntIndexConfig {
    private static final int DEFAULT_INDEX_VALUES[] = {7};
    private static final double DEFAULT_RATIO[] = {0.0618, 0.0382, 1, 1};
    private static Map<IndexConfigType, TjxConfig> instanceMap;
    public double[] ratio;

    public TjxConfig(int[] indexValues) {
        super(indexValues);
        this.ratio = Arrays.copyOf(DEFAULT_RATIO, DEFAULT_RATIO.length);
    }

    public static TjxConfig getInstance(IndexConfigType indexConfigType) {
        if (instanceMap == null) {
            instanceMap = new ArrayMap<>();
        }
        if (!instanceMap.containsKey(indexConfigType)) {
            instanceMap.put(indexConfigType, new TjxConfig(DEFAULT_INDEX_VALUES));
        }
        return instanceMap.get(indexConfigType);
    }
}
