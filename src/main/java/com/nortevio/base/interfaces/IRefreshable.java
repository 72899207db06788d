/*
 * Single-method callback for objects that reload their content on request.
 */
package com.nortevio.base.interfaces;

public interface IRefreshable {
    void onRefresh();
}
