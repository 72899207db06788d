/*
 * Declares the created, resume, pause and destroy callbacks a presenter receives.
 */
package com.dx168.efsmobile.quote.presenter;

public interface ViewPresenter {

    void onCreated();

    void onResume();

    void onPause();

    void onDestroy();

}
