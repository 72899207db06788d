// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any reachable registry:
// a header shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
