/*
 * Callback pair for pull-to-refresh: start a pull (up or down), then report completion, success
 * and whether more data remains.
 */
package com.nortevio.base.interfaces;

public interface IPullRefreshListener {

    void pullToRefresh(boolean isPullUp);

    void notifyPullToRefreshCompeleted(boolean success, boolean hasMore);
}
