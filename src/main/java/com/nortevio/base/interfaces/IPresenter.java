package com.nortevio.base.interfaces;

/**
 * Presenter behind an AbsFrag: loads its data and stops when the fragment's view goes.
 */
public interface IPresenter {
    void loadNormal();

    void loadPullToRefresh();

    void onDestroy();
}
