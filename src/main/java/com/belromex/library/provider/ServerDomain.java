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
        String url = DXDomainConfig.getDomain(isDebug, isQuoteDebug).get(serverType);
        // System property efs.stubs names the host of the local stand-ins: each service moves under
        // http://<host>:18080/<type name>/ and keeps the path of its own URL.
        String stubs = System.getProperty("efs.stubs");
        return stubs == null || url == null ? url : "http://" + stubs + ":18080/" + serverType.name() + "/" + url.replaceFirst("^https?://[^/]+/?", "");
    }
}
