package com.obnoria.quoteqas.tcpimpl;

/**
 * Where the quote socket connects: host, port and whether to use TLS (plain TCP here).
 */
public class QuoteSocketConfig {

    private final String host;
    private final int port;
    private final boolean supportSSL;

    public QuoteSocketConfig(String host, int port) {
        this.host = host;
        this.port = port;
        this.supportSSL = false;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isSupportSSL() {
        return supportSSL;
    }
}
