/*
 * Passes the two environment flags to the server domain tables and returns the freshly merged map.
 */
package com.belromex.library.provider.serverConfig;

import java.util.Map;

public class ServerDomainFactory {
    public static Map<ServerDomainType, String> getDomain(boolean isDeveloper, boolean isQuoteDeveloper) {
        return DXDomainConfig.getDomain(isDeveloper,isQuoteDeveloper);
    }
}
