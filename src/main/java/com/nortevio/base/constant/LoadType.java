package com.nortevio.base.constant;

/**
 * Why a list is loaded: the first load, a pull to refresh, or the next page.
 */
public enum LoadType {
    TYPE_LOAD_NORMAL,
    TYPE_LOAD_REFRESH,
    TYPE_LOAD_MORE
}
