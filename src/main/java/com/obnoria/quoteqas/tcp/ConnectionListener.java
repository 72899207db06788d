package com.obnoria.quoteqas.tcp;

/**
 * Connection events of a SocketConnection. Called on the connection's own threads.
 */
public interface ConnectionListener {

    /**
     * The socket is open; nothing but high-priority packets and heartbeats go out until it is authed.
     */
    void connected(SocketConnection connection);

    /**
     * Closed by disconnect().
     */
    void connectionClosed();

    /**
     * Closed by a read or write error, or a connect attempt failed.
     */
    void connectionClosedOnError(Exception e);

    /**
     * The reconnection manager tries again in the given number of seconds.
     */
    void reconnectingIn(int seconds);
}
