/*
 * Asks the owner to load older or newer chart data when scrolling reaches either end; EMPTY only
 * logs each request and is the gesture listener's starting value.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.base.utils.LogHelper;

public interface IPagingListener {
    void onQueryHistory();

    void onQueryFuture();

    IPagingListener EMPTY = new IPagingListener() {
        @Override
        public void onQueryHistory() {
            LogHelper.d("onQueryHistory empty");
        }

        @Override
        public void onQueryFuture() {
            LogHelper.d("onQueryFuture empty");
        }
    };
}
