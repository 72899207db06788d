package com.belromex.library.provider;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;

/**
 * Quote servers switch separately through isQuoteDebug. Base URLs are read when a Retrofit is
 * built, so a change only affects Retrofits built afterwards.
 */
public class ServerDomain {
    public static boolean isDebug = false;
    public static boolean isQuoteDebug = false;

    public static void setIsDebug(boolean isDebug, boolean isQuoteDebug) {
        ServerDomain.isDebug = isDebug;
        ServerDomain.isQuoteDebug = isQuoteDebug;
    }

    public static String get(ServerDomainType serverType) {
        return DXDomainConfig.getDomain(isDebug, isQuoteDebug).get(serverType);
    }
}
