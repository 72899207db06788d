package com.obnoria.socketConnection.network;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Wire format of a SocketConnection.
 */
public interface PacketFactory {

    /**
     * Reads exactly one packet, blocking until it has arrived.
     */
    Packet buildPacket(BufferedSource source) throws IOException;

    /**
     * The packet sent right after connecting when auto auth is on, or null to send none.
     */
    Packet getAuthPacket();

    Packet getHeartBeat();
}
