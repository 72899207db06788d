/*
 * Settings holder whose current values start as a copy of the defaults it is given. The defaults
 * can be replaced only by an array of the same length, and doing so also resets the current
 * values.
 */
package com.nortevio.chart.index;

import java.util.Arrays;

public abstract class IndexSettingConfig implements IndexConfig{
    protected IndexSetting[] indexValues;
    protected IndexSetting[] defaultIndexValues;

    public IndexSettingConfig(final IndexSetting[] defaultValues){
        defaultIndexValues = defaultValues;
        indexValues = Arrays.copyOf(defaultValues, defaultValues.length);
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
        // Arrays.copyOf copies the array but shares the IndexSetting objects, so editing an
        // element still edits the default.
        return Arrays.copyOf(defaultIndexValues, defaultIndexValues.length);
    }

    @Override
    public void setDefaultIndexValues(IndexSetting[] defaultIndexValues) {
        if (defaultIndexValues == null || defaultIndexValues.length != this.defaultIndexValues.length) {
            return;
        }
        this.defaultIndexValues = defaultIndexValues;
        setIndexValues(getDefaultIndexValues());
    }
}
