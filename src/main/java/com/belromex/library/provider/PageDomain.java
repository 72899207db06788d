package com.belromex.library.provider;

import com.belromex.library.provider.pageConfig.PageDomainFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * get reads isDebug on every call, so setIsDebug affects the next lookup.
 */
public class PageDomain {
    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        PageDomain.isDebug = isDebug;
    }

    public static String get(PageDomainType type) {
        return PageDomainFactory.getDomain(isDebug).get(type);
    }
}
