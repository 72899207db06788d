package com.obnoria.quoteqas.tcp;

/**
 * A connection that can be opened, closed and asked whether it is open.
 */
public interface Connection {

    void connect();

    void disconnect();

    boolean isConnected();
}
