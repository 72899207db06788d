package com.obnoria.socketConnection.listener;

import com.obnoria.socketConnection.network.SocketConnection;

/**
 * Connection state of a SocketConnection, called on the thread that caused the change.
 */
public interface ConnectionListener {

    /**
     * The socket is open; nothing is authenticated yet.
     */
    void connected(SocketConnection connection);

    /**
     * An open connection ended, by disconnect() or because the link broke.
     */
    void connectionClosed();

    /**
     * A connection could not be opened.
     */
    void connectionError(Exception e);

    /**
     * With auto reconnect on, the next attempt starts in this many seconds.
     */
    void reconnectingIn(int seconds);
}
