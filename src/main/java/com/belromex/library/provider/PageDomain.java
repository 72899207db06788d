/*
 * Resolves page URLs by type from the debug or release table of PageDomainFactory.
 */
package com.belromex.library.provider;

import com.belromex.library.provider.pageConfig.PageDomainFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class PageDomain {
    private static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        PageDomain.isDebug = isDebug;
    }

    public static String get(PageDomainType type) {
        String url = PageDomainFactory.getDomain(isDebug).get(type);
        // As in ServerDomain.get: with efs.stubs set, pages come from the local stand-in.
        String stubs = System.getProperty("efs.stubs");
        return stubs == null || url == null ? url : "http://" + stubs + ":18080/" + type.name() + "/" + url.replaceFirst("^https?://[^/]+/?", "");
    }
}
