package com.belromex.library.provider;

/**
 * Price-warning service on the WARNING domain. ApiFactory builds it, but no request of it is made
 * anywhere in the app, so it declares none.
 */
public interface WarningApi {
}
