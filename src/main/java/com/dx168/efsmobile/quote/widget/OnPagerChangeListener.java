/*
 * Callback interface that reports a pager change as an array of positions.
 */
package com.dx168.efsmobile.quote.widget;

public interface OnPagerChangeListener {

    void onPagerChanged(int[] position);

}
