/*
 * Minimal contract for views that show and hide a loading indicator.
 */
package com.dx168.efsmobile.trade.view;

public interface IView {
    void showLoading();

    void hideLoading();
}
