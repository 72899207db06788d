package com.belromex.library.provider.pageConfig;

import java.util.Map;

/**
 * Entry to the H5 page URLs: the TEST map for a debug setting, else the PRODUCT map.
 */
public class PageDomainFactory {
    public static Map<PageDomainType, String> getDomain(boolean isDebug) {
        return DXDomainConfig.getDomain(isDebug);
    }
}
