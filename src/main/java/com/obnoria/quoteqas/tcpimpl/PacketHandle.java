package com.obnoria.quoteqas.tcpimpl;

/**
 * Handles the replies to one request; registered in QuotePacketManager under the request's key.
 */
public interface PacketHandle {

    void handle(QuotePacket packet);
}
