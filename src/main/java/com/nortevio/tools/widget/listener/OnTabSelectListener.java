package com.nortevio.tools.widget.listener;

/**
 * Told when the user taps a tab: onTabSelect when it switches the page, onTabReselect when the tap
 * is on the tab already shown.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
