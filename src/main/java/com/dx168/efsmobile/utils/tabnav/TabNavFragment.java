/*
 * Base fragment that defers a tab-selection request: a request made while detached or not visible
 * is stored and replayed when the fragment is shown again.
 */
package com.dx168.efsmobile.utils.tabnav;

import android.text.TextUtils;

import com.nortevio.base.base.BaseFragment;

public abstract class TabNavFragment extends BaseFragment {

    private String tabName;

    public final void selectTab(String tabName){
        if (isAdded() && isVisible()){
            handleTabSelect(tabName);
        }else {
            this.tabName = tabName;
        }
    }

    protected abstract void handleTabSelect(String tabName);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The stored name is cleared after one replay, so later show events do not select it
        // again.
        if (!hidden && !TextUtils.isEmpty(tabName)){
            handleTabSelect(tabName);
            tabName = "";
        }
    }
}
