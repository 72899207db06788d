/*
 * Base fragment that forwards loading requests to an optional presenter and passes pull-to-refresh
 * completion up to its parent fragment. loadPullToRefresh and loadNormal do nothing until a
 * subclass sets presenter, and onDestroyView releases the presenter through onDestroy. The posting
 * helpers run runnables on rootView from BaseFragment and drop them while that view is null.
 * Toolbar lookups only succeed when the fragment is hosted by AtyEmpty.
 */
package com.nortevio.base.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IPullRefreshListener;

public abstract class AbsFrag extends BaseFragment implements IPullRefreshListener {

    protected IPresenter presenter;
    protected String TAG = getClass().getSimpleName();

    protected abstract void parseArgument(Bundle bundle);

    protected abstract void stepAllViews(View v, Bundle savedIntanceState);

    public void loadPullToRefresh() {
        if (presenter != null) {
            presenter.loadPullToRefresh();
        }
    }

    public void loadNormal() {
        if (presenter != null) {
            presenter.loadNormal();
        }
    }

    /**
     * Empty hook; hideRefresh calls it on a parent AbsFrag, so a container fragment can override
     * it to react when a child finishes refreshing.
     */
    public void pullRefreshComplete() {

    }

    @Override
    public void pullToRefresh(boolean isPull) {

    }

    public void hideRefresh() {
        // Only the direct parent is told; if the parent is not an AbsFrag, nothing happens.
        Fragment fragment = getParentFragment();
        if (fragment instanceof AbsFrag) {
            ((AbsFrag) fragment).pullRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is torn down, including when a fragment replaced onto the back
        // stack loses its view.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected Toolbar getToolbar() {
        if (getActivity() instanceof AtyEmpty) {
            return ((AtyEmpty) getActivity()).getToolbar();
        }
        return null;
    }

    protected float getToolbarHeight() {
        Toolbar toolbar = getToolbar();
        // Gives 0 outside AtyEmpty, and also before the toolbar is laid out, because getHeight
        // stays 0 until layout.
        return toolbar == null ? 0 : toolbar.getHeight();
    }

    protected void removeCallbacks(Runnable runnable) {
        // No-op while rootView is null.
        if (rootView != null) {
            rootView.removeCallbacks(runnable);
        }
    }

    protected void post(Runnable runnable) {
        if (rootView != null) {
            rootView.post(runnable);
        }
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        if (rootView != null) {
            rootView.postDelayed(runnable, delayMillis);
        }
    }

    @Override
    public void notifyPullToRefreshCompeleted(boolean success, boolean isPull) {
        // If the parent is also an AbsFrag, this same method forwards the call one level higher,
        // so it climbs the fragment chain until a parent stops implementing IPullRefreshListener.
        Fragment fragment = getParentFragment();
        if (fragment instanceof IPullRefreshListener) {
            ((IPullRefreshListener) fragment).notifyPullToRefreshCompeleted(success, isPull);
        }
    }
}
