/*
 * Settings holder built from plain int values, where each value becomes two separate IndexSetting
 * objects, one default and one current. Editing a current setting therefore leaves its default
 * unchanged.
 */
package com.nortevio.chart.index;

import java.util.Arrays;

public abstract class IntIndexConfig implements IndexConfig {
    protected IndexSetting[] indexValues;
    private IndexSetting[] defaultIndexValues;

    public IntIndexConfig(final int[] values) {
        defaultIndexValues = new IndexSetting[values.length];
        indexValues = new IndexSetting[values.length];
        for (int i = 0; i < values.length; i++) {
            defaultIndexValues[i] = new IndexSetting(values[i]);
            indexValues[i] = new IndexSetting(values[i]);
        }
    }

    @Override
    public IndexSetting[] getIndexValues() {
        return indexValues;
    }

    @Override
    public void setIndexValues(IndexSetting[] indexValues) {
        this.indexValues = indexValues;
    }

    @Override
    public IndexSetting[] getDefaultIndexValues() {
        return Arrays.copyOf(defaultIndexValues, defaultIndexValues.length);
    }

    @Override
    public void setDefaultIndexValues(IndexSetting[] defaultIndexValues) {
        // An array of a different length is ignored; after a swap, the current values are a copy
        // of the new array and share its IndexSetting objects.
        if (defaultIndexValues == null || defaultIndexValues.length != this.defaultIndexValues.length) {
            return;
        }
        this.defaultIndexValues = defaultIndexValues;
        setIndexValues(getDefaultIndexValues());
    }
}
