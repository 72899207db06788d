/*
 * Callback for switching an indicator or changing its settings; DEFAULT only writes both events to
 * the debug log, so it can stand in wherever no real listener is set.
 */
package com.nortevio.chart.interfaces;

import android.util.Log;

public interface IIndexChangedListener {
    void onIndexSwitched(String previousIndex, String currentIndex);

    void onIndexSettingChanged(String indexName);

    IIndexChangedListener DEFAULT = new IIndexChangedListener() {
        @Override
        public void onIndexSwitched(String previousIndex, String currentIndex) {
            Log.d("IIndexChangedListener", "===previousIndex: " + previousIndex + ", currentIndex: " + currentIndex);
        }

        @Override
        public void onIndexSettingChanged(String indexName) {
            Log.d("IIndexChangedListener", "===indexName: " + indexName);
        }
    };
}
