package com.obnoria.quoteqas.tcp;

/**
 * Packet events of a SocketConnection. Called on the connection's reader and writer threads.
 */
public interface PacketListener {

    void processPacket(Packet packet);

    void onSendSuccessful(Packet packet);
}
