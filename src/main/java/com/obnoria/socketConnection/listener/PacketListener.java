package com.obnoria.socketConnection.listener;

import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;

/**
 * Receives the packets of a SocketConnection. Both process methods run on the connection's own
 * threads, and only for packets that shouldProcess accepts.
 */
public interface PacketListener {

    boolean shouldProcess(Packet packet);

    /**
     * A packet read from the server.
     */
    void processReceiverPacket(Packet packet, SocketConnection connection);

    /**
     * A packet of ours that could not be sent: it waited past its send timeout, ran out of
     * resends, or the connection was closed before it went out.
     */
    void processSendFailPacket(Packet packet, SocketConnection connection);
}
