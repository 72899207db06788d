// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any reachable registry:
// the states a refresh layout passes through, told to its header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
